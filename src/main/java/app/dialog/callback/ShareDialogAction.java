/*
 * Dismisses the share dialog when invoked. Every action value takes the same path, so the integer
 * passed to the constructor does not change behaviour.
 */
package app.dialog.callback;

import io.token.talk.base.module.dialog.ShareDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareDialogAction implements Function0 {
    public final int action;
    public final ShareDialogFragment dialog;

    public ShareDialogAction(ShareDialogFragment shareDialogFragment, int i) {
        this.action = i;
        this.dialog = shareDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default branch do the same thing.
        switch (this.action) {
            case 0:
                ShareDialogFragment shareDialogFragment = this.dialog;
                shareDialogFragment.dismiss();
                return Unit.INSTANCE;
            default:
                ShareDialogFragment shareDialogFragment2 = this.dialog;
                shareDialogFragment2.dismiss();
                return Unit.INSTANCE;
        }
    }
}
