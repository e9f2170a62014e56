/*
 * Handles the update download result by kind. Kind 0 gets the file path, switches the button to
 * install, shows the reload views and starts installing. Any other kind only shows the failure
 * text.
 */
package app.dialog.callback

import android.view.View
import io.token.talk.base.module.R
import io.token.talk.base.module.dialog.UpdateDialogFragment

class UpdateDownloadCallback(private val fragment: UpdateDialogFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> {
                // The path is stored so that a later tap through UpdateDialogAction installs
                // instead of downloading again.
                fragment.mDownFilePath = it
                fragment.binding.btnUpdate.text =
                    fragment.mActivity.getString(R.string.version_install_now)
                fragment.binding.tvReLoad.visibility = View.VISIBLE
                fragment.binding.ivLine.visibility = View.VISIBLE
                fragment.installApk()
            }
            else -> {
                //下载失败
                fragment.binding.btnUpdate.text =
                    fragment.mActivity.getString(R.string.version_down_fail)
            }
        }
    }
}
