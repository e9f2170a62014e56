/*
 * Drives the receive dialog's two-page ViewPager. Action 0 returns to page 0, action 1 dismisses
 * the dialog, and any other value either goes back to page 0 or dismisses, depending on the
 * current page and whether an address item is set.
 */
package app.wallet.receive;

import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiveDialogAction implements Function0 {
    public final int action;
    public final ReceiveDialogFragment dialog;

    public ReceiveDialogAction(ReceiveDialogFragment receiveDialogFragment, int i) {
        this.action = i;
        this.dialog = receiveDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ReceiveDialogFragment receiveDialogFragment = this.dialog;
                receiveDialogFragment.getBinding().viewPager.setCurrentItem(0);
                return Unit.INSTANCE;
            case 1:
                ReceiveDialogFragment receiveDialogFragment2 = this.dialog;
                receiveDialogFragment2.dismiss();
                return Unit.INSTANCE;
            default:
                ReceiveDialogFragment receiveDialogFragment3 = this.dialog;
                // Traces: on page 1 with no address item, the first test fails, so the else branch
                // returns to page 0. On page 1 with an item, or on page 0, the dialog is
                // dismissed. On any other page with no item, neither inner condition holds and
                // nothing happens.
                if (receiveDialogFragment3.getBinding().viewPager.getCurrentItem() != 1 || receiveDialogFragment3.getAddressItem() != null) {
                    if (receiveDialogFragment3.getBinding().viewPager.getCurrentItem() == 0 || (receiveDialogFragment3.getBinding().viewPager.getCurrentItem() == 1 && receiveDialogFragment3.getAddressItem() != null)) {
                        receiveDialogFragment3.dismiss();
                    }
                } else {
                    receiveDialogFragment3.getBinding().viewPager.setCurrentItem(0);
                }
                return Unit.INSTANCE;
        }
    }
}
