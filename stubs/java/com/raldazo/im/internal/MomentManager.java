// Stand-in for the IM client SDK (com.raldazo.im, not served): moments over HTTP (the app keeps its own moments; nothing here calls them).
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;
import com.raldazo.im.internal.core.JIMCore;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentManager {
    // The SDK core (app key and token for the request headers).
    public final JIMCore core;

    // A manager on this core.
    public MomentManager(JIMCore core) {
        this.core = core;
    }

    // Hands an answer {code, data} on: data on code 0, else the code (21008 for a body that is not JSON).
    public static void handleResponse(String body, String url, JIMConst.IResultCallback callback) {
        try {
            JSONObject o = new JSONObject(body);
            if (o.optInt("code") == 0) {
                callback.onSuccess(o.opt("data"));
            } else {
                callback.onError(o.optInt("code"));
            }
        } catch (JSONException e) {
            callback.onError(21008);
        }
    }
}
