package io.token.talk.base.module.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.token.talk.base.module.R

/**
 * Asks the user to confirm the text in argument "tipsContent"; confirm runs the success callback,
 * cancel the reset callback.
 */
class BlastBlockConfirmDialog : DialogFragment() {
    private var onSuccess: () -> Unit = {}
    private var onReset: () -> Unit = {}

    fun setOnSuccessCallback(callback: () -> Unit) { onSuccess = callback }

    fun setOnResetCallback(callback: () -> Unit) { onReset = callback }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("tipsContent"))
            .setPositiveButton(R.string.confirm) { _, _ -> onSuccess() }
            .setNegativeButton(R.string.str_cancel) { _, _ -> onReset() }
            .create()
}
