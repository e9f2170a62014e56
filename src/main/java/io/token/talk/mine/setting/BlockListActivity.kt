/*
 * Lists blocked users on a pull-to-load page, one row per user with avatar, name, address and a
 * block state button. The base class drives paging and calls onCallback with a page number and
 * size, and bindItemLayout draws each row.
 */
package io.token.talk.mine.setting

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.callback.LambdaDispatcher
import app.callbacks.ActionDispatcher
import app.market.search.DispatchCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.mine.R

@Route(path = "/mine/BlockListActivity")
class BlockListActivity : BaseListPullLoadActivity<UserItem>() {

    override fun getTitleLabel(): String {
        return mActivity.getString(R.string.blocked_user)
    }

    override fun getItemLayout(): Int = R.layout.item_block_list

    override fun animationEnable(): Boolean = false

    /**
     * A null item falls into the not-blocked branch below, because item?.block is then null.
     */
    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: UserItem?) {
        val mActivity = this.mActivity
        // The avatar request is sized with 44 dp converted to pixels.
        ImageLoadUtils.loadSized(
            mActivity,
            item?.avatar,
            holder.getView<ImageView>(R.id.rivAvatar),
            R.mipmap.icon_avatar,
            DisplayUtils.dp2px(44f)
        )
        // The username is shown when present. When it is null or empty the remark name is used, so
        // a user with username "" and remark "friend" shows "friend".
        holder.setText(R.id.tvUserName, if (TextUtils.isEmpty(item?.username)) item?.remark_name else item?.username)
        holder.setText(R.id.tvAddress, item?.evm_address)
        val tvState = holder.getView<TextView>(R.id.tvState)
        // The server is asked to block or unblock; on success the row is rebound so the branch
        // below picks the matching label, colour and background.
        tvState.onClick { ActionDispatcher(this, position, item)() }
        // Only block == true gives the masked label in #F93666 with the block background. False or
        // null give the block label in the theme colour on the outlined background.
        if (item?.block == true) {
            tvState.text = mActivity.getString(R.string.follow_masked)
            tvState.setTextColor(Color.parseColor("#F93666"))
            tvState.setBackgroundResource(R.drawable.round_block_btn)
        } else {
            tvState.text = mActivity.getString(R.string.follow_block)
            tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.color_theme3))
            tvState.setBackgroundResource(R.drawable.round_theme7_line_theme6_6)
        }
    }

    /**
     * Only page and pageSize change between calls; the other arguments are fixed.
     */
    override fun onCallback(page: Int, pageSize: Int) {
        // Page and page size come from the pull-to-load base. Results go back through
        // showPageList, failures through onHttpFail.
        HttpUserRequest.relationships(
            mActivity.lifecycleScope,
            4,
            "",
            "",
            page,
            pageSize,
            "",
            LambdaDispatcher(this, 17)::invoke,
            DispatchCallback(this, 7)::invoke
        )
    }
}
