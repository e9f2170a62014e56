/*
 * Shows a permission explanation taken from the "content" argument and wires its cancel and submit
 * views to PermissionTipAction with 1 and 0 respectively.
 */
package io.token.talk.base.business.permission

import android.view.LayoutInflater
import app.permission.PermissionTipAction
import android.view.ViewGroup
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.etx.onClick
import io.token.talk.base.business.databinding.DialogFragmentPermissionTipBinding
import io.token.talk.mine.RouteActionHandler

class PermissionTipDialog : BaseCenterDialogFragment<DialogFragmentPermissionTipBinding>() {

    /**
     * Both callbacks are vars with RouteActionHandler defaults, so the caller can replace them
     * after the dialog is created, as PermissionsUtils.checkPermission does.
     */
    var cancelCallback: () -> Any? = RouteActionHandler(27)
    var submitCallback: () -> Any? = RouteActionHandler(28)

    var content = ""

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentPermissionTipBinding {
        return DialogFragmentPermissionTipBinding.inflate(inflater, container,false)
    }

    override fun initView() {
        // A missing argument leaves the text empty.
        content = arguments?.getString("content") ?: ""
        binding.tvContent.text = content

        binding.tvCancel.onClick(PermissionTipAction(this, 1)::invoke)
        binding.tvSubmit.onClick(PermissionTipAction(this, 0)::invoke)
    }

    companion object {
    }

}
