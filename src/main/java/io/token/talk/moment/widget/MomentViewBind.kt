/*
 * Binds a moment row held by a list adapter and carries out the like, collect, forward and
 * more-menu actions that the row's buttons trigger. ctx must be set to a FragmentActivity before
 * any action runs, because each request takes that activity's lifecycleScope and the dialog and
 * menu are built on it. isUserCenter switches the row between a timeline look, with a left line
 * column and no avatar, and a plain list look. The toggles flip the button before the request,
 * flip the model field on success, and re-enable the button in the trailing block passed to the
 * request.
 */
package io.token.talk.moment.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.message.viewclick.MomentItemAction
import app.message.viewclick.MomentMoreClickListener
import app.moment.MomentLikeClickAction

import com.app.common.dialog.AlertDialog
import com.app.common.etx.setOnClick
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.etx.setOnClick as setModuleOnClick
import io.token.talk.moment.R
import io.token.talk.moment.enums.MomentMoreEnum
import io.token.talk.moment.menu.MomentMenuPop

class MomentViewBind {
    /**
     * True in a user's own timeline. It chooses the left column and the user-center wording in
     * showForwardView.
     */
    var isUserCenter = false
    var isEditable = false
    /**
     * Cast to FragmentActivity by every request and dialog below.
     */
    lateinit var ctx: Context

    fun bindItem(
        mAdapter: BaseItemAdapter<*, *>,
        holder: QuickViewHolder,
        position: Int,
        item: MomentInfo?, userId: String, onRefresh: () -> Unit,
        onShowNotification: (showTipsText: Boolean) -> Unit
    ) {
        val ivAvatar = holder.getView<AvatarView>(R.id.ivAvatar)
        val flLeft = holder.getView<FrameLayout>(R.id.flLeft)
        val llContent = holder.getView<LinearLayout>(R.id.llContent)
        // The layout params are changed in place. Both branches set marginStart, so a recycled row
        // never keeps the other mode's margin.
        val maLp = llContent.layoutParams as FrameLayout.LayoutParams
        if (isUserCenter) {
            // The first row hides the connector above it.
            if (position == 0) {
                holder.setGone(R.id.ivLeftTopLine, true)
            } else {
                holder.setVisible(R.id.ivLeftTopLine, true)
            }
            // An is_top value of 1 marks a pinned moment; any other value shows the normal icon.
            if (item != null && item.is_top==1) {
                holder.setImageResource(R.id.ivLeftLine, R.mipmap.icon_moment_top_press)
            } else {
                holder.setImageResource(R.id.ivLeftLine, R.mipmap.icon_moment_top_normal)
            }
            maLp.marginStart =DisplayUtils.dp2px(36F)
            ivAvatar.isGone = true
            flLeft.isVisible = true
        } else {
            maLp.marginStart =DisplayUtils.dp2px(66F)
            ivAvatar.isVisible = true
            flLeft.isGone = true
        }
        // The avatar is filled even when it is hidden in user-center mode.
        ivAvatar.setData(AvatarBuilder(AvatarBuilder.Builder(item?.avatar)))
        ivAvatar.setOnClick {
            RouterMine.openUserCenter(item?.user_code.orEmpty())
        }
        holder.setText(R.id.tvName, item?.username)
        // The time and source are joined with no separator.
        holder.setText(R.id.tvTime, "${item?.create_time}${item?.source}")
        val tvOperate = holder.getView<TextView>(R.id.tvOperate)
        val momentView = holder.getView<MomentView>(R.id.momentView)
        // Called even for a null item; showForwardView then hides tvOperate.
        momentView.showForwardView(tvOperate, userId, item, isUserCenter)
        if (item != null) {
            momentView.bind(
                moment = item,
                isDetail = false,
                onClickLike = {
                    // The count follows the button; other lists hear of the change (MomentItemAction 1).
                    toggleLike(it, item, MomentItemAction(item, it, momentView, mAdapter, 1))
                },
                onClickComment = {
                    RouterMoment.openMomentDetails(MomentIntent(item).apply { isGoComment = true })
                },
                onClickCollect = {
                    toggleCollect(it, item) {
                        // Collect refreshes the whole list, not just this row.
                        mAdapter.notifyDataSetChanged()
                    }
                },
                onClickForward = {
                    toggleForward(it, item) {
                        // Uses the position captured when the row was bound.
                        mAdapter.notifyItemChanged(position)
                        onRefresh()
                    }
                },
                onLinkClick = {
                    onShowNotification(it)
                }
            )
        }
        val ivMore = holder.getView<ImageView>(R.id.ivMore)
        // position is the one captured at bind time; delete and not-interested take the row out.
        item?.let { ivMore.setModuleOnClick(MomentLikeClickAction(this, position, ivMore, it, mAdapter, onRefresh)) }
    }

    /**
     * Whether to send 0 (remove) or 1 (add) is read from item.is_collected, not from the view. For
     * example, if is_collected is false the icon turns selected, 1 is sent, and on success
     * is_collected becomes true.
     */
    fun toggleCollect(ivCollect: ImageView, item: MomentInfo?, onRefresh: () -> Unit) {
        ivCollect.isEnabled = false
        ivCollect.isSelected = !ivCollect.isSelected
        // The moment id is sent as a string, so a null item sends "null".
        HttpUserRequest.favorites(
            (ctx as FragmentActivity).lifecycleScope,
            item?.id.toString(),
            if (item?.is_collected == true) {
                0
            } else {
                1
            },
            FavorTypeEnum.MOMENT,
            onSuccess = {
                item?.is_collected = !(item?.is_collected ?: false)
                onRefresh.invoke()
            }, onFail = { _, _ ->
                ivCollect.isSelected = !ivCollect.isSelected
            }) {
            // On failure, onFail has already flipped the icon back before the button is enabled
            // again.
            ivCollect.isEnabled = true
        }
    }

    fun toggleForward(tvForward: ImageView, item: MomentInfo?, onRefresh: (MomentInfo?) -> Unit) {
        // Revoking a forward asks for confirmation first and sends 2; a new forward sends 1. The
        // button is disabled only once a request is sent.
        if (item?.is_forwarded == true) {
            val dialog = AlertDialog(ctx as FragmentActivity)
            // The request is sent only from the confirm button; dismissing the dialog changes
            // nothing.
            dialog.setContent(ctx.getString(R.string.revoke_retweet))
            dialog.setConfirmButton(null) {
                tvForward.isEnabled = false
                HttpMomentRequest.momentForward(
                    (ctx as FragmentActivity).lifecycleScope,
                    item.id.toString(),
                    2,
                    onSuccess = {
                        item.is_forwarded = false
                        item.forward_post = null
                        onRefresh.invoke(item)
                    }) {
                    tvForward.isEnabled = true
                }
            }
            dialog.show()
        } else {
            tvForward.isEnabled = false
            // The button is flipped before the new forward is sent and flipped back in onFail.
            tvForward.isSelected = !tvForward.isSelected
            HttpMomentRequest.momentForward(
                (ctx as FragmentActivity).lifecycleScope, item?.id.toString(), 1,
                onSuccess = {
                    item?.is_forwarded = !(item?.is_forwarded ?: false)
                    onRefresh.invoke(item)
                }, onFail = { _, _ ->
                    tvForward.isSelected = !tvForward.isSelected
                }) {
                tvForward.isEnabled = true
            }
        }
    }

    /**
     * Sends 0 to unlike or 1 to like, based on item.is_liked. The failure handler only re-enables
     * the button.
     */
    fun toggleLike(btnLike: TextView, item: MomentInfo?, onRefresh: () -> Unit) {
        btnLike.isEnabled = false
        btnLike.isSelected = !btnLike.isSelected
        HttpMomentRequest.momentLike(
            (ctx as FragmentActivity).lifecycleScope,
            item?.id.toString(),
            if (item?.is_liked == true) {
                0
            } else {
                1
            },
            onSuccess = {
                item?.is_liked = !(item?.is_liked ?: false)
                onRefresh.invoke()
            },
            onFail = { _, _ ->
                btnLike.isEnabled = true
            }) {
            btnLike.isEnabled = true
        }
    }


    /**
     * The owner is found by comparing the moment's user_code with the stored user id. The owner
     * gets delete, share, edit and one of top or cancel-top. Everyone else gets share, report and
     * not-interested.
     */
    fun showMoreMenu(position: Int, anchor: View, momentInfo: MomentInfo?, onItemChanged: (MomentInfo?) -> Unit, onRefresh: () -> Unit) {
        val userCode = momentInfo?.user_code
        val userId = SpTokenTalkUtils.getUserId()
        val isStatus = userCode == userId

        //根据状态设置返回数据
        val menuList = arrayListOf<MomentMoreEnum>()
        if (isStatus) {
            menuList.add(MomentMoreEnum.DELETE)
            menuList.add(MomentMoreEnum.SHARED)
            menuList.add(MomentMoreEnum.EDIT)
            // An is_top value of 0 offers TOP; any other value offers CANCEL_TOP.
            if (momentInfo!!.is_top==0) {
                menuList.add(MomentMoreEnum.TOP)
            } else {
                menuList.add(MomentMoreEnum.CANCEL_TOP)
            }
        } else {
            menuList.add(MomentMoreEnum.SHARED)
            menuList.add(MomentMoreEnum.REPORT)
            menuList.add(MomentMoreEnum.CANCEL_INTERESTED)
        }

        val popUpWindow = MomentMenuPop(ctx)
        // The listener receives this binder, the moment, the row position and both callbacks, so
        // it can act on the chosen entry.
        popUpWindow.setMenuItems(menuList, MomentMoreClickListener(this, momentInfo, onItemChanged, position, onRefresh))
        // The menu opens as a dropdown anchored to the more button.
        popUpWindow.showAsDropDown(anchor)
    }

    companion object
}
