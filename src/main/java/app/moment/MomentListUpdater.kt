/*
 * Handles two asynchronous results for the moment lists, chosen by action, with its inputs passed
 * untyped in first, second and third. Action 0 merges a page of second-level replies into a Ref
 * holder and stores them, highest id first, on the parent comment at position. Any other action
 * runs after a repost: unless the result is true, it removes the moment's repost entry from the
 * list adapter, or else clears the forwarded flag at position and broadcasts refresh code 6.
 */
package app.moment

import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.network.entity.moment.MomentComment
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.moment.MomentDetailsActivity
import java.util.stream.Collectors
import kotlin.jvm.internal.Ref

class MomentListUpdater(val position: Int, val action: Int, val first: Any?, val second: Any?, val third: Any?) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (action) {
            0 -> {
                // 加载二级评论
                val replies = first as Ref.ObjectRef<ArrayList<MomentCommentInfo>?>
                val comment2: MomentCommentInfo = second as MomentCommentInfo
                val activity = third as MomentDetailsActivity
                val comment1 = p as MomentComment?
                if (comment1 != null) {
                    val comments = comment1.comments
                    if (comments != null && comments.isNotEmpty()) {
                        if (replies.element == null) {
                            replies.element = ArrayList<MomentCommentInfo>()
                        }
                        replies.element?.addAll(comment1.comments ?: ArrayList<MomentCommentInfo>())
                    }
                }
                comment2.state = 0
                comment2.replies = replies.element ?: ArrayList()
                // This replaces the previous line's value with a copy sorted by descending id,
                // e.g. ids 3, 9, 5 become 9, 5, 3; a null element leaves replies null.
                comment2.replies = replies.element?.stream()?.collect(Collectors.toList())
                    ?.sortedWith(compareByDescending { it.id })?.toMutableList()
                activity.commentAdapter.set(position, comment2)
            }
            else -> {
                val refreshAdapter = first as BaseItemAdapter<MomentInfo, *>?
                val momentInfo = second as MomentInfo
                val updateItem = third as Function0<Unit>
                val doRepost = p as Boolean
                // 转发完成后的回调
                if (doRepost) return
                if (refreshAdapter == null) return
                val list = refreshAdapter.items ?: return
                val size = list.size
                var removed = false
                for (i in 0 until size) {
                    val element = refreshAdapter.items[i]
                    if (element.id == momentInfo.id) {
                        // Only a matching entry with a positive forward_post count is treated as
                        // the repost; other matches are skipped and the loop goes on.
                        if (element.forward_post?.count ?: 0 > 0) {
                            refreshAdapter.removeAt(i)
                            // 移除转发产生的条目，并重置列表中原动态的转发状态
                            if (refreshAdapter.items.isEmpty()) {
                                // When the removal empties the list, updateItem runs instead of
                                // the per-item reset.
                                updateItem.invoke()
                            } else {
                                refreshAdapter.items.forEachIndexed { index, t ->
                                    if (t.id == momentInfo.id) { // 被转发的
                                        t.is_forwarded = false
                                        refreshAdapter.set(index, t)
                                    }
                                }
                            }
                            removed = true
                            break
                        }
                    }
                }
                if (removed) return
                momentInfo.is_forwarded = false
                refreshAdapter.set(position, momentInfo)
                LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), MomentRefreshEvent::class.java)
                    .post(MomentRefreshEvent(momentInfo, refreshAdapter, 6))
            }
        }
    }
}
