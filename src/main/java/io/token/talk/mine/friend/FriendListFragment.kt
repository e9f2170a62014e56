/*
 * Paged, pull-to-refresh list of users in one relationship of a given user: friends, follows or
 * fans. A search header supplies a keyword that goes into every page request. Each row shows an
 * avatar, the remark name or else the username, an address and a state button. In FRIEND mode the
 * button opens a private chat. Otherwise its look and action follow the row's follow status.
 * Following sends a request at once, while unfollowing asks for confirmation first, and a
 * successful request reloads the list with onRefresh. Type and user id come from the arguments
 * that newInstance sets.
 */
package io.token.talk.mine.friend

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.callbacks.FriendListCallback
import app.callbacks.FriendSearchAction
import app.market.search.DispatchCallback
import com.app.common.dialog.AlertDialog
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.enums.FollowStatusEnum
import io.token.talk.base.business.enums.FriendType
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import com.raldazo.im.model.Conversation
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.widget.SearchView
import io.token.talk.mine.R

class FriendListFragment : BaseListPullLoadFragment<UserItem>() {
    /**
     * Read from the arguments on every access. Missing arguments, or a value that is not a
     * FriendType, give FANS.
     */
    private val type: FriendType get() = arguments?.getSerializable("type") as? FriendType ?: FriendType.FANS
    private val userId: String get() = arguments?.getString("userId") ?: ""

    companion object {
        /**
         * Type and user id are stored as arguments, so a fragment the system recreates keeps them;
         * without newInstance they are FANS and "".
         */
        fun newInstance(type: FriendType, userId: String): FriendListFragment {
            val fragment = FriendListFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("type", type)
                putString("userId", userId)
            }
            return fragment
        }
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: UserItem?) {
        // The avatar is loaded at 44dp, converted to pixels, and icon_avatar is passed as the
        // fallback image.
        ImageLoadUtils.loadSized(
            mActivity,
            item?.avatar,
            holder.getView<ImageView>(R.id.rivAvatar),
            R.mipmap.icon_avatar,
            DisplayUtils.dp2px(44f)
        )
        // The remark name wins when it is non-empty. A remark of "" or null with username "bob"
        // shows "bob".
        holder.setText(
            R.id.tvUserName, if (!TextUtils.isEmpty(item?.remark_name)) {
                item?.remark_name
            } else {
                item?.username
            }
        )
        holder.setText(R.id.tvAddress, item?.evm_address)
        val tvState = holder.getView<TextView>(R.id.tvState)
        // Default style is set before branching because rows are recycled. A row last bound as
        // UN_FOLLOWED or FOLLOWED_ME would otherwise keep the highlighted look, and I_FOLLOWED and
        // MUTUAL_FOLLOW rely on this reset.
        tvState?.setBackgroundResource(R.drawable.round_theme8_line_theme6_6_2)
        tvState?.setTextColor(mActivity.getColor(R.color.color_theme5))
        if (type == FriendType.FRIEND) {
            //添加聊天只显示好友
            tvState?.text = mActivity.getString(R.string.chat)
            // A null user_code opens the conversation with an empty id.
            tvState?.setOnClick {
                //进入单聊
                RouterTalk.openConversation(item?.user_code.orEmpty(), Conversation.ConversationType.PRIVATE.value, 0L)
            }
        } else {
            // An unknown follow_status code maps to null and is handled together with BLOCKED
            // below.
            when (FollowStatusEnum.fromCode(item?.follow_status)) {
                FollowStatusEnum.UN_FOLLOWED -> {
                    tvState?.setBackgroundResource(R.drawable.round_follow_bg_normal)
                    tvState?.setTextColor(mActivity.getColor(R.color.app_theme_color))
                    tvState?.text = mActivity.getString(R.string.follow)
                }

                FollowStatusEnum.I_FOLLOWED -> {
                    tvState?.text = mActivity.getString(R.string.following)
                }

                // FOLLOWED_ME looks the same as UN_FOLLOWED, a highlighted follow button, because
                // the user does not follow them yet.
                FollowStatusEnum.FOLLOWED_ME -> {
                    tvState?.setBackgroundResource(R.drawable.round_follow_bg_normal)
                    tvState?.setTextColor(mActivity.getColor(R.color.app_theme_color))
                    tvState?.text = mActivity.getString(R.string.follow)
                }

                FollowStatusEnum.MUTUAL_FOLLOW -> {
                    tvState?.text = mActivity.getString(R.string.friend_follow)
                }

                // The button stays but shows no text.
                FollowStatusEnum.BLOCKED, null -> tvState?.text = ""
            }
            // The button is hidden on the row of the signed-in user, compared by the stored user
            // id.
            tvState?.visibility =
                if ((item?.user_code) == SpTokenTalkUtils.getUserId()) View.GONE else View.VISIBLE
            tvState.setOnClick {
                // The status is read from the item at click time. Each action reloads the list on
                // success, so the button shows the server's new state.
                when (FollowStatusEnum.fromCode(item?.follow_status)) {
                    FollowStatusEnum.UN_FOLLOWED -> {
                        requestFollow(position, item?.user_code.orEmpty(), true) {
                            onRefresh()
                        }
                    }

                    FollowStatusEnum.I_FOLLOWED -> {
                        showCancelFollowDialog(position, item?.user_code.orEmpty()) {
                            onRefresh()
                        }
                    }

                    FollowStatusEnum.FOLLOWED_ME -> {
                        requestFollow(position, item?.user_code.orEmpty(), true) {
                            onRefresh()
                        }
                    }

                    FollowStatusEnum.MUTUAL_FOLLOW -> {
                        showCancelFollowDialog(position, item?.user_code.orEmpty()) {
                            onRefresh()
                        }
                    }

                    // A blocked or unknown status does nothing on tap.
                    FollowStatusEnum.BLOCKED, null -> {}
                }
            }
        }
    }

    override fun onAdapterItemClick(position: Int, item: UserItem) {
        super.onAdapterItemClick(position, item)
        // Opens the tapped user's profile with an empty second argument.
        RouterMine.openUserCenter(item.user_code.toString(), "")
    }

    override fun animationEnable(): Boolean {
        return false
    }

    /**
     * start is a page number; page 1 replaces the list and later pages are appended. A page
     * shorter than pageSize tells the base class to stop loading.
     */
    public override fun loadData(start: Int, pageSize: Int) {
        // Sends the fragment's relationship code, the current search keyword and the owner's
        // userId with the paging values. The success, failure and finish handlers are all bound to
        // this fragment.
        HttpUserRequest.relationships(
            mActivity.lifecycleScope,
            type.code,
            keyword,
            userId, start, pageSize,
            onSuccess = FriendListCallback(this, 0),
            onFail = DispatchCallback(this, 3)::invoke,
            onFinish = FriendSearchAction(this, 0)::invoke
        )
    }

    override fun getItemLayout(): Int {
        return R.layout.item_friend_list
    }

    /**
     * Read on every loadData, so a new keyword takes effect on the next load.
     */
    var keyword = ""
    /**
     * Built on first access from FriendSearchAction(this, 1) and cast to SearchView; the cast
     * throws on any other type. initView adds it once as the list header, and its callback is
     * bound to this fragment.
     */
    val searchView by lazy {
        (FriendSearchAction(this, 1)() as SearchView).apply {
            val hintRes = mActivity.getString(R.string.search_users)
            setHint(hintRes)
            setCallback(FriendListCallback(this@FriendListFragment, 1))
        }
    }

    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.color_theme8)
        // Added after the base list setup in super.initView.
        addHeaderLayout(searchView)
    }

    fun showCancelFollowDialog(position: Int, userId: String, block: (Any?) -> Unit) {
        val dialog = AlertDialog(mActivity)
        dialog.setContent(getString(R.string.cancel_follow))
        dialog.setConfirmText(getString(R.string.confirm))
        // Confirming sends an unfollow, and block runs only if that request succeeds. Dismissing
        // the dialog sends nothing.
        dialog.setConfirmButton(null) {
            requestFollow(position, userId, false) {
                block(it)
            }
        }
        dialog.show()
    }

    /**
     * add true sends 1 and false sends 0. block runs only on success, so a failure shows
     * nothing and does not reload.
     */
    fun requestFollow(position: Int, userId: String, add: Boolean, block: (Any?) -> Unit) {
        // The request carries only the user id and the 1 or 0 flag. The callback forwards the
        // result straight to block.
        HttpUserRequest.follow(
            mActivity.lifecycleScope,
            userId,
            if (add) 1 else 0,
            { block(it) }
        )
    }
}
