/*
 * Builds the dialog the selector shows while it works, from the app's progress layout and a
 * waiting label.
 */
package io.token.talk.base.business.picture

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.app.common.R
import com.app.common.databinding.DialogFragmentProgressBinding
import com.luck.picture.lib.interfaces.OnCustomLoadingListener

/**
 * The selector's loading dialog, drawn with the app's progress layout.
 */
class OnPsCustomLoadingListener : OnCustomLoadingListener {
    override fun create(context: Context): Dialog = Dialog(context, R.style.DialogCustomerStyle).apply {
        val binding = DialogFragmentProgressBinding.inflate(LayoutInflater.from(context))
        binding.tvLabel.setText(R.string.load_waiting)
        setContentView(binding.root)
        // Because the dialog is not cancelable, back press and outside taps cannot close it; only
        // code can dismiss it.
        setCancelable(false)
    }
}
