/*
 * A Runnable that carries one of several deferred actions, holding its arguments in four untyped
 * fields and choosing what to do by the integer kind in run(). Kind 0 passes a future completer, a
 * value, the flag and a ListenableFuture to Futures.h. Kind 1 passes a Recorder, SurfaceRequest,
 * Timebase and the flag to Recorder.k. Kind 2 reports a mute status result to a callback. Every
 * other kind updates the conversation message list after a refresh, according to a
 * MessageRefreshType. The typed constructors fix kind at 0 or 2, while the general constructor
 * accepts any kind, so its callers must supply field types that match the casts in run().
 */
package androidx.camera.core.impl.utils.futures

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.Timebase
import androidx.camera.video.Recorder
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversation.ConversationFragmentCallback
import com.app.common.logger.LogUtils
import com.app.common.utils.AnimationUtil
import com.chad.library.adapter4.loadState.LoadState
import com.google.common.util.concurrent.ListenableFuture
import com.raldazo.im.interfaces.IMessageManager
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.message.enums.MessageRefreshType
import io.token.talk.im.conversation.ConversationFragment
import io.token.talk.im.conversation.LazyInitCallback
import io.token.talk.im.databinding.FragmentConversationBinding

/**
 * Runnable whose action is chosen by [kind]; the meaning of [first], [second],
 * [third] and [flag] depends on that kind.
 */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 and 2 come from the typed constructors; 1 and every
     * other value can only come from the general constructor.
     */
    val kind: Int
    /**
     * The first, second and third fields are untyped slots that run() casts per kind. For kind 1,
     * for example, first must be a Recorder, second a SurfaceRequest and third a Timebase, or
     * run() throws ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val flag: Boolean

    /**
     * Stores the value in second and the future in third, the order in which branch 0 reads them
     * back.
     */
    constructor(
        completer: CallbackToFutureAdapter.Completer<*>,
        value: Any?,
        flag: Boolean,
        future: ListenableFuture<*>,
    ) {
        kind = 0
        first = completer
        second = value
        this.flag = flag
        third = future
    }

    /**
     * The parameter order differs from the field order: target goes to second and list to third,
     * and flag is later passed first to onSuccess.
     */
    constructor(
        callback: IMessageManager.IGetMuteStatusCallback,
        flag: Boolean,
        target: String?,
        list: List<*>?,
    ) {
        kind = 2
        first = callback
        this.flag = flag
        second = target
        third = list
    }

    /**
     * Nothing checks that kind matches the argument types, so a mismatch only surfaces when run()
     * casts the fields.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flag: Boolean,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }

    override fun run() {
        // The else branch covers every kind other than 0, 1 and 2, including negative values.
        when (kind) {
            0 -> {
                val completer = first as CallbackToFutureAdapter.Completer<*>
                val future = third as ListenableFuture<*>
                Futures.h(completer, second, flag, future)
            }
            1 -> {
                val self = first as Recorder
                val request = second as SurfaceRequest
                val timebase = third as Timebase
                Recorder.k(self, request, timebase, flag)
            }
            2 -> {
                val callback = first as IMessageManager.IGetMuteStatusCallback
                // These are nullable casts, so a null target or list reaches onSuccess unchanged.
                val target = second as String?
                val list = third as List<*>?
                callback.onSuccess(flag, target, list)
            }
            else -> {
                val type = first as MessageRefreshType
                val fragment = second as ConversationFragment
                val callback = third as LazyInitCallback

                // Only the INIT branch uses this variable.
                var manager: LinearLayoutManager? = null

                when (type) {
                    MessageRefreshType.INIT -> {
                        try {
                            val itemCount = fragment.messageAdapter.getItemCount()
                            // With 10 items this scrolls to position 9 at offset 0, bringing the
                            // last message to the start edge. An empty list skips the scroll.
                            if (itemCount > 0) {
                                val layoutManager = (fragment.binding as FragmentConversationBinding).rvList.getLayoutManager()
                                if (layoutManager is LinearLayoutManager) {
                                    manager = layoutManager
                                } else {
                                    manager = null
                                }
                                if (manager != null) {
                                    manager.scrollToPositionWithOffset(itemCount - 1, 0)
                                }
                            }

                            // This is skipped if reading the adapter or layout manager throws
                            // first.
                            fragment.isPendingRefresh = true
                        } catch (e: Exception) {
                            JIMConstant.addJimPrefix(fragment.TAG)
                            // A failure is only logged at debug level, and the finally block still
                            // runs.
                            LogUtils.d("Error in handleInitRefresh: " + e.message)
                        } finally {
                            // Because this runs in finally, the list fades in and the callback is
                            // notified whether or not the scroll failed. The callback receives the
                            // inverse of flag, so a flag of true reports false.
                            AnimationUtil.get().fadeIn((fragment.binding as FragmentConversationBinding).rvList, 200)
                            callback.onLoadStateChanged(
                                !flag,
                                LoadState.None,
                            )
                        }
                        return
                    }

                    // The MENTION, UN_READ_MESSAGE and INDEX_MESSAGE branches run identical steps:
                    // report NotLoading(false), scroll to position 0 and fade the list in.
                    MessageRefreshType.MENTION -> {
                        callback.onLoadStateChanged(false, LoadState.NotLoading(false))
                        (fragment.binding as FragmentConversationBinding).rvList.scrollToPosition(0)
                        AnimationUtil.get().fadeIn((fragment.binding as FragmentConversationBinding).rvList, 200)
                        return
                    }

                    MessageRefreshType.UN_READ_MESSAGE -> {
                        callback.onLoadStateChanged(false, LoadState.NotLoading(false))
                        (fragment.binding as FragmentConversationBinding).rvList.scrollToPosition(0)
                        AnimationUtil.get().fadeIn((fragment.binding as FragmentConversationBinding).rvList, 200)
                        return
                    }

                    MessageRefreshType.INDEX_MESSAGE -> {
                        callback.onLoadStateChanged(false, LoadState.NotLoading(false))
                        (fragment.binding as FragmentConversationBinding).rvList.scrollToPosition(0)
                        AnimationUtil.get().fadeIn((fragment.binding as FragmentConversationBinding).rvList, 200)
                        return
                    }

                    // This branch has no early return, but it is the last step of run() anyway.
                    MessageRefreshType.JUMP_TO -> {
                        (fragment.binding as FragmentConversationBinding).rvList.scrollToPosition(0)
                        fragment.showBackToBottomButton()
                        AnimationUtil.get().fadeIn((fragment.binding as FragmentConversationBinding).rvList, 200)
                        // Release is called with the same "JUMP_TO" key that the new countdown
                        // below is started with.
                        TimerCountdownFinishLifecycle.lock.release("JUMP_TO")
                        val safeEmit = callback.host
                        // The countdown receives the host's activity, 800, and a
                        // ConversationFragmentCallback built from the host with 6.
                        TimerCountdownFinishLifecycle(
                            "JUMP_TO",
                            safeEmit.mActivity,
                            800,
                            ConversationFragmentCallback(safeEmit, 6),
                        ).start()
                        // Finishes by passing NotLoading(false) to fragment.helper.d.
                        fragment.helper.d(LoadState.NotLoading(false))
                    }
                }
            }
        }
    }
}
