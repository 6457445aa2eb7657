/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served): GoogleSignInOptions and its
   Builder, as GoogleLogin and LoginContract build them. The options are kept; nothing reads them here. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {
    /**
     * The default options here request nothing; Google's DEFAULT_SIGN_IN requests the user id and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), false, false);

    private final List<Scope> scopes;
    private final boolean idRequested;
    private final boolean emailRequested;

    private GoogleSignInOptions(List<Scope> scopes, boolean idRequested, boolean emailRequested) {
        this.scopes = scopes;
        this.idRequested = idRequested;
        this.emailRequested = emailRequested;
    }

    public static final class Builder {
        private final List<Scope> scopes;
        private boolean idRequested;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
            idRequested = options.idRequested;
            emailRequested = options.emailRequested;
        }

        public Builder requestId() {
            idRequested = true;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, idRequested, emailRequested);
        }
    }
}
