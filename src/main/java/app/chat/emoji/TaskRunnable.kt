/*
 * TaskRunnable runs small deferred UI and storage tasks, each tied to one target object, so that a
 * single Runnable type can be posted to handlers or views. The kind picks the task and says how
 * target is cast; a mismatched pair fails with ClassCastException. Some kinds guard themselves
 * with state flags, so that a task posted before its target changed does nothing. Examples are the
 * timers' scheduled flag and pending map, the moment screen's isGoComment flag and the text
 * helper's disabled flag. The last three kinds undo a hide animation on a floating chat view.
 */
package app.chat.emoji

import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.chat.RealmLoadAction
import app.chat.callbacks.MenuCallback
import app.callback.LambdaDispatcher
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldazo.im.JIMConst
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.pv.lazyValue
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.business.voice.VoicePlayer
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment
import io.token.talk.base.module.im.message.longclick.SelectTextHelper
import io.token.talk.im.activity.GroupNoticeActivity
import io.token.talk.im.databinding.ActivityGroupNoticeBinding
import io.token.talk.im.widget.BackToBottomView
import io.token.talk.im.widget.MentionMsgView
import io.token.talk.im.widget.UnReadMsgView
import io.token.talk.moment.MomentDetailsActivity
import io.token.talk.moment.widget.MomentTextView

/** Runs one of several posted tasks on [target], chosen by [kind]. */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 ->
                EmojiGifRepository.get().runTransaction(RealmLoadAction(SpTokenTalkUtils.getUserId(), LambdaDispatcher(target as EmojiGifFragment, 13)::invoke))
            1 -> run { val t = target as TimerCountdownFinish
                // A timer that was cancelled clears scheduled, so a stale post does nothing.
                if (t.scheduled) {
                    val p = TimerCountdownFinish.pending
                    // Fires only if this timer is still the one registered under its tag; a newer
                    // timer with the same tag makes this post a no-op.
                    if (t == p[t.tag]) {
                        t.scheduled = false
                        t.onFinish()
                        // The check is repeated under the lock, so an entry that onFinish or
                        // another thread put under the same tag is not removed.
                        synchronized(TimerCountdownFinish.Companion) {
                            if (t == p[t.tag]) p.remove(t.tag)
                        }
                    }
                }}
            // Same guard as kind 1, for the lifecycle-aware timer and its own pending map and
            // lock.
            2 -> run { val t = target as TimerCountdownFinishLifecycle
                if (t.scheduled) {
                    val p = TimerCountdownFinishLifecycle.pending
                    if (t == p[t.tag]) {
                        t.scheduled = false
                        t.onFinish()
                        synchronized(TimerCountdownFinishLifecycle.Companion) {
                            if (t == p[t.tag]) p.remove(t.tag)
                        }
                    }
                }}
            3 -> run { val activity = target as MomentDetailsActivity
                // The flag is cleared before scrolling, so the jump to the first comment (position
                // 1) happens only once, and only when comments exist.
                if (activity.momentIntent.isGoComment && activity.commentAdapter.items.isNotEmpty()) {
                    activity.momentIntent.isGoComment = false
                    activity.layoutManager?.scrollToPositionWithOffset(1,0)
                } }
            4 -> run { val h = target as SelectTextHelper
                // When disabled, the task leaves the popup and cursor handles alone.
                if (!h.disabled) {
                    if (h.popup != null) h.dismissPopup()
                    h.startHandle?.let { h.updateCursor(it) }
                    h.endHandle?.let { h.updateCursor(it) }
                } }
            5 -> run { val v = target as MomentTextView
                val b = v.binding
                // Text that already fits within maxLines is left untouched.
                if (b.tvContent.lineCount <= v.maxLines) {
                    return@run
                }
                // The layout is null until the view has been laid out; the task then gives up.
                val layout = b.tvContent.layout ?: return@run
                val str = b.tvContent.text.toString()
                // Example: maxLines 3, line end 120, text length 200: endPosition becomes 117,
                // giving 117 characters plus "...", 120 in all. If endPosition drops below 0, the
                // text becomes just "...".
                var endPosition = layout.getLineEnd(v.maxLines - 1)
                if (endPosition < str.length) {
                    // Leave room for the ellipsis at the end of the last visible line
                    endPosition -= 3
                    val text = str.substring(0, if (endPosition < 0) 0 else endPosition) + "..."
                    b.tvContent.text = text
                } }
            // Glide requires clearDiskCache to be called off the main thread.
            6 -> Glide.get(target as FragmentActivity).clearDiskCache()
            7 -> (target as MenuCallback)(0L)
            8 -> run { val player = target as VoicePlayer
                (lazyValue.value as Handler).post(com.google.android.exoplayer2.util.DeferredCallRunnable(27, okio.DispatchingFunction(player, 1), player)) }
            // Kinds 9 and 10 (internals of the list library's load-state adapters) are left out.
            11 -> {
                val wallet = target as Wallet
                // The wallet is marked as needing validation in the repository before the failure
                // event goes out on the bus, which uses the event class's simple name as its key.
                WalletRepository.getInstance().updateLoginState(wallet.address, LoginStateEnum.NEED_VALIDA)
                LiveEventBus.get(LoginStateEvent::class.simpleName.toString(), LoginStateEvent::class.java).post(LoginStateEvent(LoginStateEnum.VALIDA_FAILED))
            }
            12 -> {
                // A null config is skipped; otherwise it is serialized with fastjson and passed to
                // putValue along with "system_config".
                val config = target as SysConfigEntity?
                if (config != null) {
                    val spUtils = SpUtils.getInstance()
                    val json = JSON.toJSONString(config)
                    spUtils.putValue(json, "system_config")
                }
            }
            13 -> {
                KeyboardUtils.showSoftInput(((target as GroupNoticeActivity).binding as ActivityGroupNoticeBinding).etContent)
            }
            14 -> {
                (target as ShareDialogFragment).dismiss()
            }
            15 -> {
                (target as JIMConst.IResultCallback<*>?)?.onError(21005)
            }
            16 -> run { val v = target as BackToBottomView
                // Resets translation, alpha and animation after hiding, so the view shows again
                // from its default state.
                v.visibility = View.GONE
                v.translationX = 0f
                v.alpha = 1f
                v.clearAnimation() }
            17 -> run { val v = target as MentionMsgView
                v.visibility = View.GONE
                v.translationX = 0f
                v.alpha = 1f
                v.clearAnimation() }
            else -> run { val v = target as UnReadMsgView
                v.visibility = View.GONE
                v.translationX = 0f
                v.alpha = 1f
                v.clearAnimation() }
        }
    }
}
