// Stand-in for the IM client SDK (com.raldazo.im, not served): the user's local store, on the first commit's DBHelper schema.
package com.raldazo.im.internal.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldazo.im.JIMConst;
import com.raldazo.im.internal.MessageManager;
import com.raldazo.im.internal.model.ConcreteConversationInfo;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationMentionInfo;
import com.raldazo.im.model.FriendInfo;
import com.raldazo.im.model.GroupInfo;
import com.raldazo.im.model.GroupMember;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.MessageMentionInfo;
import com.raldazo.im.model.MessageReaction;
import com.raldazo.im.model.MessageReactionItem;
import com.raldazo.im.model.UserInfo;
import com.raldazo.im.model.messages.MergeMessage;
import com.raldazo.im.model.messages.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBManager {
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private SQLiteDatabase db;
    private String dbName;
    private String userId;

    public interface IDbInsertConversationsCallback {
        // Conversations that were added and that changed.
        void onInserted(ArrayList inserted, ArrayList updated);
    }

    // Opens the user's database file; false when it is already the open one.
    public synchronized boolean openIMDB(Context context, String appKey, String userId) {
        String name = "jim_" + appKey + "_" + userId + ".db";
        if (db != null && name.equals(dbName)) {
            return false;
        }
        closeDB();
        db = new DBHelper(context, name, null, 20).getWritableDatabase();
        dbName = name;
        this.userId = userId;
        return true;
    }

    // Closes the database.
    public synchronized void closeDB() {
        if (db != null) {
            db.close();
            db = null;
            dbName = null;
        }
    }

    // Whether a user's database is open.
    public synchronized boolean isOpen() {
        return db != null;
    }

    // Runs one write statement with bound values; nothing without an open database.
    public synchronized void execSQL(String sql, String[] args) {
        if (db != null) {
            db.execSQL(sql, args);
        }
    }

    // Runs a profile/reaction write task on the writer thread.
    public void execute(DbWriteTask task) {
        writer.execute(task);
    }

    // Same as execute.
    public void executeWrite(DbWriteTask task) {
        writer.execute(task);
    }

    // A number stored in the profile table (0 when absent).
    public synchronized long getProfile(String key) {
        try (Cursor c = query("SELECT value FROM profile WHERE key = ?", key)) {
            return c != null && c.moveToFirst() ? Long.parseLong(c.getString(0)) : 0;
        }
    }

    // ---- messages ----

    // Stores a message; false when its client uid or message id is already stored. Sets its clientMsgNo.
    public synchronized boolean insertMessage(ConcreteMessage m) {
        if (db == null) {
            return false;
        }
        ContentValues v = new ContentValues();
        v.put("conversation_type", m.getConversation().getConversationType().getValue());
        v.put("conversation_id", m.getConversation().getConversationId());
        v.put("type", m.getContentType());
        v.put("message_uid", m.getMessageId());
        v.put("client_uid", m.getClientUid());
        v.put("direction", m.getDirection().value);
        v.put("state", m.getState().value);
        v.put("has_read", m.isHasRead() ? 1 : 0);
        v.put("timestamp", m.getTimestamp());
        v.put("sender", m.getSenderUserId());
        v.put("content", new String(m.getContent().encode(), StandardCharsets.UTF_8));
        v.put("message_index", m.getMsgIndex());
        v.put("search_content", searchContent(m.getContent()));
        v.put("mention_info", m.getMentionInfo() == null ? null : m.getMentionInfo().toJson());
        v.put("refer_msg_id", m.getReferMsgId());
        v.put("flags", m.getFlags());
        long id = db.insertWithOnConflict("message", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1) {
            return false;
        }
        m.setClientMsgNo(id);
        return true;
    }

    // Records the server's id, time and index of a sent message and its new state.
    public synchronized void updateMessageAfterSend(ConcreteMessage m) {
        execSQL("UPDATE message SET message_uid = ?, timestamp = ?, message_index = ?, state = ? WHERE id = ?",
                new String[]{m.getMessageId(), String.valueOf(m.getTimestamp()), String.valueOf(m.getMsgIndex()),
                        String.valueOf(m.getState().value), String.valueOf(m.getClientMsgNo())});
    }

    // Sets a message's state.
    public synchronized void setMessageState(long clientMsgNo, Message.MessageState state) {
        execSQL("UPDATE message SET state = ? WHERE id = ?",
                new String[]{String.valueOf(state.value), String.valueOf(clientMsgNo)});
    }

    // Replaces a message's content (after upload, download or recall).
    public synchronized void updateMessageContent(long clientMsgNo, MessageContent content) {
        execSQL("UPDATE message SET type = ?, content = ?, search_content = ?, flags = ? WHERE id = ?",
                new String[]{content.getContentType(), new String(content.encode(), StandardCharsets.UTF_8),
                        searchContent(content), String.valueOf(content.getFlags()), String.valueOf(clientMsgNo)});
    }

    // Sets a message's local attribute.
    public synchronized void setLocalAttribute(long clientMsgNo, String attribute) {
        execSQL("UPDATE message SET local_attribute = ? WHERE id = ?", new String[]{attribute, String.valueOf(clientMsgNo)});
    }

    // The stored message with this id, or null.
    public synchronized ConcreteMessage getMessageWithMessageId(String messageId) {
        List<ConcreteMessage> list = messages("SELECT * FROM message WHERE message_uid = ?", messageId);
        return list.isEmpty() ? null : list.get(0);
    }

    // The stored message with this local number, or null.
    public synchronized ConcreteMessage getMessageWithClientMsgNo(long clientMsgNo) {
        List<ConcreteMessage> list = messages("SELECT * FROM message WHERE id = ?", String.valueOf(clientMsgNo));
        return list.isEmpty() ? null : list.get(0);
    }

    // Stored messages with these ids, oldest first.
    public synchronized List<ConcreteMessage> getMessagesByMessageIds(List<String> ids) {
        return messages("SELECT * FROM message WHERE message_uid IN " + CursorHelper.buildPlaceholders(ids.size())
                + " ORDER BY timestamp", ids.toArray(new String[0]));
    }

    // Stored messages with these local numbers.
    public synchronized List<ConcreteMessage> getMessagesByClientMsgNos(List<Long> clientMsgNos) {
        String[] args = new String[clientMsgNos.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(clientMsgNos.get(i));
        }
        return messages("SELECT * FROM message WHERE id IN " + CursorHelper.buildPlaceholders(args.length), args);
    }

    // Up to count messages before (OLDER) or after (NEWER) time, oldest first; time 0 with OLDER means from the newest.
    public synchronized List<ConcreteMessage> getMessages(Conversation c, long time, JIMConst.PullDirection direction,
            int count) {
        boolean older = direction == JIMConst.PullDirection.OLDER;
        List<ConcreteMessage> list = messages("SELECT * FROM message WHERE conversation_type = ? AND conversation_id = ?"
                        + " AND timestamp " + (older ? "< ?" : "> ?") + " ORDER BY timestamp " + (older ? "DESC" : "ASC")
                        + " LIMIT ?", String.valueOf(c.getConversationType().getValue()), c.getConversationId(),
                String.valueOf(older && time == 0 ? Long.MAX_VALUE : time), String.valueOf(count));
        if (older) {
            java.util.Collections.reverse(list);
        }
        return list;
    }

    // Messages from others after the read index, oldest first.
    public synchronized List<ConcreteMessage> getUnreadMessages(Conversation c, long readIndex, String me) {
        return messages("SELECT * FROM message WHERE conversation_type = ? AND conversation_id = ? AND message_index > ?"
                        + " AND sender != ? ORDER BY message_index", String.valueOf(c.getConversationType().getValue()),
                c.getConversationId(), String.valueOf(readIndex), me);
    }

    // Up to count messages whose stored text contains keyword, in conversations of the given types (c: only that one).
    public synchronized List<ConcreteMessage> searchMessages(String keyword, Conversation c, List<String> conversationTypes,
            List<String> contentTypes, long time, JIMConst.PullDirection direction, int count) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM message WHERE search_content LIKE ?");
        args.add("%" + keyword + "%");
        if (c != null) {
            sql.append(" AND conversation_type = ? AND conversation_id = ?");
            args.add(String.valueOf(c.getConversationType().getValue()));
            args.add(c.getConversationId());
        }
        if (conversationTypes != null && !conversationTypes.isEmpty()) {
            sql.append(" AND conversation_type IN ").append(CursorHelper.buildPlaceholders(conversationTypes.size()));
            args.addAll(conversationTypes);
        }
        if (contentTypes != null && !contentTypes.isEmpty()) {
            sql.append(" AND type IN ").append(CursorHelper.buildPlaceholders(contentTypes.size()));
            args.addAll(contentTypes);
        }
        boolean older = direction == JIMConst.PullDirection.OLDER;
        sql.append(" AND timestamp ").append(older ? "< ?" : "> ?").append(" ORDER BY timestamp ")
                .append(older ? "DESC" : "ASC").append(" LIMIT ?");
        args.add(String.valueOf(older && time == 0 ? Long.MAX_VALUE : time));
        args.add(String.valueOf(count));
        return messages(sql.toString(), args.toArray(new String[0]));
    }

    // Deletes messages by local number.
    public synchronized void deleteMessages(List<Long> clientMsgNos) {
        for (Long no : clientMsgNos) {
            execSQL("DELETE FROM message WHERE id = ?", new String[]{String.valueOf(no)});
        }
    }

    // Deletes a conversation's messages up to time.
    public synchronized void clearMessages(Conversation c, long time) {
        execSQL("DELETE FROM message WHERE conversation_type = ? AND conversation_id = ? AND timestamp <= ?",
                new String[]{String.valueOf(c.getConversationType().getValue()), c.getConversationId(), String.valueOf(time)});
    }

    // ---- conversations ----

    // The stored conversation, or null.
    public synchronized ConcreteConversationInfo getConversationInfo(Conversation c) {
        List<ConcreteConversationInfo> list = conversations(
                "SELECT * FROM conversation_info WHERE conversation_type = ? AND conversation_id = ?",
                String.valueOf(c.getConversationType().getValue()), c.getConversationId());
        return list.isEmpty() ? null : list.get(0);
    }

    // Up to count conversations, newest activity first, before (OLDER) or after (NEWER) timestamp; 0 means all.
    public synchronized List<ConcreteConversationInfo> getConversationInfoList(int count, long timestamp,
            JIMConst.PullDirection direction) {
        boolean older = direction == JIMConst.PullDirection.OLDER;
        return conversations("SELECT * FROM conversation_info WHERE timestamp " + (older ? "< ?" : "> ?")
                        + " ORDER BY timestamp DESC LIMIT ?",
                String.valueOf(older && timestamp == 0 ? Long.MAX_VALUE : timestamp), String.valueOf(count));
    }

    // Brings a conversation up to date with a stored message; true when the conversation is new.
    public synchronized boolean updateConversationWithMessage(ConcreteMessage m, String me) {
        Conversation c = m.getConversation();
        ContentValues v = new ContentValues();
        v.put("conversation_type", c.getConversationType().getValue());
        v.put("conversation_id", c.getConversationId());
        v.put("timestamp", 0L);
        v.put("last_message_index", 0L);
        v.put("last_read_message_index", 0L);
        boolean added = db != null && db.insertWithOnConflict("conversation_info", null, v, SQLiteDatabase.CONFLICT_IGNORE) != -1;
        String[] key = {String.valueOf(c.getConversationType().getValue()), c.getConversationId()};
        execSQL("UPDATE conversation_info SET last_message_client_msg_no = ?, last_message_id = ?, timestamp = ?"
                + " WHERE conversation_type = ? AND conversation_id = ? AND timestamp <= ?", new String[]{
                String.valueOf(m.getClientMsgNo()), m.getMessageId(), String.valueOf(m.getTimestamp()), key[0], key[1],
                String.valueOf(m.getTimestamp())});
        execSQL("UPDATE conversation_info SET last_message_index = MAX(last_message_index, ?)"
                + " WHERE conversation_type = ? AND conversation_id = ?", new String[]{String.valueOf(m.getMsgIndex()), key[0], key[1]});
        if (me.equals(m.getSenderUserId())) {
            setReadIndex(c, m.getMsgIndex());
        } else if (m.getMentionInfo() != null && m.getMentionInfo().mentions(me)) {
            ConcreteConversationInfo info = getConversationInfo(c);
            ConversationMentionInfo mentions = info.getMentionInfo() == null ? new ConversationMentionInfo() : info.getMentionInfo();
            ConversationMentionInfo.MentionMsg msg = new ConversationMentionInfo.MentionMsg();
            msg.setSenderId(m.getSenderUserId());
            msg.setMsgId(m.getMessageId());
            msg.setMsgTime(m.getTimestamp());
            mentions.getMentionMsgList().add(msg);
            updateMentionInfo(c, mentions.encodeToJson());
        }
        return added;
    }

    // Moves the read index forward to index.
    public synchronized void setReadIndex(Conversation c, long index) {
        execSQL("UPDATE conversation_info SET last_read_message_index = MAX(last_read_message_index, ?)"
                        + " WHERE conversation_type = ? AND conversation_id = ?",
                new String[]{String.valueOf(index), String.valueOf(c.getConversationType().getValue()), c.getConversationId()});
    }

    // Points the conversation at its newest remaining message after deletes.
    public synchronized void refreshLastMessage(Conversation c) {
        String[] key = {String.valueOf(c.getConversationType().getValue()), c.getConversationId()};
        execSQL("UPDATE conversation_info SET last_message_client_msg_no = (SELECT id FROM message WHERE"
                + " conversation_type = ?1 AND conversation_id = ?2 ORDER BY timestamp DESC LIMIT 1)"
                + " WHERE conversation_type = ?1 AND conversation_id = ?2", key);
    }

    // Stores the conversation's mention JSON ("" for none).
    public synchronized void updateMentionInfo(Conversation c, String json) {
        execSQL("UPDATE conversation_info SET mention_info = ? WHERE conversation_type = ? AND conversation_id = ?",
                new String[]{json, String.valueOf(c.getConversationType().getValue()), c.getConversationId()});
    }

    // Stores the draft of a conversation.
    public synchronized void setDraft(Conversation c, String draft) {
        execSQL("UPDATE conversation_info SET draft = ? WHERE conversation_type = ? AND conversation_id = ?",
                new String[]{draft, String.valueOf(c.getConversationType().getValue()), c.getConversationId()});
    }

    // Stores a flag column (is_top, mute) of a conversation.
    public synchronized void setFlag(Conversation c, String column, boolean on) {
        execSQL("UPDATE conversation_info SET " + column + " = ? WHERE conversation_type = ? AND conversation_id = ?",
                new String[]{on ? "1" : "0", String.valueOf(c.getConversationType().getValue()), c.getConversationId()});
    }

    // Removes a conversation from the list.
    public synchronized void deleteConversation(Conversation c) {
        execSQL("DELETE FROM conversation_info WHERE conversation_type = ? AND conversation_id = ?",
                new String[]{String.valueOf(c.getConversationType().getValue()), c.getConversationId()});
    }

    // ---- users, groups, friends, reactions ----

    // Stored profile of a user, or null.
    public synchronized UserInfo getUserInfo(String userId) {
        List<UserInfo> list = getUserInfoList(java.util.Collections.singletonList(userId));
        return list.isEmpty() ? null : list.get(0);
    }

    // Stored profiles of these users.
    public synchronized List<UserInfo> getUserInfoList(List<String> userIds) {
        List<UserInfo> list = new ArrayList<>();
        try (Cursor c = query("SELECT * FROM user WHERE user_id IN " + CursorHelper.buildPlaceholders(userIds.size()),
                userIds.toArray(new String[0]))) {
            while (c != null && c.moveToNext()) {
                UserInfo u = new UserInfo();
                u.setUserId(CursorHelper.getString(c, "user_id"));
                u.setUserName(CursorHelper.getString(c, "name"));
                u.setPortrait(CursorHelper.getString(c, "portrait"));
                u.setUpdatedTime(CursorHelper.getLong(c, "updated_time"));
                list.add(u);
            }
        }
        return list;
    }

    // Stored profile of a group, or null.
    public synchronized GroupInfo getGroupInfo(String groupId) {
        List<GroupInfo> list = getGroupInfoList(java.util.Collections.singletonList(groupId));
        return list.isEmpty() ? null : list.get(0);
    }

    // Stored profiles of these groups.
    public synchronized List<GroupInfo> getGroupInfoList(List<String> groupIds) {
        List<GroupInfo> list = new ArrayList<>();
        try (Cursor c = query("SELECT * FROM group_info WHERE group_id IN " + CursorHelper.buildPlaceholders(groupIds.size()),
                groupIds.toArray(new String[0]))) {
            while (c != null && c.moveToNext()) {
                GroupInfo g = new GroupInfo();
                g.setGroupId(CursorHelper.getString(c, "group_id"));
                g.setGroupName(CursorHelper.getString(c, "name"));
                g.setPortrait(CursorHelper.getString(c, "portrait"));
                g.setUpdatedTime(CursorHelper.getLong(c, "updated_time"));
                list.add(g);
            }
        }
        return list;
    }

    // Stored member entry, or null.
    public synchronized GroupMember getGroupMember(String groupId, String userId) {
        try (Cursor c = query("SELECT * FROM group_member WHERE group_id = ? AND user_id = ?", groupId, userId)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            GroupMember m = new GroupMember();
            m.setGroupId(groupId);
            m.setUserId(userId);
            m.setUpdatedTime(CursorHelper.getLong(c, "updated_time"));
            return m;
        }
    }

    // Stored friend entry, or null.
    public synchronized FriendInfo getFriendInfo(String userId) {
        try (Cursor c = query("SELECT * FROM friend WHERE user_id = ?", userId)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            FriendInfo f = new FriendInfo();
            f.setUserId(userId);
            f.setUpdatedTime(CursorHelper.getLong(c, "updated_time"));
            return f;
        }
    }

    // Stored reactions of these messages.
    public synchronized List<MessageReaction> getMessageReactions(List<String> messageIds) {
        List<MessageReaction> list = new ArrayList<>();
        try (Cursor c = query("SELECT * FROM reaction WHERE messageId IN " + CursorHelper.buildPlaceholders(messageIds.size()),
                messageIds.toArray(new String[0]))) {
            while (c != null && c.moveToNext()) {
                MessageReaction r = new MessageReaction();
                r.setMessageId(CursorHelper.getString(c, "messageId"));
                r.setItemList(new ArrayList<>());
                JSONArray items = new JSONArray(CursorHelper.getString(c, "reactions"));
                for (int i = 0; i < items.length(); i++) {
                    MessageReactionItem item = new MessageReactionItem();
                    item.setReactionId(items.getJSONObject(i).optString("reactionId"));
                    item.setUserInfoList(new ArrayList<>());
                    JSONArray users = items.getJSONObject(i).optJSONArray("users");
                    for (int j = 0; users != null && j < users.length(); j++) {
                        item.getUserInfoList().add(UserInfo.fromJson(users.getJSONObject(j)));
                    }
                    r.getItemList().add(item);
                }
                list.add(r);
            }
        } catch (JSONException ignored) {
            // rows are written by write()
        }
        return list;
    }

    // Writes one DbWriteTask batch: type 0 users, 1 reactions, 4 groups, 5 friends.
    synchronized void write(List<?> items, int type) {
        for (Object item : items) {
            switch (type) {
                case 0:
                    UserInfo u = (UserInfo) item;
                    execSQL("INSERT OR REPLACE INTO user (user_id, name, portrait, updated_time) VALUES (?, ?, ?, ?)",
                            new String[]{u.getUserId(), u.getUserName(), u.getPortrait(), String.valueOf(u.getUpdatedTime())});
                    break;
                case 1:
                    MessageReaction r = (MessageReaction) item;
                    JSONArray reactions = new JSONArray();
                    for (MessageReactionItem it : r.getItemList()) {
                        JSONArray users = new JSONArray();
                        for (UserInfo user : it.getUserInfoList()) {
                            users.put(user.toJson());
                        }
                        try {
                            reactions.put(new JSONObject().put("reactionId", it.getReactionId()).put("users", users));
                        } catch (JSONException ignored) {
                            // keys are constant
                        }
                    }
                    execSQL("INSERT OR REPLACE INTO reaction (messageId, reactions) VALUES (?, ?)",
                            new String[]{r.getMessageId(), reactions.toString()});
                    break;
                case 4:
                    GroupInfo g = (GroupInfo) item;
                    execSQL("INSERT OR REPLACE INTO group_info (group_id, name, portrait, updated_time) VALUES (?, ?, ?, ?)",
                            new String[]{g.getGroupId(), g.getGroupName(), g.getPortrait(), String.valueOf(g.getUpdatedTime())});
                    break;
                default:
                    FriendInfo f = (FriendInfo) item;
                    execSQL("INSERT OR REPLACE INTO friend (user_id, is_friend, updated_time) VALUES (?, 1, ?)",
                            new String[]{f.getUserId(), String.valueOf(f.getUpdatedTime())});
            }
        }
    }

    // ---- rows ----

    private Cursor query(String sql, String... args) {
        return db == null ? null : db.rawQuery(sql, args);
    }

    private List<ConcreteMessage> messages(String sql, String... args) {
        List<ConcreteMessage> list = new ArrayList<>();
        try (Cursor c = query(sql, args)) {
            while (c != null && c.moveToNext()) {
                ConcreteMessage m = new ConcreteMessage();
                m.setClientMsgNo(CursorHelper.getLong(c, "id"));
                m.setConversation(new Conversation(Conversation.ConversationType.setValue(
                        CursorHelper.getInt(c, "conversation_type")), CursorHelper.getString(c, "conversation_id")));
                m.setContentType(CursorHelper.getString(c, "type"));
                m.setContent(MessageManager.decodeContent(m.getContentType(),
                        CursorHelper.getString(c, "content").getBytes(StandardCharsets.UTF_8)));
                m.setMessageId(CursorHelper.getString(c, "message_uid"));
                if (m.getContent() instanceof MergeMessage) {
                    ((MergeMessage) m.getContent()).setContainerMsgId(m.getMessageId());
                }
                m.setClientUid(CursorHelper.getString(c, "client_uid"));
                m.setDirection(CursorHelper.getInt(c, "direction") == Message.MessageDirection.SEND.value
                        ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
                m.setState(Message.MessageState.of(CursorHelper.getInt(c, "state")));
                m.setHasRead(CursorHelper.getInt(c, "has_read") == 1);
                m.setTimestamp(CursorHelper.getLong(c, "timestamp"));
                m.setSenderUserId(CursorHelper.getString(c, "sender"));
                m.setMsgIndex(CursorHelper.getLong(c, "message_index"));
                m.setLocalAttribute(CursorHelper.getString(c, "local_attribute"));
                m.setMentionInfo(MessageMentionInfo.fromJson(CursorHelper.getString(c, "mention_info")));
                m.setReferMsgId(CursorHelper.getString(c, "refer_msg_id"));
                m.setFlags(CursorHelper.getInt(c, "flags"));
                list.add(m);
            }
        }
        for (ConcreteMessage m : list) {
            if (m.getReferMsgId() != null && !m.getReferMsgId().isEmpty()) {
                List<ConcreteMessage> referred = messages("SELECT * FROM message WHERE message_uid = ?", m.getReferMsgId());
                m.setReferredMessage(referred.isEmpty() ? null : referred.get(0));
            }
        }
        return list;
    }

    private List<ConcreteConversationInfo> conversations(String sql, String... args) {
        List<ConcreteConversationInfo> list = new ArrayList<>();
        List<Long> lastNos = new ArrayList<>();
        try (Cursor c = query(sql, args)) {
            while (c != null && c.moveToNext()) {
                ConcreteConversationInfo info = new ConcreteConversationInfo();
                info.setConversation(new Conversation(Conversation.ConversationType.setValue(
                        CursorHelper.getInt(c, "conversation_type")), CursorHelper.getString(c, "conversation_id")));
                info.setSortTime(CursorHelper.getLong(c, "timestamp"));
                info.setDraft(CursorHelper.getString(c, "draft"));
                info.setTop(CursorHelper.getInt(c, "is_top") == 1);
                info.setMute(CursorHelper.getInt(c, "mute") == 1);
                info.setMentionInfo(ConversationMentionInfo.decode(CursorHelper.getString(c, "mention_info")));
                info.setLastMessageIndex(CursorHelper.getLong(c, "last_message_index"));
                info.setLastReadMessageIndex(CursorHelper.getLong(c, "last_read_message_index"));
                lastNos.add(CursorHelper.getLong(c, "last_message_client_msg_no"));
                list.add(info);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            ConcreteConversationInfo info = list.get(i);
            info.setLastMessage(getMessageWithClientMsgNo(lastNos.get(i)));
            try (Cursor c = query("SELECT COUNT(*) FROM message WHERE conversation_type = ? AND conversation_id = ?"
                            + " AND message_index > ? AND sender != ? AND (flags & ?) != 0",
                    String.valueOf(info.getConversation().getConversationType().getValue()),
                    info.getConversation().getConversationId(), String.valueOf(info.getLastReadMessageIndex()), userId,
                    String.valueOf(MessageContent.MessageFlag.IS_COUNTABLE.value))) {
                info.setUnreadCount(c.moveToFirst() ? c.getInt(0) : 0);
            }
        }
        return list;
    }

    private static String searchContent(MessageContent content) {
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : null;
    }
}
