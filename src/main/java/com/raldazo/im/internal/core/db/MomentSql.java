/*
 * Turns one reaction JSON object into a MomentReaction. "key" becomes the key, and each element of
 * "userArray" is passed through UserInfo.fromJson, skipping elements that are not objects or that
 * return null. Null input returns null.
 */
package com.raldazo.im.internal.core.db;

import com.raldazo.im.model.MomentReaction;
import com.raldazo.im.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MomentSql {

    public static MomentReaction parseReaction(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        MomentReaction reaction = new MomentReaction();
        reaction.setKey(obj.optString("key"));
        JSONArray array = obj.optJSONArray("userArray");
        // A missing or empty userArray leaves the user list unset rather than setting an empty
        // list.
        if (array != null && array.length() > 0) {
            ArrayList<UserInfo> users = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object; only that element is
                // dropped and the loop continues.
                try {
                    UserInfo userInfo = UserInfo.fromJson(array.getJSONObject(i));
                    if (userInfo != null) {
                        users.add(userInfo);
                    }
                } catch (JSONException e) {
                    // do nothing
                }
            }
            reaction.setUserList(users);
        }
        return reaction;
    }
}
