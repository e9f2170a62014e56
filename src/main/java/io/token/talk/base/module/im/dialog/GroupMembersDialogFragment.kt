/*
 * Shows a bottom sheet whose list comes from an embedded UserListFragment. show creates the dialog
 * and then stores the caller's GroupMembersIntent. initView later reads that intent, wires the
 * dialog's callbacks into it and hands the same object to the child fragment, so the child reaches
 * back to this dialog through it. initView sees the default intent unless the assignment in show
 * happens before it runs.
 */
package io.token.talk.base.module.im.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.setOnClick
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentGroupMembersBinding
import io.token.talk.base.module.fragment.UserListFragment
import norlenix.GroupMembersCallbacks
import norlenix.GroupMembersDialogActions

/**
 * Bottom sheet that picks users through a UserListFragment: a mention or a person card (one tap
 * picks and closes), or the members of a new group (submit creates it).
 */
class GroupMembersDialogFragment : BaseBottomDialogFragment<DialogFragmentGroupMembersBinding>() {
    var membersIntent = GroupMembersIntent()
    val fragment = UserListFragment()

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentGroupMembersBinding {
        return DialogFragmentGroupMembersBinding.inflate(inflater, container, false)
    }

    /**
     * The height is nine tenths of the screen height in pixels, multiplied before dividing: 2340
     * px gives 21060 / 10 = 2106.
     */
    override fun getHeight(): Int = resources.displayMetrics.heightPixels * 9 / 10

    override fun initView() {
        binding.tvTitle.text = membersIntent.title
        binding.tvCancel.setOnClick(GroupMembersDialogActions(this, 0))
        binding.searchView.setHint(mActivity.getString(R.string.search_users))
        binding.searchView.setCallback { GroupMembersCallbacks(this, 0)(it) }
        // The submit action is visible only for CREATE_GROUP, and it starts disabled in every
        // case.
        binding.btnSubmit.visibility =
            if (membersIntent.membersType == MembersType.CREATE_GROUP) View.VISIBLE else View.GONE
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.setOnClick(GroupMembersDialogActions(this, 2))
        // The callbacks are stored on the shared intent object, so the child fragment, which gets
        // the same reference just below, can call them.
        membersIntent.choiceCallback = { GroupMembersCallbacks(this, 1)(it) }
        membersIntent.onDismiss = GroupMembersDialogActions(this, 1)
        fragment.membersIntent = membersIntent
        // The list loads lazily once its menu is visible, as on a pager page.
        fragment.setMenuVisibility(true)
        childFragmentManager.beginTransaction().add(R.id.flContainer, fragment).commit()
    }

    companion object {
        fun show(activity: FragmentActivity, intent: GroupMembersIntent) {
            val dialog = BaseDialogFragment.showDialog(
                activity,
                GroupMembersDialogFragment::class.java
            ) as GroupMembersDialogFragment
            dialog.membersIntent = intent
        }
    }
}
