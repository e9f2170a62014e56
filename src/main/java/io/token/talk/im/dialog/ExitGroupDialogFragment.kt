/*
 * A centered confirmation dialog for leaving a group. It inflates its own binding, and in initView
 * gives the check icon, cancel and confirm views listeners that each carry this fragment plus a
 * number (4, 0, 1), so the click handling lives in those listener classes.
 */
package io.token.talk.im.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.group.dialog.ExitGroupAction
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.etx.setOnClick
import io.token.talk.base.business.im.activity.DispatchClickListener
import io.token.talk.im.R
import io.token.talk.im.databinding.DialogFragmentExitGroupBinding

/** Confirms leaving a group, optionally clearing its chat history. */
class ExitGroupDialogFragment : BaseCenterDialogFragment<DialogFragmentExitGroupBinding>() {

    /**
     * Both start empty and this class never assigns them, so the code that shows the dialog sets
     * them.
     */
    var groupId = ""
    var groupName = ""
    /** Whether the history is cleared too; toggled by the check icon. */
    @JvmField
    var isChecked = false

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentExitGroupBinding =
        DialogFragmentExitGroupBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.ivCheck.setOnClickListener(DispatchClickListener(this, 4))
        binding.root.findViewById<View>(R.id.tvCancel).setOnClick(ExitGroupAction(this, 0))
        binding.root.findViewById<View>(R.id.tvConfirm).setOnClick(ExitGroupAction(this, 1))
    }
}
