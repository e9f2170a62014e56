/*
 * Dialog dismiss listener bundling two reactions, picked by type. Type 0 treats target as a
 * RecordButton and cancels its recording whenever the dialog closes. Any other value treats target
 * as an AlertDialog and runs its onDismiss callback.
 */
package app.voice;

import android.content.DialogInterface;

import com.app.common.dialog.AlertDialog;

import io.token.talk.base.module.im.input.widget.RecordButton;

public final class RecordDialogDismissListener implements DialogInterface.OnDismissListener {
    // Selects which of the bundled callbacks runs
    public final int type;
    public final Object target;

    public RecordDialogDismissListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                RecordButton recordButton = (RecordButton) this.target;
                // Every dismissal cancels the recording, whatever closed the dialog.
                recordButton.cancelRecord();
                return;
            default:
                ((AlertDialog) this.target).getOnDismiss().invoke();
                return;
        }
    }
}
