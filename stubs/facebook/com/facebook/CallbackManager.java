/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): CallbackManager, which the app creates
   and registers its login callback with. The stand-in LoginManager answers the callback itself, without an
   activity round trip, so onActivityResult has nothing of its own to handle. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always answers false here; the SDK's CallbackManager returns true for a login result
            // it has handled.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
