/*
 * Shows a read-only list of chat messages that were bundled into a merged message, or one message,
 * handed over through TTCacheUtils.cacheMap. initView takes and removes the cached object and
 * derives a source label from the title. It then shows the single message directly, or asks the
 * message manager for the merged list, falling back to a lookup by message ids when that list is
 * empty. showMessageList wraps each Message as a UiMessage, adds timeline rows and gives the
 * result to MessageListAdapter. The adapter reports taps and long presses back through
 * IViewProviderListener, which opens viewers, plays voice or shows the long-click popup handled by
 * MessageClickHandler.
 */
package io.token.talk.base.module.im.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.FileUtils
import com.raldazo.im.JIM
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.MergeMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.im.activity.EmojiGIFPreviewActivity
import io.token.talk.base.business.im.activity.PictureViewPagerActivity
import io.token.talk.base.business.im.activity.PlayerVideoActivity
import io.token.talk.base.business.voice.VoicePlayer
import io.token.talk.base.business.voice.VoicePlayerManager
import io.token.talk.base.business.widget.decoration.VerticalItemSpacingDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.databinding.ActivityMergeHistoryMessageBinding
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.longclick.MessageLongClickMessageManager
import io.token.talk.base.module.im.message.ui.MessageListAdapter
import kotlin.math.abs

class MergeHistoryMessageActivity : BaseActivity<ActivityMergeHistoryMessageBinding>(),
    IViewProviderListener {

    companion object {
        const val TAG = "MergeHistoryMessageActivity"

        /**
         * Keys under which the caller must put the object in TTCacheUtils.cacheMap before starting
         * this activity; MERGE_MESSAGE is checked first, and UI_MESSAGE is read as a Message, not
         * a UiMessage.
         */
        const val MERGE_MESSAGE = "merge_message"
        const val UI_MESSAGE = "ui_message"
    }

    /**
     * After initView at most one of these two is set, or the activity finishes;
     * MessageClickHandler reads both to pick a title and conversation.
     */
    var mergeMessage: MergeMessage? = null
    var singleMessage: Message? = null
    /**
     * Timestamps that already got a timeline row, kept across calls to showMessageList.
     */
    private val timestamps: ArrayList<Long> = ArrayList()

    private val mAdapter: MessageListAdapter by lazy { MessageListAdapter(this) }

    override fun getViewBind(inflater: LayoutInflater): ActivityMergeHistoryMessageBinding {
        return ActivityMergeHistoryMessageBinding.inflate(inflater)
    }

    override fun onViewClick(position: Int, clickType: IViewClick, data: UiMessage?, map: Map<String, Any>?) {
        when (clickType) {
            IViewClick.USER_PORTRAIT_CLICK -> {
                //点击头像
                val chatExtra = JIMUtils.parseChatExtra(data?.extra)
                // When parsing yields null, toString on the null value gives the text "null" as
                // the id.
                val senderId = chatExtra?.id.toString()
                RouterMine.openUserCenter(senderId, "")
            }
            IViewClick.CLICK_IMAGE -> PictureViewPagerActivity.start(
                mActivity,
                data?.message?.messageId.toString()
            )
            IViewClick.CLICK_EMOJI -> EmojiGIFPreviewActivity.start(mActivity, data?.message?.messageId.toString())
            IViewClick.CLICK_VIDEO -> {
                var path: String
                val videoContent = data?.message?.content as VideoMessage
                // Plays the local file only when its path is non-empty and exists.
                // Otherwise it plays the remote url.
                if (!TextUtils.isEmpty(videoContent.localPath) && FileUtils.isFileExists(
                        videoContent.localPath
                    )
                ) {
                    path = videoContent.localPath.toString()
                } else {
                    path = videoContent.url.toString()
                }
                PlayerVideoActivity.start(mActivity, data?.message?.messageId.toString(), path)
            }
            IViewClick.CLICK_VOICE -> {
                val voiceContent = data?.message?.content
                // This check covers both a null message and non-voice content, showing a toast
                // instead of starting playback.
                if (voiceContent !is VoiceMessage) {
                    ToastUtil.showMessage("Voice message is not available")
                    return
                }
                VoicePlayerManager.play(
                    mActivity,
                    data?.message?.messageId.toString(),
                    voiceContent,
                    object : VoicePlayer.OnUpdateListener {
                        override fun onUpdated(messageId: String?, status: VoicePlayer.Status) {
                            // The player reports by message id, not position, so every adapter
                            // item is scanned and each matching row is updated.
                            mAdapter.items.forEachIndexed { index, item ->
                                if (messageId == item.message?.messageId) {
                                    mAdapter.items[index].isPlaying = status == VoicePlayer.Status.PLAYING
                                    // The message state tracks playback: SENT while playing or
                                    // once STOPPED, UPLOADING for any other status.
                                    mAdapter.items[index].message?.state = if (item.isPlaying || status == VoicePlayer.Status.STOPPED) Message.MessageState.SENT else Message.MessageState.UPLOADING
                                    mAdapter.items[index].playTime = voiceContent.duration
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    },
                    object : VoicePlayer.OnProgressUpdateListener {
                        override fun onProgressUpdated(messageId: String?, status: VoicePlayer.Status, current: Int, total: Int) {
                            mAdapter.items.forEachIndexed { index, item ->
                                if (messageId == item.message?.messageId) {
                                    // Only current is divided by 1000 before the subtraction, in
                                    // integer math: total 30 and current 12000 give 30 - 12 = 18.
                                    mAdapter.items[index].playTime = (total - current / 1000)
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                )
            }
            else -> {
            }
        }
    }

    override fun onViewLongClick(view: View?, position: Int, clickType: IViewClick, data: UiMessage?): Boolean {
        when (clickType) {
            IViewClick.CONTENT_LONG_CLICK -> {
                // The popup is shown 200 ms later on the view's handler; returning true reports
                // the long press as handled.
                view?.postDelayed(
                    {
                        MessageLongClickMessageManager.getInstance().showActions(view, data, MessageClickHandler(this), false)
                    },
                    200
                )
                return true
            }
            else -> {
            }
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch-down closes an open long-click popup before the event reaches any view, so
        // tapping anywhere dismisses it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            MessageLongClickMessageManager.getInstance().dismissPopup()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        titleBar.setTitle(mActivity.getString(R.string.chat_content))

        // Entries are removed once read, so starting again without a fresh entry finds neither
        // object and finishes.
        if (TTCacheUtils.cacheMap.containsKey(MERGE_MESSAGE)) {
            mergeMessage = TTCacheUtils.cacheMap[MERGE_MESSAGE] as MergeMessage?
            TTCacheUtils.cacheMap.remove(MERGE_MESSAGE)
        } else {
            singleMessage = TTCacheUtils.cacheMap[UI_MESSAGE] as Message?
            TTCacheUtils.cacheMap.remove(UI_MESSAGE)
        }

        if (mergeMessage == null && singleMessage == null) {
            finish()
            return
        }

        // Falls back to a MergeMessage carried as the single message's content.
        val title = mergeMessage?.title ?: (singleMessage?.content as? MergeMessage)?.title
        // Strip the "chat history" wording from the title, keeping only the source name
        var source = ""
        if (!title.isNullOrEmpty()) {
            // Example: "Chat history of Team" is 20 characters, and substring(16) leaves "Team"; a
            // title that is only the 16-character prefix fails the length check and is kept whole.
            source = if (title.startsWith("Chat history of ") && title.length > 16) {
                title.substring(16)
            } else if (title.endsWith(" 的聊天记录") && title.length > 6) {
                title.substring(0, title.length - 6)
            } else {
                title
            }
        }
        if (source.isEmpty()) {
            binding.rlSourceHeader.visibility = View.GONE
        } else {
            binding.rlSourceHeader.visibility = View.VISIBLE
            binding.tvSource.text = mActivity.getString(R.string.favor_from, source)
        }

        // A local val lets the null check smart-cast, which the mutable property does not allow.
        val singleMessage = singleMessage
        if (singleMessage != null) {
            showMessageList(listOf(singleMessage))
            return
        }

        // First asks for the stored merged list of the container message; the nested lookup by
        // conversation and id list runs only when that result is null or empty, and an error at
        // either step shows a toast and finishes.
        JIM.getInstance().messageManager.getMergedMessageList(mergeMessage?.containerMsgId.toString(), object : IMessageManager.IGetMessagesCallback {
            override fun onSuccess(list: List<Message>?) {
                if (list.isNullOrEmpty()) {
                    JIM.getInstance().messageManager.getMessagesByMessageIds(mergeMessage?.conversation, mergeMessage?.messageIdList, object : IMessageManager.IGetMessagesCallback {
                        override fun onSuccess(list: List<Message>?) {
                            if (list.isNullOrEmpty()) {
                                ToastUtil.showMessage("Failed to load")
                                finish()
                            } else {
                                showMessageList(list)
                            }
                        }

                        override fun onError(errorCode: Int) {
                            ToastUtil.showMessage("Failed to load [$errorCode]")
                            finish()
                        }
                    })
                } else {
                    showMessageList(list)
                }
            }

            override fun onError(errorCode: Int) {
                ToastUtil.showMessage("Failed to load: $errorCode")
                finish()
            }
        })
    }

    fun showMessageList(list: List<Message>) {
        // The RecyclerView is set up here, once data is available, rather than in initView.
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.addItemDecoration(VerticalItemSpacingDecoration(20))
        binding.rvList.adapter = mAdapter

        val newList = mutableListOf<UiMessage>()
        list.forEach { message ->
            val timestamp = message.timestamp
            // A timeline row is added only when no earlier row lies within 3 minutes (180000 ms)
            // in either direction; messages at 0, 100000 and 200000 ms get rows at 0 and 200000
            // only.
            if (timestamps.none { abs(it - timestamp) < 3 * 60 * 1000 }) {
                timestamps.add(timestamp)
                newList.add(JIMUtils.buildTimelineUiMessage(mActivity, timestamp))
            }
            // Each message is marked as not in edit mode before it is wrapped.
            message.isEdit = false
            newList.add(UiMessage.generateUiMessage(message))
        }
        // Replaces the adapter contents with timeline and message rows in input order.
        mAdapter.submitList(newList)
    }

}
