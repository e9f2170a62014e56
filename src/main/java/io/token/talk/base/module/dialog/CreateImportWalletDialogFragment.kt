package io.token.talk.base.module.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick

import io.token.talk.base.module.databinding.DialogFragmentCreateImportWalletBinding

/**
 * Entry sheet with two paths. Create passes true and import passes false to
 * CreateWalletDialogFragment. Both open WalletActivity with the resulting wallet id.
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
            CreateWalletDialogFragment.show(mActivity, true, 0) {
                val intent = Intent(context, WalletActivity::class.java)
                intent.putExtra("walletId", it)
                startActivity(intent)
                // Finishes the host activity so going back does not return to it.
                activity?.finish()
            }
        }

        binding.rlImport.onClick {
            dismiss()
            CreateWalletDialogFragment.show(mActivity, false, 0) {
                val intent = Intent(context, WalletActivity::class.java)
                intent.putExtra("walletId", it)
                startActivity(intent)
                activity?.finish()
            }
        }
    }

    companion object
}
