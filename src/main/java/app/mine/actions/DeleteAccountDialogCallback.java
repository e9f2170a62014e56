/*
 * Function0 bundling the two buttons of a DeleteAccountDialogFragment, picked by type. Type 0 runs
 * the fragment's confirm callback and then dismisses the dialog. Any other value only dismisses
 * it.
 */
package app.mine.actions;

import io.token.talk.mine.dialog.DeleteAccountDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteAccountDialogCallback implements Function0 {
    // Selects which of the bundled callbacks runs
    public final int type;
    public final DeleteAccountDialogFragment fragment;

    public DeleteAccountDialogCallback(DeleteAccountDialogFragment deleteAccountDialogFragment, int i) {
        this.type = i;
        this.fragment = deleteAccountDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The confirm callback runs before dismiss, so it executes while the fragment is
                // still showing. If no callback is set, confirming just closes the dialog.
                Function0 function0 = this.fragment.getOnConfirm();
                if (function0 != null) {
                    function0.invoke();
                }
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default:
                this.fragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
