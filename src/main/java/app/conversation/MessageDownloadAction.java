/*
 * Kotlin no-argument function object that runs one of two message actions for a conversation
 * fragment; which one is fixed by the constructor that built it. One stores an opened state as a
 * local attribute on a red packet message and hands the result to a ConversationCallback. The
 * other opens a file message's local copy if it exists on disk. Otherwise it marks the message as
 * uploading and asks the JIM message manager to download its media, reporting through a
 * DownLoadFileCallback that wraps a ConversationResultCallback. Both paths return Unit.
 */
package app.conversation;

import com.blankj.utilcode.util.FileUtils;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.messages.FileMessage;

import io.token.talk.base.business.network.entity.chat.RedPacketExtra;
import io.token.talk.base.business.network.entity.chat.RedPacketStateEnum;
import io.token.talk.base.module.im.JIMUtils;
import io.token.talk.base.module.im.message.MessageViewModel;
import io.token.talk.base.module.im.message.DownLoadFileCallback;
import io.token.talk.base.module.im.message.bean.UiMessage;
import io.token.talk.base.module.im.message.callback.SendMessageState;
import io.token.talk.im.conversation.ConversationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageDownloadAction implements Function0 {

    // 0 marks a red packet as opened, 1 opens or downloads a file message
    public final int kind;
    public final UiMessage uiMessage;
    public final ConversationFragment fragment;

    /**
     * The (uiMessage, fragment) argument order builds kind 0.
     */
    public MessageDownloadAction(UiMessage uiMessage, ConversationFragment fragment) {
        this.kind = 0;
        this.uiMessage = uiMessage;
        this.fragment = fragment;
    }

    /**
     * The (fragment, uiMessage) argument order builds kind 1.
     */
    public MessageDownloadAction(ConversationFragment fragment, UiMessage uiMessage) {
        this.kind = 1;
        this.fragment = fragment;
        this.uiMessage = uiMessage;
    }

    @Override
    public final Object invoke() {
        UiMessage uiMessage = this.uiMessage;
        ConversationFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The attribute is built from the code of RedPacketStateEnum.OPENED.
                RedPacketExtra extra = RedPacketExtra.Companion.new_(RedPacketStateEnum.OPENED.getCode());
                // The callback is wrapped below in a lambda that returns Unit, so that it fits the
                // function type setRedPacketLocalAttribute takes.
                ConversationCallback openedCallback = new ConversationCallback(fragment, uiMessage, 4);
                JIMUtils.Companion.setRedPacketLocalAttribute(extra, uiMessage, json -> { openedCallback.invoke(json); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            default:
                FileMessage fileMessage = null;
                Message message;
                MessageContent content;
                // A null uiMessage or message leaves content null, and non-file content leaves
                // fileMessage null; either way nothing is done and Unit is returned.
                if (uiMessage != null && (message = uiMessage.getMessage()) != null) {
                    content = message.getContent();
                } else {
                    content = null;
                }
                if (content instanceof FileMessage) {
                    fileMessage = (FileMessage) content;
                }
                if (fileMessage != null) {
                    // A file already present at its local path is opened directly, without
                    // touching the view model or requesting a download.
                    if (FileUtils.isFileExists(fileMessage.getLocalPath())) {
                        fragment.openFile(fileMessage);
                    } else {
                        MessageViewModel messageViewModel = fragment.messageViewModel;
                        // The download path needs the fragment's view model; without it a missing
                        // file is ignored.
                        if (messageViewModel != null) {
                            ConversationResultCallback conversationResultCallback = new ConversationResultCallback(fragment, 0);
                            if (uiMessage != null) {
                                Message fileMessageSource = uiMessage.getMessage();
                                if (fileMessageSource != null) {
                                    String messageId = fileMessageSource.getMessageId();
                                    // Without a message id nothing can be requested, so the
                                    // message state is left unchanged too.
                                    if (messageId != null) {
                                        Message currentMessage = uiMessage.getMessage();
                                        SendMessageState sendMessageState = SendMessageState.UPLOADING;
                                        int defaultProgress = MessageViewModel.DEFAULT_PROGRESS;
                                        // The message is set to UPLOADING with progress 0 before
                                        // the download is requested, so its state changes ahead of
                                        // any callback from DownLoadFileCallback, which gets the
                                        // same view model.
                                        messageViewModel.insertOrUpdateMessage(currentMessage, sendMessageState, 0);
                                        JIM.getInstance().getMessageManager().downloadMediaMessage(messageId, new DownLoadFileCallback(messageViewModel, conversationResultCallback));
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
