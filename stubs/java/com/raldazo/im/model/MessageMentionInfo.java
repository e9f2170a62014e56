// Stand-in for the IM client SDK (com.raldazo.im, not served): whom a message mentions.
package com.raldazo.im.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageMentionInfo implements Serializable {
    private MentionType type;
    private List<UserInfo> targetUsers;

    // ALL or SOMEONE.
    public MentionType getType() {
        return type;
    }

    public void setType(MentionType type) {
        this.type = type;
    }

    // The mentioned users (SOMEONE).
    public List<UserInfo> getTargetUsers() {
        return targetUsers;
    }

    public void setTargetUsers(List<UserInfo> targetUsers) {
        this.targetUsers = targetUsers;
    }

    // Whether the user is mentioned.
    public boolean mentions(String userId) {
        if (type == MentionType.ALL) {
            return true;
        }
        if (targetUsers != null) {
            for (UserInfo u : targetUsers) {
                if (userId != null && userId.equals(u.getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    // JSON {type, users:[UserInfo json]} for the wire and the database.
    public String toJson() {
        JSONArray users = new JSONArray();
        if (targetUsers != null) {
            for (UserInfo u : targetUsers) {
                users.put(u.toJson());
            }
        }
        try {
            return new JSONObject().put("type", type == null ? MentionType.SOMEONE.name() : type.name())
                    .put("users", users).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    // Parses what toJson wrote; null for empty or bad input.
    public static MessageMentionInfo fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            MessageMentionInfo info = new MessageMentionInfo();
            info.type = MentionType.valueOf(o.optString("type", MentionType.SOMEONE.name()));
            info.targetUsers = new ArrayList<>();
            JSONArray users = o.optJSONArray("users");
            for (int i = 0; users != null && i < users.length(); i++) {
                info.targetUsers.add(UserInfo.fromJson(users.getJSONObject(i)));
            }
            return info;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    public enum MentionType {
        ALL, SOMEONE
    }
}
