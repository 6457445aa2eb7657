/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): GraphRequest, the "me" request the app
   sends after login. There is no Graph API here: it answers at once with what the signed-in account is known by,
   its id (the token's user id), if "id" is among the requested fields (or none are named). */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() { return parameters; }

    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        String fields = parameters == null ? null : parameters.getString("fields");
        List<String> wanted = fields == null ? null : Arrays.asList(fields.split(","));
        try {
            if (accessToken != null && (wanted == null || wanted.contains("id"))) {
                me.put("id", accessToken.getUserId());
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        if (callback != null) {
            callback.onCompleted(me, new GraphResponse(me));
        }
    }
}
