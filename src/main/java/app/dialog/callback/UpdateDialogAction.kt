/*
 * Update-button callback: it installs only when downloaded is true and the fragment already holds
 * a non-empty file path, and otherwise it calls downloadApk(false).
 */
package app.dialog.callback

import android.text.TextUtils
import io.token.talk.base.module.dialog.UpdateDialogFragment

class UpdateDialogAction(private val downloaded: Boolean, private val fragment: UpdateDialogFragment) : () -> Unit {
    override fun invoke() {
        if (downloaded) {
            // A downloaded flag with an empty path still downloads again.
            if (!TextUtils.isEmpty(fragment.mDownFilePath)) {
                fragment.installApk()
            } else {
                fragment.downloadApk(false)
            }
        } else {
            fragment.downloadApk(false)
        }
    }
}
