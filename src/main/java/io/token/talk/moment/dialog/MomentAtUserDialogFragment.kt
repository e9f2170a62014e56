/*
 * Shows a full-screen dialog, opened with a bottom-to-top window animation, that lists users from
 * a paged relationships request and lets the user pick one. Typing in the search view stores the
 * text in keyword, sets page back to 1 and calls loadMore(). onRequest() sends the current
 * keyword, page and pageSize and hands the returned list to onHttpSuccess(). Each row shows a
 * display name, address, avatar and follow relation. Tapping a row passes that UserItem to
 * listener and then dismisses the dialog.
 */
package io.token.talk.moment.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.common.etx.setOnClickAction
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseBottomLoadMoreDialogFragment
import io.token.talk.base.business.enums.FollowStatusEnum
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.moment.R
import io.token.talk.moment.databinding.DialogFragmentMomentAtUserBinding

class MomentAtUserDialogFragment :
    BaseBottomLoadMoreDialogFragment<UserItem, DialogFragmentMomentAtUserBinding>() {

    companion object

    /**
     * Receives the chosen user. If the caller leaves it null, a tap only closes the dialog.
     */
    var listener: ((UserItem) -> Unit)? = null

    /**
     * Starts empty and is overwritten only by the search callback. onRequest() reads it on every
     * call.
     */
    var keyword = ""

    /**
     * Declared inner so the binding code can reach the fragment's mActivity for strings and image
     * loading.
     */
    inner class MomentAtUserAdapter : BaseQuickAdapter<UserItem, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_moment_at_user, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: UserItem?
        ) {
            // Prefer the remark name, fall back to the username
            holder.setText(R.id.tvName, if (TextUtils.isEmpty(item?.remark_name)) item?.username else item?.remark_name)
            holder.setText(R.id.tvAddress, item?.evm_address)

            // Takes the fragment's activity explicitly, so both the image load and the string
            // lookups below use that context.
            val mActivity = this@MomentAtUserDialogFragment.mActivity
            // The item may be null, so avatar is passed as a nullable value together with a
            // fallback mipmap resource.
            ImageLoadUtils.loadSized(
                mActivity,
                item?.avatar,
                holder.getView(R.id.rivAvatar) as ImageView,
                R.mipmap.icon_avatar,
                80
            )

            val tvRelationType = holder.getView(R.id.tvRelationType) as TextView

            // A null or unrecognised follow_status maps to the else branch. For example,
            // FOLLOWED_ME shows the my_followers string.
            when (FollowStatusEnum.fromCode(item?.follow_status)) {
                FollowStatusEnum.I_FOLLOWED -> {
                    tvRelationType.setText(mActivity.getString(R.string.following))
                }
                FollowStatusEnum.FOLLOWED_ME -> {
                    tvRelationType.setText(mActivity.getString(R.string.my_followers))
                }
                FollowStatusEnum.MUTUAL_FOLLOW -> {
                    tvRelationType.setText(mActivity.getString(R.string.follow_each_other))
                }
                else -> {
                    // Rows are recycled, so the text is cleared here. Without this, a row could
                    // keep the relation label of the user it showed before.
                    tvRelationType.setText("")

                }
            }

        }
    }


    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogFragmentMomentAtUserBinding.inflate(inflater, container, false)

    /**
     * The listener runs before dismiss(), so the caller gets the item while the dialog is still
     * attached.
     */
    override fun onClickItem(item: UserItem, view: View, position: Int) {
        listener?.invoke(item)
        dismiss()
    }

    override fun getItemAdapter(): BaseQuickAdapter<UserItem, QuickViewHolder> = MomentAtUserAdapter()

    override fun getRecyclerView(): RecyclerView = binding.rvList

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun initView() {
        binding.ivCloseDialog.setOnClickAction {
            dismiss()
        }
        binding.searchView.setHint(mActivity.getString(R.string.search_users))
        binding.searchView.setCallback { keyWords ->
            keyword = keyWords
            // Page is reset before loading because a new keyword starts a fresh result list and
            // onRequest() sends page as is.
            page = 1
            loadMore()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the view is created so the dialog window opens with this animation. The
        // safe-call chain skips it when there is no dialog or window.
        dialog?.window?.attributes?.windowAnimations = R.style.bottom_top_anim
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * A failure goes through onHttpFail(), and the end of the request stops the refresh spinner.
     * The call is bound to the activity's lifecycleScope, not this fragment's.
     */
    override fun onRequest() {
        // The page and size sent here are the base class's current values at call time. The
        // success list is copied into a mutable list before it goes to onHttpSuccess().
        HttpUserRequest.relationships(
            mActivity.lifecycleScope,
            type = 5,
            search = keyword,
            userId = "",
            page = page,
            size = pageSize,
            onFail = { _, msg ->
                onHttpFail(msg)
            },
            onFinish = {
                refreshLayout?.isRefreshing = false
            },
            onSuccess = {
                onHttpSuccess(it.toMutableList())
            }
        )
    }
}
