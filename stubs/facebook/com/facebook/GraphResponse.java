/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login): GraphResponse, the answer to a
   GraphRequest. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() { return jsonObject; }
}
