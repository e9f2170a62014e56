/*
 * Builds and shows the long-press menu for a chat message, held in one shared manager instance.
 * showActions stores the anchor view, message and click event in fields, builds candidate actions
 * that each carry a filter, keeps the ones whose filter accepts the message, then calls showPopup.
 * For a text message whose anchor is a TextView, showPopup first sets up SelectTextHelper for
 * in-text selection with copy, select-all and forward items. That setup then posts selectHideTask,
 * which calls showPopup again with selection disabled so the action grid appears too. Otherwise
 * showPopup lays out a LongClickPopWindow grid above or below the anchor, clamped inside the
 * screen.
 */
package io.token.talk.base.module.im.message.longclick

import android.text.Spannable
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.app.common.utils.DisplayUtils
import com.raldazo.im.model.Message
import com.raldazo.im.model.MediaMessageContent
import com.raldazo.im.model.messages.TextMessage
import com.luck.picture.lib.utils.DensityUtil
import io.realm.Case
import io.realm.Sort
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.business.im.message.RedPacketMessage
import io.token.talk.base.business.im.message.TransferMessage
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.realm.table.RmSession
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.R
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.base.module.im.message.bean.UiMessage
import java.util.regex.Pattern
import app.message.longclick.LongClickActionHandler

/**
 * One object serves every long-press through getInstance, so each showActions call overwrites the
 * fields below and only the most recent message is tracked.
 */
class MessageLongClickMessageManager {
    /**
     * Last selected substring reported by onTextSelected; the copy and forward selection items
     * read it, and while it is null text.toString() there yields the string "null".
     */
    private var text: String? = null
    /**
     * Replaced with a new helper on every showPopup call that takes the text-selection branch.
     */
    private var selectTextHelper: SelectTextHelper? = null

    /**
     * Most recent grid popup; dismissPopup and dismissTask close only this one.
     */
    private var popWindow: LongClickPopWindow? = null

    /**
     * View of the latest long-pressed message; besides anchoring the popup it is the view the
     * delayed tasks are posted to and removed from.
     */
    private var anchorView: View? = null

    private var uiMessage: UiMessage? = null
    var clickEvent: MessageClickEvent? = null
    /**
     * After showActions this holds only the accepted actions, in insertion order; selectHideTask
     * re-reads it later.
     */
    private var actions: ArrayList<MessageItemLongClickAction> = ArrayList<MessageItemLongClickAction>()

    /**
     * Type 0 re-runs showPopup with selection disabled, which forces the grid branch for text
     * messages.
     */
    private val selectHideTask = LongClickRunnable(this, 0)
    /**
     * Type 1 closes whatever popWindow refers to when it runs.
     */
    private val dismissTask = LongClickRunnable(this, 1)

    /**
     * The two tasks differ only by the type code and read the manager's fields when they run, not
     * when they were created, so they always act on the latest showActions state.
     */
    private class LongClickRunnable(
        private val manager: MessageLongClickMessageManager,
        private val type: Int
    ) : Runnable {
        override fun run() {
            when (type) {
                // Passing true skips the TextView selection branch, so this call goes to the
                // action grid.
                0 -> manager.showPopup(manager.anchorView, manager.uiMessage, manager.actions, true)

                1 -> manager.popWindow?.dismiss()
            }
        }
    }


    /**
     * Dismisses now and again 100 ms later; removing the pending task first keeps at most one
     * delayed dismissal per anchor, and with no anchorView only the immediate dismissal happens.
     */
    fun dismissPopup() {
        popWindow?.dismiss()
        anchorView?.removeCallbacks(dismissTask)
        anchorView?.postDelayed(dismissTask, 100)
    }

    companion object {
        @Volatile
        private var instance: MessageLongClickMessageManager? = null

        /**
         * Lazily creates the single instance; the method is synchronized and also locks on the
         * class, and the field is volatile, so every caller receives the same object.
         */
        @Synchronized
        fun getInstance(): MessageLongClickMessageManager {
            if (instance == null) {
                synchronized(MessageLongClickMessageManager::class.java) {
                    if (instance == null) {
                        instance = MessageLongClickMessageManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * enable gates translation, delete, quote, multi-select and recall; copy, favor, forward and
     * emoji add ignore it.
     */
    fun showActions(
        anchorView: View,
        uiMessage: UiMessage?,
        clickEvent: MessageClickEvent?,
        enable: Boolean
    ) {
        this.anchorView = anchorView
        this.clickEvent = clickEvent
        this.uiMessage = uiMessage
        // Empties the list left by the previous call; the filtered result at the end is a new list
        // assigned to the same field.
        actions.clear()
        // Copy needs text content that is not deleted, but no messageId.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.copy,
                R.mipmap.icon_msg_copy,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以复制
                        return (message != null) && (message.message?.content is TextMessage)&& !message.message!!.isDelete
                    }
                },
                handler = LongClickActionHandler(this, 1)
            )
                .build()
        )
        // Favor needs a non-empty messageId, no deletion, and either text or media content other
        // than emoji or transfer messages.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.favor,
                R.mipmap.icon_msg_collect,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        return (
                                // 判断当前消息是否可以收藏
                                (message != null) && (message.message != null) && !TextUtils.isEmpty(message.message!!.messageId)
                                        && ((message.message!!.content is TextMessage) || ((message.message!!.content is MediaMessageContent) && (message.message!!.content !is EmojiMessage) && (message.message!!.content !is TransferMessage)))
                                        && !message.message!!.isDelete
                                )
                    }
                },
                handler = LongClickActionHandler(this, 2)
            )
                .build()
        )

        // Forward relies on ForwardManager.isForwardable and additionally rejects transfer and red
        // packet content.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.forward,
                R.mipmap.icon_msg_forward,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以转发
                        return (message != null) && (message.message != null) && !TextUtils.isEmpty(message.message!!.messageId) && ForwardManager.isForwardable(message.message) && (message.message!!.content !is TransferMessage) && (message.message!!.content !is RedPacketMessage) && !message.message!!.isDelete
                    }
                },
                handler = LongClickActionHandler(this, 3)
            )
                .build()
        )

        // Translation is limited to non-deleted text messages with a messageId, and only when
        // enable is true.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.translation,
                R.mipmap.icon_msg_translate,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以翻译
                        return (message != null) && (message.message != null) && !TextUtils.isEmpty(message.message!!.messageId) && (message.message!!.content is TextMessage) && !message.message!!.isDelete && enable
                    }
                },
                handler = LongClickActionHandler(this, 4)
            )
                .build()
        )

        // Delete, unlike most actions, checks neither isDelete nor messageId; only a null message,
        // enable false, or transfer and red packet content reject it.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.delete,
                R.mipmap.icon_msg_delete,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以删除
                        return (message != null) && (message.message != null) && enable && (message.message!!.content !is TransferMessage)
                                && (message.message!!.content !is RedPacketMessage)
                    }
                },
                handler = LongClickActionHandler(this, 5)
            )
                .build()
        )
        // Quote accepts any content type as long as the message has an id, is not deleted and
        // enable is true.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.quote,
                R.mipmap.icon_msg_quote,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以引用
                        return (message != null) && (message.message != null) && !TextUtils.isEmpty(message.message!!.messageId) && !message.message!!.isDelete && enable
                    }
                },
                handler = LongClickActionHandler(this, 6)
            )
                .build()
        )
        // Multi-select uses the quote rules plus the transfer and red packet exclusions.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.message_select,
                R.mipmap.icon_msg_select,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以多选
                        return (message != null) && (message.message != null) && !TextUtils.isEmpty(message.message!!.messageId) && !message.message!!.isDelete && enable && (message.message!!.content !is TransferMessage)
                                && (message.message!!.content !is RedPacketMessage)
                    }
                },
                handler = LongClickActionHandler(this, 7)
            )
                .build()
        )
        // Recall is the only filter that reads the database, so every showActions call with a
        // non-null message runs this query.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.message_recall,
                R.mipmap.icon_msg_rollback,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以撤回
                        if (message != null && message.message != null) {
                            val repository = SessionRepository.get()
                            // The session row is matched on this text form of the conversation id
                            // together with the current user id.
                            val targetId = message.message!!.conversation?.conversationId.toString()
                            val userId = SpTokenTalkUtils.getUserId()
                            val realm = repository.getRealm()
                            val query = realm.where(RmSession::class.java)
                            query.equalTo("targetId", targetId, Case.SENSITIVE)
                            query.equalTo("userId", userId, Case.SENSITIVE)
                            // If several sessions match, pinned rows come first, then the newest
                            // time, and findFirst takes the top one.
                            query.sort(arrayOf("isTop", "time"), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                            val session = query.findFirst()
                            val uiSession =
                                if (session != null) SessionRepository.toConversationInfo(session) else null
                            // Allowed when the current user sent the message, or when the user's
                            // role in the matched session is OWNER or ADMIN; with no matching
                            // session only the sender check remains. Deletion is not checked here.
                            return !TextUtils.isEmpty(message.message!!.messageId) && enable && (message.message!!.content !is TransferMessage) && (message.message!!.content !is RedPacketMessage) && (message.message!!.senderUserId == SpTokenTalkUtils.getUserId() || (uiSession != null && uiSession.role == MemberRoleType.OWNER.code) || (uiSession != null && uiSession.role == MemberRoleType.ADMIN.code))
                        }
                        return false
                    }
                },
                handler = LongClickActionHandler(this, 8)
            )
                .build()
        )
        // Emoji add accepts only EmojiMessage content with a messageId, regardless of enable or
        // deletion, and uses handler code 0.
        actions.add(
            MessageItemLongClickAction.Builder(
                R.string.add,
                R.mipmap.icon_msg_emoji_add,
                filter = object : Filter {
                    override fun accept(message: UiMessage?): Boolean {
                        // 判断当前消息是否可以添加表情
                        return (message != null) && (message.message != null) && !TextUtils.isEmpty(message.message!!.messageId) && message.message!!.content is EmojiMessage

                    }
                },
                handler = LongClickActionHandler(this, 0)
            )
                .build()
        )



        // An action survives only if it has a builder whose filter accepts the message, with order
        // preserved. Example: a non-deleted text message with an id, sent by the current user,
        // with enable true keeps copy, favor, translation, delete, quote, select and recall, plus
        // forward when isForwardable allows. That gives up to 8 entries, which later means a
        // 5-column grid.
        actions = actions.filter { action ->
            action.builder != null && action.builder!!.filter != null && action.builder!!.filter!!.accept(uiMessage)
        }.toMutableList() as ArrayList<MessageItemLongClickAction>
        // false lets text messages in a TextView go to the selection branch first; the grid
        // follows through selectHideTask.
        showPopup(anchorView, uiMessage, actions, false)

    }

    /**
     * 显示长按对话框
     *
     * @param view 长按view
     */
    fun showPopup(
        view: View?,
        uiMessage: UiMessage?,
        actions: ArrayList<MessageItemLongClickAction>,
        isSelectDisabled: Boolean
    ) {
        // Returns without showing anything when there is no view or message to attach to.
        if (view == null || uiMessage == null || uiMessage.message == null) return
        // The selection branch needs the anchor itself to be a TextView; every other case, or a
        // call from selectHideTask, falls through to the action grid.
        if (uiMessage.message!!.content is TextMessage && view is TextView && !isSelectDisabled) {
            // Three selection-menu entries, each pairing an icon, a label and a click listener.
            val items = ArrayList<SelectTextHelper.Builder.ItemObject>()
            items.add(
                SelectTextHelper.Builder.ItemObject(
                    R.mipmap.icon_msg_copy,
                    view.context.getString(R.string.copy),
                    object :
                        SelectTextHelper.Builder.onSeparateItemClickListener {
                        override fun onClick() {
                            // Copies the stored selection rather than the whole message.
                            AppUtil.copyToClipboard(
                                view.context,
                                "text",
                                text.toString()
                            )
                            selectTextHelper?.dismiss()
                        }
                    }
                )
            )
            items.add(
                SelectTextHelper.Builder.ItemObject(
                    R.mipmap.icon_msg_select_all,
                    view.context.getString(R.string.select_all),
                    object :
                        SelectTextHelper.Builder.onSeparateItemClickListener {
                        override fun onClick() {
                            selectTextHelper?.dismiss()
                            selectTextHelper?.apply {
                                // 先隐藏游标和操作窗，再全选并重新显示
                                isHidden = true
                                startHandle?.popupWindow?.dismiss()
                                endHandle?.popupWindow?.dismiss()
                                operateWindow?.dismiss()
                                // Selects from offset 0 to the full length, so a 12-character
                                // message becomes the range 0..12.
                                selectText(0, textView.text.length)
                                isHidden = false
                                showCursorHandle(startHandle)
                                showCursorHandle(endHandle)
                                showOperateWindow()
                            }
                        }
                    }
                )
            )
            items.add(
                SelectTextHelper.Builder.ItemObject(
                    R.mipmap.icon_msg_share,
                    view.context.getString(R.string.forward),
                    object :
                        SelectTextHelper.Builder.onSeparateItemClickListener {
                        override fun onClick() {
                            // Hands the selected substring to the click event; this manager does
                            // not forward it itself.
                            clickEvent?.onForwardText(text.toString())
                            selectTextHelper?.dismiss()
                        }
                    }
                )
            )
            val builder = SelectTextHelper.Builder(view).apply {
                handleColor = ContextCompat.getColor(view.context, R.color.app_color)
                textSize = 30f
                selectedColor =
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorAccentTransparent
                    )
                popupEnabled = true
                styleRes = R.style.Base_Animation_AppCompat_Dialog
            }
            // Labels and listeners go into two parallel lists, so an item's index links its label
            // to its listener.
            items.forEach {
                builder.itemTextList.add(Pair(it.iconRes, it.text))
                builder.itemListenerList.add(it.listener)
            }
            builder.popupBackgroundRes = R.drawable.shape_color_4c4c4c_radius_8
            builder.popupArrowRes = R.mipmap.icon_arrow
            // A fresh helper is built on every call; any earlier helper is not reused.
            selectTextHelper = SelectTextHelper(builder)
            selectTextHelper?.setSelectListener(object : SelectTextHelper.OnSelectListener {
                // The setup below ends by calling this listener, so the action grid opens 130 ms
                // after the selection appears; removing the pending task first keeps repeated
                // calls from opening more than one grid.
                override fun onLongClick(v: View?) {
                    if (v != null) {
                        anchorView?.removeCallbacks(selectHideTask)
                        anchorView?.postDelayed(selectHideTask, 130)
                    }
                }

                override fun onTextSelected(content: CharSequence?) {
                    // Keeps the latest selection for the copy and forward items.
                    text = content?.toString()
                }

                override fun onDismiss() = Unit

                override fun onLinkClicked(url: String?) = Unit
            })
            selectTextHelper?.let { helper ->
                helper.textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    // Closes the selection UI when the message view leaves the window, so its
                    // popups do not outlive it.
                    override fun onViewDetachedFromWindow(v: View) {
                        helper.dismiss()
                    }
                })
                // Before each draw, a helper marked hidden is un-hidden and its handles and menu
                // are shown again; returning true lets the draw proceed.
                helper.preDrawListener = ViewTreeObserver.OnPreDrawListener {
                    if (helper.isHidden) {
                        helper.isHidden = false
                        helper.showCursorHandle(helper.startHandle)
                        helper.showCursorHandle(helper.endHandle)
                        helper.showOperateWindow()
                    }
                    true
                }
                helper.textView.viewTreeObserver.addOnPreDrawListener(helper.preDrawListener)
                // Any touch on the root view closes the selection, and returning false lets the
                // touch continue to other handlers.
                helper.rootTouchListener = View.OnTouchListener { _, _ ->
                    helper.dismiss()
                    false
                }
                helper.textView.rootView.setOnTouchListener(helper.rootTouchListener)
                helper.scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { }
                helper.textView.viewTreeObserver.addOnScrollChangedListener(helper.scrollChangedListener)
                // The operate window is created only once per helper.
                if (helper.operateWindow == null) {
                    helper.operateWindow = helper.OperateWindow(helper.context)
                }
                // Select-all mode ignores the touch point and covers the whole text.
                if (helper.selectAll) {
                    val textView = helper.textView
                    helper.dismiss()
                    helper.isHidden = false
                    if (helper.startHandle == null) {
                        helper.startHandle = helper.CursorHandle(true)
                    }
                    if (helper.endHandle == null) {
                        helper.endHandle = helper.CursorHandle(false)
                    }
                    // spannable is only set from a Spannable text; if it is still null afterwards,
                    // nothing is selected or shown.
                    if (textView.text is Spannable) {
                        helper.spannable = textView.text as Spannable
                    }
                    if (helper.spannable != null) {
                        helper.selectText(0, textView.text.length)
                        helper.showCursorHandle(helper.startHandle)
                        helper.showCursorHandle(helper.endHandle)
                        helper.showOperateWindow()
                    }
                } else {
                    // Touch coordinates are read before dismiss, which runs next.
                    val touchX = helper.touchX
                    val touchY = helper.touchY
                    helper.dismiss()
                    helper.isHidden = false
                    if (helper.startHandle == null) {
                        helper.startHandle = helper.CursorHandle(true)
                    }
                    if (helper.endHandle == null) {
                        helper.endHandle = helper.CursorHandle(false)
                    }
                    // 根据触摸点计算选中起始位置
                    val layout = helper.textView.layout
                    var startOffset: Int
                    if (layout != null) {
                        // The offset closest to the touch is taken; if that character's left edge
                        // lies right of the finger, the code steps one position left, so the
                        // selection starts under the finger.
                        startOffset = layout.getOffsetForHorizontal(layout.getLineForVertical(touchY), touchX.toFloat())
                        if (layout.getPrimaryHorizontal(startOffset).toInt() > touchX) {
                            startOffset = layout.getOffsetToLeftOf(startOffset)
                        }
                    } else {
                        // With no layout yet, -1 marks that no start could be found, which sends
                        // control to the fallback below.
                        startOffset = -1
                    }
                    // Example: a start of 4 and a selectLength of 2 give an end of 6; with a text
                    // length of 5, 6 - 1 >= 5 clamps the end to 5.
                    var endOffset = helper.selectLength + startOffset
                    if (helper.textView.text is Spannable) {
                        helper.spannable = helper.textView.text as Spannable
                    }
                    if (helper.spannable == null || endOffset - 1 >= helper.textView.text.length) {
                        endOffset = helper.textView.text.length
                    }
                    // Without a usable start or spannable, no selection is shown; only the
                    // listener is notified, which still schedules the action grid.
                    if (helper.spannable == null || startOffset < 0) {
                        helper.selectListener?.onLongClick(helper.textView)
                        return@let
                    }
                    var spannable = helper.spannable!!.subSequence(startOffset, endOffset) as Spannable
                    // 选中内容含图片时向后扩展，直到包含完整表情
                    run {
                        // Expansion runs only when the slice is non-empty and contains a
                        // SelectImageSpan; a lookup failure skips it.
                        if (TextUtils.isEmpty(spannable)) return@run
                        try {
                            val spans = SelectUtils.getSpans(spannable) ?: return@run
                            if ((spans as Array<*>).none { it is SelectImageSpan }) return@run
                        } catch (e: Exception) {
                            return@run
                        }
                        while (true) {
                            val current = spannable.toString()
                            val emojiMap = SelectTextHelper.emojiMap
                            // Each key of emojiMap is compiled as a regular expression, and growth
                            // stops once any of them matches somewhere in the current slice.
                            if (emojiMap.isNotEmpty() && emojiMap.keys.any { Pattern.compile(it).matcher(current).find() }) {
                                break
                            }
                            endOffset++
                            spannable = helper.spannable!!.subSequence(startOffset, endOffset) as Spannable
                        }
                    }
                    val selected = spannable.toString()
                    // If the slice ends in a split character that follows a non-split character,
                    // that last character is dropped, e.g. a word plus one trailing separator
                    // becomes just the word.
                    if (selected.length > 1) {
                        if (!SelectUtils.isSplitChar(selected[selected.length - 2])
                            && SelectUtils.isSplitChar(selected[selected.length - 1])
                        ) {
                            endOffset--
                        }
                    }
                    // Applies the final range and shows both handles and the menu.
                    helper.selectText(startOffset, endOffset)
                    helper.showCursorHandle(helper.startHandle)
                    helper.showCursorHandle(helper.endHandle)
                    helper.showOperateWindow()
                }
                // Schedules the action grid through selectHideTask, posted after 130 ms.
                helper.selectListener?.onLongClick(helper.textView)
            }
        } else {
            // With every action filtered out, nothing is shown at all.
            if (actions.isEmpty()) return
            // A new window is created on every call, and popWindow always refers to the newest
            // one.
            val window = LongClickPopWindow(view.context, view)
            popWindow = window
            val anchor = window.anchorView
            val context = window.context
            // The column count is the number of actions capped at 5, e.g. 3 actions make 3 columns
            // and 8 make 5 columns on two rows.
            if (actions.size > 5) {
                //一屏5个
                window.binding.rvList.layoutManager =
                    GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
            } else {
                window.binding.rvList.layoutManager = GridLayoutManager(
                    context, actions.size,
                    GridLayoutManager.VERTICAL, false
                )
            }
            window.binding.rvList.adapter = window.adapterLazy.value
            window.adapterLazy.value.submitList(actions)
            // Clicks pass the chosen action and the message to the window's callback, indexed into
            // the same list that was submitted.
            window.adapterLazy.value.setOnItemClickListener { adapter, view, position ->
                window.callback?.invoke(actions[position], uiMessage)
            }


            val displayWidth = DisplayUtils.getDisplayPxWidth() //屏幕像素宽度
            val displayHeight = DisplayUtils.getDisplayPxHeight(context) //屏幕像素高度
            val statusBarHeight =
                DensityUtil.getStatusBarHeight(context) //状态栏高度
            val anchorPosition =
                IntArray(2) //锚点绝对位置[x,y]
            anchor.getLocationOnScreen(anchorPosition)
            val anchorWidth: Int = anchor.width
            val anchorHeight: Int = anchor.height
            // Horizontal center of the anchor in screen pixels, which is the point the popup and
            // arrow aim at.
            val anchorCenterX = anchorPosition[0] + anchorWidth / 2
            // Width is 40 dp plus 52 dp per column, e.g. 3 actions give 196 dp by 68 dp; more than
            // 5 give 300 dp by 128 dp.
            if (actions.size > 5) {
                window.screenWidth = DisplayUtils.dp2px(40 + 5 * 52)
                window.screenHeight = DisplayUtils.dp2px(128)
            } else {
                window.screenWidth =
                    DisplayUtils.dp2px(actions.size * 52 + 40)
                window.screenHeight = DisplayUtils.dp2px(68)
            }
            // Space between the status bar and the top of the anchor.
            val topHeight = anchorPosition[1] - statusBarHeight
            // Above is used when that space fits the popup plus 20 dp, or when it is larger than
            // the space below the anchor. Example: 150 px above, a 136 px popup plus a 40 px
            // margin and 900 px below gives the position below.
            val isShowTop =
                topHeight > window.screenHeight + DisplayUtils.dp2px(20) ||
                        topHeight > displayHeight - anchorPosition[1] - anchorHeight

            // Above, the popup ends 12 dp over the anchor and uses ivArrow; below, it starts 12 dp
            // under the anchor and uses ivArrowUp.
            val contentY: Int = if (isShowTop) {
                window.binding.ivArrow.visibility = View.VISIBLE
                window.binding.ivArrowUp.visibility = View.GONE
                anchorPosition[1] - window.screenHeight - DisplayUtils.dp2px(12)
            } else {
                window.binding.ivArrow.visibility = View.GONE
                window.binding.ivArrowUp.visibility = View.VISIBLE
                anchorPosition[1] + anchorHeight + DisplayUtils.dp2px(12)
            }

            // Centers the popup on the anchor and clamps it to an 8 dp margin. Example: with a
            // 1080 px screen, a 600 px popup, an anchor center at 1000 and a 16 px margin, 700 +
            // 600 exceeds 1064, so x becomes 464.
            var contentX: Int = anchorCenterX - window.screenWidth / 2
            val margin: Int = DisplayUtils.dp2px(8)
            contentX = when {
                contentX < margin -> {
                    margin
                }

                contentX + window.screenWidth > displayWidth - margin -> {
                    displayWidth - window.screenWidth - margin
                }

                else -> {
                    contentX
                }
            }

            //显示popWindow
            window.popupWindow?.showAtLocation(anchor, Gravity.NO_GRAVITY, contentX, contentY)
            // The arrow points at the anchor center relative to the popup's left edge, kept
            // between 8 dp and the width minus 24 dp. Example from above: 1000 - 464 - 16 = 520,
            // under the 552 bound.
            var arrowOffset: Int = anchorCenterX - contentX - DisplayUtils.dp2px(8)
            arrowOffset = arrowOffset.coerceIn(
                DisplayUtils.dp2px(8),
                window.screenWidth - DisplayUtils.dp2px(24)
            )

            // Adjust arrow position based on message type
            if (uiMessage.message?.content is TextMessage) {
                if (uiMessage.message?.direction==Message.MessageDirection.SEND){
                    arrowOffset += DisplayUtils.dp2px(3)
                }else{
                    arrowOffset += DisplayUtils.dp2px(10)
                }
            }

            // Only the arrow made visible above receives the offset.
            if (isShowTop) {
                window.binding.ivArrow.translationX = arrowOffset.toFloat()
            } else {
                window.binding.ivArrowUp.translationX = arrowOffset.toFloat()
            }
            // Long-press feedback is requested even when the system-wide haptic setting is off.
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

    }

}
