/*
 * Renders one moment inside a self-inflated layout and hands every tap back to callbacks supplied
 * by the caller. bind sets the text, counts and selected states and attaches the listeners.
 * onRefreshLikeCount later rewrites only the like-count text. showForwardView fills a TextView
 * that the caller owns with a "forwarded by" line built from the moment's forward_post. The view
 * keeps no state apart from binding. Each bind call replaces every listener, so a recycled row
 * must be bound again before it shows a new moment.
 */
package io.token.talk.moment.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.app.common.utils.DisplayUtils

import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.etx.setIconDrawable
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.etx.setOnClick
import io.token.talk.moment.R
import io.token.talk.moment.databinding.LayoutMomentViewBinding

class MomentView(
    ctx: Context,
    at: AttributeSet
) : LinearLayoutCompat(ctx, at) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view during
     * construction.
     */
    val binding: LayoutMomentViewBinding =
        LayoutMomentViewBinding.inflate(LayoutInflater.from(ctx), this, true)

    /**
     * The tapped view is passed back to the like, collect and forward callbacks, so the caller can
     * flip its selected state and enable or disable it.
     */
    fun bind(
        moment: MomentInfo,
        isDetail: Boolean,
        onClickLike: (TextView) -> Unit,
        onClickComment: () -> Unit,
        onClickCollect: (ImageView) -> Unit,
        onClickForward: (ImageView) -> Unit,
        onLinkClick: (Boolean) -> Unit = {}
    ) {
        with(binding) {
            mtvContent.isVisible = true
            mtvContent.bind(moment, isDetail, onLinkClick)

            tvLikeCount.setIconDrawable(R.drawable.like_selector, DisplayUtils.dp2px(18))
            tvLikeCount.text = moment.like_count.toString()
            // The selected state picks the liked or unliked image from like_selector.
            tvLikeCount.isSelected = moment.is_liked
            tvLikeCount.setOnClick {
                onClickLike(tvLikeCount)
            }

            // Collect and forward have no count; only their selected state mirrors the model.
            ivCollect.isSelected = moment.is_collected
            ivForward.isSelected = moment.is_forwarded

            tvComment.setIconDrawable(R.mipmap.icon_moment_comment, DisplayUtils.dp2px(18))
            tvComment.text = moment.comment_count.toString()
            tvComment.setOnClick {
                onClickComment()
            }

            ivForward.setOnClick {
                onClickForward(ivForward)
            }

            ivCollect.setOnClick {
                onClickCollect(ivCollect)
            }
        }

    }

    /**
     * Only the text changes; the caller keeps the selected state in step.
     */
    fun onRefreshLikeCount(likeCount: Int) {
        binding.tvLikeCount.text = likeCount.toString()
    }

    fun showForwardView(tvOperate: TextView, userId: String, moment: MomentInfo?, isUserCenter: Boolean) {
        val forwardPost = moment?.forward_post

        // The line is hidden when there is no forward_post or its forward list is null or empty.
        if (forwardPost == null || forwardPost.forward.isNullOrEmpty()) {
            tvOperate.isVisible = false
        } else {
            tvOperate.isVisible = true
            // In the user center the names are not used, so s stays empty. One forwarder shows the
            // "you" string when their id matches the stored user id, or else their name.
            val s = (if (isUserCenter) "" else {
                if (forwardPost.forward != null && forwardPost.forward?.size == 1) {
                    val user = forwardPost.forward?.first()
                    val forwardUserId = user?.user_id
                    if (forwardUserId == SpTokenTalkUtils.getUserId()) tvOperate.context.getString(R.string.you) else user?.name
                } else {
                    val builder = StringBuilder()
                    val forwardUsers = forwardPost.forward
                    if (forwardUsers != null) {
                        val iterator = forwardUsers.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            val userId1 = element.user_id
                            if (userId1 == SpTokenTalkUtils.getUserId()) {
                                builder.append(tvOperate.context.getString(R.string.you))
                            } else {
                                // Long names are shortened to the first two and last three characters
                                var name = element.name
                                // TextUtils.isEmpty treats both null and "" as empty, so a missing
                                // name adds nothing between the separators.
                                if (TextUtils.isEmpty(name)) {
                                    name = ""
                                } else {
                                    try {
                                        // For example, "abcdefgh" becomes "ab" + "..." + "fgh" =
                                        // "ab...fgh". Names of six characters or fewer are kept
                                        // whole.
                                        if (name!!.length >= 7) {
                                            name = name.take(2) + "..." + name.drop(name.length - 3)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        name = name.toString()
                                    }
                                }
                                builder.append(name)
                            }
                            // A separator follows every entry, the last one included.
                            builder.append("、")
                        }
                    }
                    val s = builder.toString()
                    // This branch is reached only with two or more forwarders, so the builder is
                    // never empty and dropping its last character removes only the trailing
                    // separator.
                    s.substring(0, builder.length - 1)
                }
            })

            //显示
            if (isUserCenter) {
                //用户中心

                tvOperate.text = if (userId == SpTokenTalkUtils.getUserId()) {
                    tvOperate.context.getString(R.string.moment_has_forwarded_you)
                } else {
                    // When the user cache has no entry, the moment's own username is used. A space
                    // is appended before formatting.
                    val userInfo = TTUserInfoManager.getInstance().getUserInfo(userId)
                    tvOperate.context.getString(
                        R.string.moment_has_forwarded,
                        (userInfo?.userName ?: moment?.username) + " "
                    )
                }


            } else {
                //列表
                tvOperate.text = if (forwardPost.count > 1) {
                    // The count is taken from forwardPost.count, not from the size of the list.
                    // With a count of 5 the names are shown followed by "5".
                    tvOperate.context.getString(R.string.moment_has_forwarded_more, s.plus(" "), forwardPost.count.toString())
                } else {
                    tvOperate.context.getString(R.string.moment_has_forwarded, s.plus(" "))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
