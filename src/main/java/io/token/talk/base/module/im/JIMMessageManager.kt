/*
 * Builds chat messages, sends them through the JIM SDK and passes each send result to every
 * registered view-model callback. Media enters through prepareAndSendMedia, which turns a
 * LocalMedia into a video or image content with a local thumbnail and then calls
 * sendMediaMessage2. Text enters through sendTextMessage, which adds pending mentions and push
 * data and then calls sendMessage2. Both send paths first stamp the group session time in the
 * local store and overwrite the content's extra with the current user's JSON. The class is a
 * lazily created singleton that registers a read-receipt listener when it is first built.
 */
package io.token.talk.base.module.im

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import app.chat.RealmUpdateTransaction

import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.interfaces.IConnectionManager
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.GroupMessageReadInfo
import com.raldazo.im.model.MediaMessageContent
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.MessageMentionInfo
import com.raldazo.im.model.MessageOptions
import com.raldazo.im.model.PushData
import com.raldazo.im.model.UserInfo
import com.raldazo.im.model.messages.FileMessage
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import com.app.common.logger.LogUtils

import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.utils.TTFileUtils
import io.token.talk.base.module.im.message.callback.OnSendMediaMessageCallback
import io.token.talk.base.module.im.message.callback.OnSendMessageCallback
import io.token.talk.base.module.im.message.callback.SendMessageState
import io.token.talk.base.module.mention.MentionManager

import java.io.File
import java.io.FileOutputStream

class JIMMessageManager {

    // registered OnSendMessageCallback listeners
    val sendMessageCallbacks = HashMap<String, Any>()
    // registered OnSendMediaMessageCallback listeners
    val sendMediaMessageCallbacks = HashMap<String, Any>()

    // read receipts are not handled
    private val messageListener = object : IMessageManager.IMessageReadReceiptListener {
        override fun onMessagesRead(conversation: Conversation, messageIds: MutableList<String>) {
        }

        override fun onGroupMessagesRead(
            conversation: Conversation, messages: MutableMap<String, GroupMessageReadInfo>
        ) {
        }
    }

    init {
        // Runs once per instance, and getInstance makes only one instance, so the "main" listener
        // is added once.
        JIM.getInstance().messageManager.addReadReceiptListener("main", messageListener)
    }

    fun prepareAndSendMedia(
        context: Context, conversation: Conversation, media: LocalMedia
    ) {
        // Only a mime type that PictureMimeType reports as video takes the video path; every other
        // type, not only images, is built as an ImageMessage.
        val key: MediaMessageContent =
            if (PictureMimeType.isHasVideo(media.mimeType)) {
                getVideoMessage(context, media)
            } else {
                getImageMessage(context, media)
            }
        sendMediaMessage2(conversation, key)
    }

    /**
     * Media sends report four outcomes: progress values pass through unchanged with SENDING, while
     * SUCCESS, FAILED and CANCEL are always reported with progress 0.
     */
    fun sendMediaMessage2(conversation: Conversation, key: MediaMessageContent) {
        // update group session info
        sendGroupSessionUpdate(conversation)

        // Any extra already set on the content is replaced, not merged.
        key.extra = JIMUtils.buildCurrentUserExtraJson()
        JIM.getInstance().messageManager.sendMediaMessage(
            key, conversation, object : IMessageManager.ISendMediaMessageCallback {
                override fun onProgress(progress: Int, message: Message?) {
                    LogUtils.d("sendMessage onProgress: ${message?.messageId} progress:${progress}")
                    // No conversation filter is applied, so every registered view model receives
                    // every message's progress.
                    sendMediaMessageCallbacks.forEach {
                        val callback = it.value as OnSendMediaMessageCallback
                        JIMConstant.addJimPrefix(callback.TAG)
                        LogUtils.d(
                            "${callback.TAG} --> sendMediaMessage --> onProgress --> message=${message?.messageId} progress=${progress}"
                        )
                        callback.viewModel.insertOrUpdateMessage(
                            message, SendMessageState.SENDING, progress
                        )
                    }
                }

                override fun onSuccess(message: Message?) {
                    LogUtils.d("sendMessage onSuccess: ${message?.messageId}")
                    sendMediaMessageCallbacks.forEach {
                        val callback = it.value as OnSendMediaMessageCallback
                        JIMConstant.addJimPrefix(callback.TAG)
                        LogUtils.d(
                            "${callback.TAG} --> sendMediaMessage --> onSuccess --> message=${message?.messageId}"
                        )
                        callback.viewModel.insertOrUpdateMessage(
                            message, SendMessageState.SUCCESS, 0
                        )
                    }
                }

                override fun onError(message: Message?, code: Int) {
                    LogUtils.d("sendMessage onError: ${message?.messageId} code: $code")
                    sendMediaMessageCallbacks.forEach {
                        val callback = it.value as OnSendMediaMessageCallback
                        JIMConstant.addJimPrefix(callback.TAG)
                        callback.viewModel.insertOrUpdateMessage(
                            message, SendMessageState.FAILED, 0
                        )
                    }
                }

                override fun onCancel(message: Message?) {
                    LogUtils.d("sendMessage onCancel: ${message?.messageId}")
                    sendMediaMessageCallbacks.forEach {
                        val callback = it.value as OnSendMediaMessageCallback
                        JIMConstant.addJimPrefix(callback.TAG)
                        LogUtils.d(
                            "${callback.TAG} --> sendMediaMessage --> onCancel --> message=${message?.messageId}"
                        )
                        callback.viewModel.insertOrUpdateMessage(
                            message, SendMessageState.CANCEL, 0
                        )
                    }
                }

            })
    }

    /**
     * referredMessageId is always copied into the options, even when it is empty.
     */
    fun sendTextMessage(conversation: Conversation, text: String, referredMessageId: String) {
        val content = TextMessage(text)

        // fetch @ data list
        val users = MentionManager.getInstance().getMentionedUsers(conversation.conversationId)
        val options = MessageOptions()
        options.referredMessageId = referredMessageId
        // With no pending mentions the message goes out with neither mention info nor push data;
        // with mentions the push content is the raw message text.
        if (users.isNotEmpty()) {
            val mentionInfo = MessageMentionInfo()
            mentionInfo.type = MessageMentionInfo.MentionType.SOMEONE
            val targetUsers = ArrayList<UserInfo>()
            users.forEach {
                val userInfo = UserInfo()
                userInfo.userId = it.user_code
                userInfo.userName = it.username
                userInfo.portrait = it.pic
                targetUsers.add(userInfo)
            }
            mentionInfo.targetUsers = targetUsers
            options.mentionInfo = mentionInfo

            // push data
            val push = PushData()
            push.content = text
            options.pushData = push
        }
        // clear the consumed @ data of this conversation
        val mentionStack = MentionManager.getInstance().instances
        if (mentionStack.isNotEmpty()) {
            // Only the first entry whose targetId matches case-sensitively is cleared; other
            // entries for the same conversation keep their blocks.
            mentionStack.firstOrNull { it.targetId.equals(conversation.conversationId, false) }
                ?.blocks?.clear()
        }
        sendMessage2(content, conversation, options)
    }

    /**
     * Plain messages get only success and failure callbacks, both reported with progress 0;
     * options may be null and is handed to the SDK as is.
     */
    fun sendMessage2(
        content: MessageContent, conversation: Conversation, options: MessageOptions?
    ) {
        // update group session info
        sendGroupSessionUpdate(conversation)

        content.extra = JIMUtils.buildCurrentUserExtraJson()
        JIM.getInstance().messageManager.sendMessage(
            content, conversation, options, object : IMessageManager.ISendMessageCallback {
                override fun onSuccess(message: Message?) {
                    LogUtils.d("sendMessage onSuccess: ${message?.messageId}")
                    sendMessageCallbacks.forEach {
                        val callback = it.value as OnSendMessageCallback
                        JIMConstant.addJimPrefix(callback.TAG)
                        LogUtils.d("${callback.TAG} --> sendMessage --> onSuccess --> message=${message?.messageId}")
                        callback.viewModel.insertOrUpdateMessage(
                            message, SendMessageState.SUCCESS, 0
                        )
                    }
                }

                override fun onError(message: Message?, code: Int) {
                    LogUtils.d("sendMessage onError: ${message?.messageId} code: $code")
                    sendMessageCallbacks.forEach {
                        val callback = it.value as OnSendMessageCallback
                        JIMConstant.addJimPrefix(callback.TAG)
                        callback.viewModel.insertOrUpdateMessage(
                            message, SendMessageState.FAILED, 0
                        )
                    }
                }

            })
    }

    companion object {
        @Volatile
        private var instance: JIMMessageManager? = null

        @Synchronized
        fun getInstance(): JIMMessageManager {
            if (instance == null) {
                synchronized(JIMMessageManager::class.java) {
                    if (instance == null) {
                        instance = JIMMessageManager()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun sendGroupSessionUpdate(conversation: Conversation) {
            // Only group conversations touch the store, writing the conversation id, the current
            // user id and the current time in milliseconds; other conversation types are left
            // unchanged.
            if (conversation.conversationType == Conversation.ConversationType.GROUP) {
                SessionRepository.get().runTransaction(
                    RealmUpdateTransaction(
                        conversation.conversationId, SpTokenTalkUtils.getUserId(), System.currentTimeMillis()
                    )
                )
            }
        }

        /**
         * Takes the frame at time 0 as a JPEG at quality 85 in filesDir/thumbs, with a file name
         * made unique by user id and millisecond time. When no frame is returned or an exception
         * is thrown, snapshotLocalPath stays null but the message is still returned.
         */
        fun getVideoMessage(context: Context, localMedia: LocalMedia): VideoMessage {
            val content = VideoMessage()
            content.localPath = localMedia.availablePath

            val userId = SpTokenTalkUtils.getUserId()
            val thumbnailLocalPath = content.localPath

            var thumbnailSavePath: String? = null
            try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(thumbnailLocalPath)
                val frameAtTime = retriever.getFrameAtTime(0)
                if (frameAtTime != null) {
                    val thumbsDir = File(context.filesDir, "thumbs")
                    if (!thumbsDir.exists()) {
                        thumbsDir.mkdirs()
                    }
                    val savePath =
                        File(thumbsDir, "thumb_video_${userId}_${System.currentTimeMillis()}.jpg")
                    val outputStream = FileOutputStream(savePath)
                    outputStream.use { out ->
                        frameAtTime.compress(Bitmap.CompressFormat.JPEG, 85, out)
                    }
                    retriever.release()
                    thumbnailSavePath = savePath.absolutePath
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            content.snapshotLocalPath = thumbnailSavePath

            content.height = localMedia.height
            content.width = localMedia.width
            content.size = localMedia.size
            // Integer division truncates, so a duration of 12500 becomes 12.
            content.duration = localMedia.duration.div(1000).toInt()

            return content
        }

        /**
         * Chooses the thumbnail by file size: under 512000 bytes the original path is reused,
         * under 1048576 bytes a fixed thumbnail is made, and larger files use createThumbnail. For
         * example, 716800 bytes (700 KB) takes the fixed branch. File.length() returns 0 for a
         * missing file, so a missing file reuses its own path. An exception leaves the thumbnail
         * path null.
         */
        fun getImageMessage(context: Context, localMedia: LocalMedia): ImageMessage {
            val content = ImageMessage()
            content.localPath = localMedia.availablePath

            val userId = SpTokenTalkUtils.getUserId()
            val originLocalPath = content.localPath

            var thumbnailSavePath: String? = null
            try {
                val fileTemp = File(originLocalPath)
                val fileTempSize = fileTemp.length()
                if (fileTempSize < 500 * 1024) { // 当 源文件 < 500kb
                    // No compression, no thumbnail
                    thumbnailSavePath = originLocalPath
                } else if (fileTempSize < 1024 * 1024) { // 当 源文件 < 1M
                    thumbnailSavePath = TTFileUtils.createFixedThumbnail(
                        context,
                        userId, originLocalPath
                    )
                } else { // 当 源文件 >= 1M
                    thumbnailSavePath =
                        TTFileUtils.createThumbnail(context, userId, originLocalPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            content.thumbnailLocalPath = thumbnailSavePath
            content.height = localMedia.height
            content.width = localMedia.width

            return content
        }
    }

    /**
     * Holds a FileMessage until the connection reports CONNECTED and then sends it once as media.
     */
    class SendMediaWhenConnectedListener(
        private val connectionManager: IConnectionManager,
        private val listenerId: String,
        private val messageManager: JIMMessageManager,
        private val conversation: Conversation,
        private val fileMessage: FileMessage
    ) : IConnectionManager.IConnectionStatusListener {
        override fun onStatusChange(status: JIMConst.ConnectionStatus, code: Int, extra: String) {
            if (status == JIMConst.ConnectionStatus.CONNECTED) {
                // Removing the listener before sending means a later reconnect does not send the
                // same message again; any other status is ignored.
                connectionManager.removeConnectionStatusListener(listenerId)
                messageManager.sendMediaMessage2(conversation, fileMessage)
            }
        }

        override fun onDbOpen() {
        }

        override fun onDbClose() {
        }
    }
}
