package io.token.talk.base.module.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick

import io.token.talk.base.module.databinding.DialogFragmentCreateImportWalletBinding
import okio.DispatchingFunction

/**
 * Entry sheet with two paths: create plays CreateWalletAnimDialogFragment, which stores a new
 * wallet; import opens the import screen.
 */
class CreateImportWalletDialogFragment :
    BaseBottomDialogFragment<DialogFragmentCreateImportWalletBinding>() {

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentCreateImportWalletBinding {
        return DialogFragmentCreateImportWalletBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.ivCloseDialog.onClick {
            dismiss()
        }
        binding.rlCreate.onClick {
            // This sheet closes before the next dialog opens.
            dismiss()
            // The new wallet's id restarts the app from the splash 300 ms later.
            CreateWalletAnimDialogFragment.show(mActivity, true) { DispatchingFunction(this, 15)(it) }
        }

        binding.rlImport.onClick {
            dismiss()
            ARouter.getInstance().build("/wallet/ImportWalletActivity").navigation()
        }
    }

    companion object {}
}
