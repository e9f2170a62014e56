// Stand-in for the IM client SDK (com.raldazo.im, not served): several messages forwarded as one.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.MergeMessagePreviewUnit;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeMessage extends MessageContent {
    private String title;
    private String containerMsgId;
    private Conversation conversation;
    private List<String> messageIdList = new ArrayList<>();
    private List<MergeMessagePreviewUnit> previewList = new ArrayList<>();

    // An empty merged message (filled by decode).
    public MergeMessage() {
        mContentType = "jg:merge";
    }

    // A merged message of these message ids from one conversation, with preview lines.
    public MergeMessage(String title, Conversation conversation, List<String> messageIdList,
            List<MergeMessagePreviewUnit> previewList) {
        this();
        this.title = title;
        this.conversation = conversation;
        this.messageIdList = messageIdList;
        this.previewList = previewList;
    }

    // Title shown on the card.
    public String getTitle() {
        return title;
    }

    // Id of the message that carries this content; set once sent or received.
    public String getContainerMsgId() {
        return containerMsgId;
    }

    public void setContainerMsgId(String containerMsgId) {
        this.containerMsgId = containerMsgId;
    }

    // Conversation the merged messages come from.
    public Conversation getConversation() {
        return conversation;
    }

    // Ids of the merged messages.
    public List<String> getMessageIdList() {
        return messageIdList;
    }

    // Preview lines shown on the card.
    public List<MergeMessagePreviewUnit> getPreviewList() {
        return previewList;
    }

    // JSON {title, conversationType, conversationId, messageIdList, previewList:[{content, sender}], extra}.
    @Override
    public byte[] encode() {
        JSONArray previews = new JSONArray();
        try {
            for (MergeMessagePreviewUnit unit : previewList) {
                previews.put(new JSONObject().put("content", unit.getPreviewContent())
                        .putOpt("sender", unit.getSender() == null ? null : unit.getSender().toJson()));
            }
        } catch (JSONException ignored) {
            // keys are constant
        }
        return Payload.encode("title", title, "conversationType", conversation == null ? null : conversation.getConversationType().getValue(),
                "conversationId", conversation == null ? null : conversation.getConversationId(),
                "messageIdList", new JSONArray(messageIdList), "previewList", previews, "extra", getExtra());
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data);
        title = o.optString("title");
        if (o.has("conversationId")) {
            conversation = new Conversation(Conversation.ConversationType.setValue(o.optInt("conversationType")),
                    o.optString("conversationId"));
        }
        JSONArray ids = o.optJSONArray("messageIdList");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            messageIdList.add(ids.optString(i));
        }
        JSONArray previews = o.optJSONArray("previewList");
        for (int i = 0; previews != null && i < previews.length(); i++) {
            JSONObject p = previews.optJSONObject(i);
            MergeMessagePreviewUnit unit = new MergeMessagePreviewUnit();
            unit.setPreviewContent(p.optString("content"));
            unit.setSender(UserInfo.fromJson(p.optJSONObject("sender")));
            previewList.add(unit);
        }
        setExtra(o.optString("extra"));
    }

    // "[title]".
    @Override
    public String conversationDigest() {
        return "[" + title + "]";
    }
}
