/*
 * Handles the moment details page's callbacks by action code, reading and writing state kept on
 * the activity: the moment, page counters, reply target and comment adapter. Action 0 posts the
 * input text and sends success to a new instance with action 5, which clears the input and inserts
 * the reply or top-level comment. Action 1 takes each comment page, 4 stores the loaded moment,
 * and 6 opens the more menu, whose completion (3) broadcasts refresh code 10 and closes the page.
 * Any other code, such as 8 from a forward, broadcasts code 14.
 */
package app.moment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.common.utils.DisplayUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.chat.emoji.TaskRunnable
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.network.entity.moment.MomentComment
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.mine.RouteActionHandler
import io.token.talk.moment.MomentDetailsActivity
import io.token.talk.moment.widget.MomentViewBind

class MomentDetailsCallback(val activity: MomentDetailsActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val activity = activity
        when (action) {
            0 -> {
                // 点击发送评论
                activity.isKeyboardShown = true
                KeyboardUtils.hideSoftInput(activity.binding.etComment)
                val comment = activity.binding.etComment.textOf()
                // Success goes to action 5 of a new callback; replyCommentId decides there whether
                // the result is a reply or a top-level comment.
                HttpMomentRequest.momentComment(activity.mActivity.lifecycleScope, "${activity.momentInfo?.id}", comment,
                    activity.replyCommentId, MomentDetailsCallback(activity, 5), onFinish = { MomentDetailsAction(activity, 2).invoke() })
            }
            1 -> {
                // 评论分页功能
                val comment2 = p as MomentComment?
                val list: ArrayList<MomentCommentInfo>? = comment2?.comments
                // A full page means more may follow: with pageSize 10, 10 items set hasNextPage
                // and 9 do not, and a null or empty list never does.
                val hasNextPage = list != null && !list.isEmpty() && list.size >= activity.pageSize

                // The first page gets two blank entries at rows 0 and 1. If no real comments
                // follow, a third blank is added so that row 2 exists for action 5. A null list
                // stays null and is submitted as null.
                if (activity.page == 1) {
                    list?.add(0, MomentCommentInfo())
                    list?.add(1, MomentCommentInfo())
                    if ((list?.size ?: 0) <= 2) {
                        list?.add(MomentCommentInfo())
                    }
                    activity.commentAdapter.submitList(list)
                    activity.binding.rvMoment.scrollToPosition(0)
                } else {
                    if (list != null) {
                        activity.commentAdapter.addAll(list)
                    }
                }

                if (activity.commentAdapter.items.isNotEmpty()) {
                    activity.commentAdapter.stateView = null
                }

                val loadedState = LoadState.NotLoading(!hasNextPage)
                activity.helper.trailingLoadState = loadedState
                if (hasNextPage) {
                    activity.page++
                } else {
                    if (list == null) {
                        if (activity.page == 1) {
                            activity.helper.trailingLoadState = LoadState.None
                        }
                    } else {
                        // list.size here includes the blanks added above: with pageSize 10, 8
                        // comments give size 10 and LoadState.None, while 9 give size 11 and keep
                        // NotLoading(true).
                        if (activity.page == 1 && list.size <= activity.pageSize) {
                            activity.helper.trailingLoadState = LoadState.None
                        }
                    }
                }

                activity.handler.postDelayed(TaskRunnable(activity, 3), 1000)
            }
            2 -> {
                // 调节Loading view布局大小
                val holder = p as QuickViewHolder
                val footGroup = holder.getView<View>(io.token.talk.base.module.R.id.footView)
                val params = footGroup.layoutParams
                params.width = DisplayUtils.getDisplayPxWidth()
                params.height = DisplayUtils.dp2px(activity.mActivity, 30f)
                footGroup.layoutParams = params
            }
            // momentInfo must be set here, since the !! throws before finish is reached.
            3 -> {
                // 更多菜单操作完成：通知刷新并关闭页面
                LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), MomentRefreshEvent::class.java)
                    .post(MomentRefreshEvent(activity.momentInfo!!, null, 10))
                activity.finish()
            }
            4 -> {
                // 保存动态详情数据
                activity.momentInfo = p as MomentInfo?
            }
            5 -> {
                // 当前用户评论成功的回调
                val comment2 = p as MomentCommentInfo?
                activity.binding.etComment.setText("")
                activity.binding.etComment.setHint(io.token.talk.moment.R.string.input_content)
                // A positive replyCommentId marks a reply; a replyIndex of 0 or less means the row
                // is looked up by id.
                if (activity.replyCommentId > 0) {
                    if (activity.replyIndex <= 0) {
                        // indexOfFirst gives -1 when no row matches, and the items read below then
                        // throws.
                        activity.replyIndex = activity.commentAdapter.items.indexOfFirst { it.id == activity.replyCommentId }
                    }
                    val comment = activity.commentAdapter.items[activity.replyIndex]
                    comment.reply_count += 1
                    // The new reply is placed first, e.g. [r2, r1] becomes [new, r2, r1]; a null
                    // result places a blank entry instead.
                    comment.replies = listOf(comment2 ?: MomentCommentInfo()) + comment.replies.orEmpty()
                    activity.commentAdapter.set(activity.replyIndex, comment)
                    activity.commentAdapter.notifyItemChanged(activity.replyIndex)
                    activity.binding.rvMoment.scrollToPosition(activity.replyIndex)
                    // Both fields reset to 0, so the next send is top-level unless a reply target
                    // is chosen again.
                    activity.replyCommentId = 0
                    activity.replyIndex = 0
                } else {
                    comment2?.let {
                        activity.momentInfo?.apply {
                            comment_count += 1
                        }
                        // Row 1 is rebound after comment_count grows.
                        activity.commentAdapter.notifyItemChanged(1)
                        // Row 2 follows the two blank rows from page one; a blank last item is the
                        // placeholder added for a first page with no comments.
                        val last = activity.commentAdapter.items.last()
                        // 最后一项为空占位时替换，否则插入到评论列表首位
                        if (last.id == 0 && TextUtils.isEmpty(last.user_code)) {
                            activity.commentAdapter.set(2, it)
                        } else {
                            activity.commentAdapter.add(2, it)
                        }
                        activity.binding.rvMoment.scrollToPosition(1)
                    }
                }
            }
            6 -> {
                // 更多菜单
                val imageView = p as View
                val bind = MomentViewBind()
                bind.ctx = activity
                // Menu completion goes to action 3 of a new callback; the extra lambda runs
                // RouteActionHandler with action 21.
                bind.showMoreMenu(0, imageView, activity.momentInfo, MomentDetailsCallback(activity, 3), { RouteActionHandler(21).invoke() })
            }
            7 -> {
                // 输入框内容改变
                val content = p as String
                activity.binding.btnSend.isEnabled = !TextUtils.isEmpty(content)
            }
            else -> {
                // 转发状态回调
                LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), MomentRefreshEvent::class.java)
                    .post(MomentRefreshEvent(activity.momentInfo!!, null, 14))
            }
        }
    }
}
