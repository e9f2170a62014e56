/*
 * Routes each value emitted to this observer to one screen, picked by the kind fixed at
 * construction: login-state navigation, dismissing a progress dialog, an emoji GIF refresh,
 * scrolling the moment list to top, or syncing one changed moment into a moment list. Every branch
 * casts target without a check, and most also cast the value, so the caller must pair each kind
 * with a target and event of the matching type. Kind 1 and any value above 5 fall into the last
 * branch.
 */
package app.callback

import androidx.lifecycle.Observer

import com.app.common.widget.progress.ProgressDialogFragment

import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.base.module.livebus.RvScrollToTop
import io.token.talk.main.DeepLinkActivity
import io.token.talk.moment.MomentFragment
import io.token.talk.moment.MomentListFragment
import io.token.talk.moment.MomentUserListFragment

/**
 * 根据 kind 把收到的事件交给 target 处理
 */

class DispatchObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Only target and the emitted value drive the result; nothing is stored between calls.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                (target as DeepLinkActivity).also {
                    val n = o as LoginStateEvent
                    // Only SUCCESS, NEED_VALIDA and VALIDA_FAILED lead to navigateOnLaunch; any
                    // other login state is ignored.
                    when (n.state) {
                        LoginStateEnum.SUCCESS,
                        LoginStateEnum.NEED_VALIDA,
                        LoginStateEnum.VALIDA_FAILED,
                        -> {
                            it.navigateOnLaunch()
                        }
                        else -> {

                        }
                    }
                }
            }
            2 -> {
                (target as ProgressDialogFragment).also {
                    // The emitted value is never read, so any emission dismisses the dialog.
                    it.dismiss()
                }
            }
            3 -> {
                (target as EmojiGifFragment).also {
                    // A zero delay still runs refreshRunnable on a later pass of the handler's
                    // queue, not inside this callback.
                    it.handler.postDelayed(it.refreshRunnable, 0L)
                }
            }
            4 -> {
                (target as MomentFragment).also {
                    val scrollToTop = o as RvScrollToTop
                    // Only position 1 acts; the ViewPager's current page index selects the entry
                    // in fragments, which must be a MomentListFragment.
                    if (scrollToTop.position == 1) {
                        (it.fragments[it.binding.viewPager.currentItem] as MomentListFragment).smoothScrollToTop()
                    }
                }
            }
            5 -> {
                (target as MomentListFragment).also {
                    val scrollToTop = o as MomentRefreshEvent
                    val adapter = scrollToTop.adapter
                    val momentInfo = scrollToTop.momentInfo
                    // 事件来自当前 adapter 时不再处理
                    if (adapter == null || it.mItemAdapter != scrollToTop.adapter) {
                        // shouldScroll true removes the matching moment; false replaces it in
                        // place with the event's copy.
                        if (scrollToTop.shouldScroll) {
                            // Items are matched by id, and only the first match is changed, so
                            // duplicate ids leave later copies untouched.
                            for (child in it.mItemAdapter.items.indices) {
                                if ((it.mItemAdapter.items[child] as MomentInfo).id == momentInfo?.id) {
                                    // Stopping right after removeAt matters because the index
                                    // range was fixed before the list shrank.
                                    it.mItemAdapter.removeAt(child)
                                    break
                                }
                            }
                        } else {
                            for (child in it.mItemAdapter.items.indices) {
                                if ((it.mItemAdapter.items.get(child) as MomentInfo).id == momentInfo?.id) {
                                    // When the event carries no moment, nothing is replaced.
                                    momentInfo?.let { item -> it.mItemAdapter.set(child, item) }
                                    break
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as MomentUserListFragment).also {
                    // Same handling as kind 5, applied to the user moment list's adapter.
                    val scrollToTop = o as MomentRefreshEvent
                    val adapter = scrollToTop.adapter
                    val momentInfo = scrollToTop.momentInfo
                    // 事件来自当前 adapter 时不再处理
                    if (adapter == null || it.mItemAdapter != scrollToTop.adapter) {
                        if (scrollToTop.shouldScroll) {
                            for (child in it.mItemAdapter.items.indices) {
                                if ((it.mItemAdapter.items[child] as MomentInfo).id == momentInfo?.id) {
                                    it.mItemAdapter.removeAt(child)
                                    break
                                }
                            }
                        } else {
                            for (child in it.mItemAdapter.items.indices) {
                                if ((it.mItemAdapter.items.get(child) as MomentInfo).id == momentInfo?.id) {
                                    momentInfo?.let { item -> it.mItemAdapter.set(child, item) }
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
