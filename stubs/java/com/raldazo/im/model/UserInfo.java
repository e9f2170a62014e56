// Stand-in for the IM client SDK (com.raldazo.im, not served): a user's profile.
package com.raldazo.im.model;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Serializable {
    private String userId;
    private String userName;
    private String portrait;
    private String alias;
    private int hashCode;
    private long updatedTime;

    // User id.
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Display name.
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // Avatar URL.
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    // Name the current user gave this user.
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    // The app's hash of the profile JSON it last applied.
    public int getHashCode() {
        return hashCode;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    // When the profile last changed (ms); newer wins in caches.
    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    // Profile JSON {userId, name, portrait, updatedTime}.
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("userId", userId).put("name", userName).put("portrait", portrait).put("updatedTime", updatedTime);
        } catch (org.json.JSONException ignored) {
            // keys are constant
        }
        return o;
    }

    // A profile from JSON as toJson writes it; null for null.
    public static UserInfo fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        UserInfo u = new UserInfo();
        u.userId = o.optString("userId");
        u.userName = o.optString("name");
        u.portrait = o.optString("portrait");
        u.updatedTime = o.optLong("updatedTime");
        return u;
    }
}
