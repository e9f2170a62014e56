/*
 * Handles button callbacks for the update dialog. Action 0 empties the cached APK folder and
 * starts downloadApk(true), action 1 dismisses the dialog, and any other value makes the update
 * and reload controls usable again.
 */
package app.dialog.callback;

import com.app.common.download.FileCacheManager;
import com.app.common.download.FileType;

import io.token.talk.base.module.R;
import io.token.talk.base.module.dialog.UpdateDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateDialogButtonAction implements Function0 {
    public final int action;
    public final UpdateDialogFragment dialog;

    public UpdateDialogButtonAction(UpdateDialogFragment updateDialogFragment, int i) {
        this.action = i;
        this.dialog = updateDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                UpdateDialogFragment updateDialogFragment = this.dialog;
                // The APK cache folder is cleared before downloadApk runs, so the download starts
                // with that folder empty.
                FileCacheManager.Companion.getInstance().clearFolder(FileType.APK);
                updateDialogFragment.downloadApk(true);
                return Unit.INSTANCE;
            case 1:
                UpdateDialogFragment updateDialogFragment2 = this.dialog;
                updateDialogFragment2.dismiss();
                return Unit.INSTANCE;
            default:
                UpdateDialogFragment updateDialogFragment3 = this.dialog;
                // Default branch: gives btnUpdate white text and enables both btnUpdate and
                // tvReLoad again.
                updateDialogFragment3.getBinding().btnUpdate.setTextColor(updateDialogFragment3.getMActivity().getColor(R.color.color_white));
                updateDialogFragment3.getBinding().btnUpdate.setEnabled(true);
                updateDialogFragment3.getBinding().tvReLoad.setEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
