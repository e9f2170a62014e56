// Stand-in for the IM client SDK (com.raldazo.im, not served): mentions of the current user in a conversation.
package com.raldazo.im.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationMentionInfo {
    private List<MentionMsg> mentionMsgList = new ArrayList<>();

    // The mentioning messages, oldest first.
    public List<MentionMsg> getMentionMsgList() {
        return mentionMsgList;
    }

    public void setMentionMsgList(List<MentionMsg> mentionMsgList) {
        this.mentionMsgList = mentionMsgList;
    }

    // JSON array of {senderId, msgId, msgTime} as stored in the database.
    public String encodeToJson() {
        JSONArray a = new JSONArray();
        try {
            for (MentionMsg m : mentionMsgList) {
                a.put(new JSONObject().put("senderId", m.senderId).put("msgId", m.msgId).put("msgTime", m.msgTime));
            }
        } catch (JSONException ignored) {
            // keys are constant
        }
        return a.toString();
    }

    // Parses what encodeToJson wrote; null for empty or bad input.
    public static ConversationMentionInfo decode(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONArray a = new JSONArray(json);
            ConversationMentionInfo info = new ConversationMentionInfo();
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                MentionMsg m = new MentionMsg();
                m.senderId = o.optString("senderId");
                m.msgId = o.optString("msgId");
                m.msgTime = o.optLong("msgTime");
                info.mentionMsgList.add(m);
            }
            return info.mentionMsgList.isEmpty() ? null : info;
        } catch (JSONException e) {
            return null;
        }
    }

    public static class MentionMsg {
        private String senderId;
        private String msgId;
        private long msgTime;

        // Sender of the mentioning message.
        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        // Id of the mentioning message.
        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        // Time of the mentioning message (ms).
        public long getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(long msgTime) {
            this.msgTime = msgTime;
        }

        // Equal when the message ids are equal.
        @Override
        public boolean equals(Object o) {
            return o instanceof MentionMsg && String.valueOf(msgId).equals(((MentionMsg) o).msgId);
        }

        // Hash of the message id.
        @Override
        public int hashCode() {
            return String.valueOf(msgId).hashCode();
        }
    }
}
