// Stand-in for the IM client SDK (com.raldazo.im, not served): JSON payload helper of the built-in message types.
package com.raldazo.im.model.messages;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

final class Payload {
    private Payload() {
    }

    // UTF-8 JSON of alternating keys and values; null values are left out.
    static byte[] encode(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException ignored) {
            // only finite numbers are put
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    // The JSON object of a payload; empty for null or bad input.
    static JSONObject decode(byte[] data) {
        if (data == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
