/*
 * Bottom sheet asking whether to join a group. show() passes the GroupInfo through
 * TTCacheUtils.cacheMap under "group", and only the isGiveaway flag goes in the arguments bundle.
 * initView reads the cached entry, dismisses at once if it is absent, picks the title by
 * isGiveaway, builds the group avatar, and shows an HTML requirement line only when the group has
 * an asset. Both buttons hand off to JoinGroupClickAction, with 0 for cancel and 1 for join.
 * Dismissal also closes any progress shown by TTUtils.
 */
package io.token.talk.base.module.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import actions.JoinGroupClickAction
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.setOnClick
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.databinding.DialogFragmentJoinGroupBinding

/**
 * 加入群聊底部弹窗
 */

class JoinGroupDialogFragment :
    BaseBottomDialogFragment<DialogFragmentJoinGroupBinding>() {

    /**
     * Filled from the cache in initView, and left null when no entry exists.
     */
    var groupInfo: GroupInfo? = null

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentJoinGroupBinding {
        return DialogFragmentJoinGroupBinding.inflate(inflater, container, false)
    }


    companion object {
        /**
         * 显示对话框
         */
        fun show(activity: FragmentActivity, info: GroupInfo?, isGiveaway: Boolean = false) {
            val builder = Bundle()
            builder.putBoolean("isGiveaway", isGiveaway)
            // A null info removes the key, so initView cannot pick up a group left from an earlier
            // call. A non-null info replaces it.
            if (info == null) TTCacheUtils.cacheMap.remove("group") else TTCacheUtils.cacheMap["group"] = info
            BaseDialogFragment.showDialog(
                activity,
                JoinGroupDialogFragment::class.java, builder
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Every close path, including the early dismiss in initView, goes through here.
        TTUtils.dismissProgress()
    }

    override fun initView() {

        if (TTCacheUtils.cacheMap.containsKey("group")) {
            // The nullable cast leaves groupInfo null when the stored value is null.
            groupInfo = TTCacheUtils.cacheMap["group"] as GroupInfo?
        }
        if (groupInfo == null) {
            // The return stops the views from being bound without a group.
            dismiss()
            return
        }
        // Missing arguments are treated as false.
        val isGiveaway = arguments?.getBoolean("isGiveaway", false) ?: false

        if (isGiveaway) {
            val name = mActivity.getString(R.string.join_group_lottery, groupInfo?.name)
            binding.tvGroupName.text =
                name
        } else {
            binding.tvGroupName.text =
                mActivity.getString(R.string.join_group_question, groupInfo?.name)

        }

        // The first avatar URL is the main image, with an empty string when the list is null or
        // empty. The whole list goes as the second argument.
        val avatarBuilder = AvatarBuilder.GroupBuilder(
            groupInfo?.avatars?.firstOrNull() ?: "", groupInfo?.avatars
        )
        val buildAvatar = AvatarBuilder(avatarBuilder)

        if (groupInfo?.asset != null) {
            // Uses chain id 1L when chain_id is null. A failed lookup leaves chainName null, and
            // that null is passed into the formatted text.
            val chainName =
                AppCacheManager.getInstance().getChain(groupInfo?.asset?.chain_id ?: 1L)?.name
            // The resource is filled with the chain name, required amount and symbol, then parsed
            // as HTML so its markup renders.
            binding.tvGroupContent.text =
                Html.fromHtml(
                    mActivity.getString(
                        R.string.join_group_tip,
                        chainName,
                        groupInfo?.asset?.required_amount,
                        groupInfo?.asset?.symbol
                    ), Html.FROM_HTML_MODE_LEGACY
                )

            binding.tvGroupContent.visibility = View.VISIBLE
        } else {
            binding.tvGroupContent.visibility = View.GONE
        }
        binding.atvGroupAvatar.setData(buildAvatar)
        binding.btnCancel.setOnClick(JoinGroupClickAction(this, 0))
        // A join_approval of 1 selects the apply_join label. Any other value, including null,
        // selects join.
        binding.btnJoin.text=mActivity.getString(if (groupInfo?.join_approval==1) R.string.apply_join else R.string.join)
        binding.btnJoin.setOnClick(JoinGroupClickAction(this, 1))

    }
}
