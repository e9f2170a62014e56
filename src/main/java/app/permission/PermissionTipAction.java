/*
 * Button handler for the permission tip dialog. Variant 0 runs the dialog's submit callback and
 * any other value runs its cancel callback; both then dismiss the dialog and return Unit.
 */
package app.permission;

import io.token.talk.base.business.permission.PermissionTipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionTipAction implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final PermissionTipDialog dialog;

    public PermissionTipAction(PermissionTipDialog permissionTipDialog, int i) {
        this.variant = i;
        this.dialog = permissionTipDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                PermissionTipDialog permissionTipDialog = this.dialog;
                // The callback runs before dismiss(), so it still sees the dialog shown, and if it
                // throws, the dialog stays open.
                permissionTipDialog.getSubmitCallback().invoke();
                permissionTipDialog.dismiss();
                return Unit.INSTANCE;
            default:
                PermissionTipDialog permissionTipDialog2 = this.dialog;
                permissionTipDialog2.getCancelCallback().invoke();
                permissionTipDialog2.dismiss();
                return Unit.INSTANCE;
        }
    }
}
