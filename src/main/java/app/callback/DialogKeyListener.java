/*
 * Listens for keys on a bottom dialog. On the Back key it starts a lifecycle timer with 200L whose
 * finish runs a follow-up action. Id 0 pairs a RecommendDialogFragment with
 * RecommendDialogCallback id 2, and any other id pairs a ReceiveDialogFragment with
 * ReceiveDialogAction id 2. The listener never consumes a key, so the dialog's own key handling
 * still runs afterwards.
 */
package app.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.common.bt.dialog.BaseBottomDialogFragment;

import app.wallet.receive.ReceiveDialogAction;
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle;
import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment;
import io.token.talk.main.RecommendDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int id;
    public final BaseBottomDialogFragment dialogFragment;

    public DialogKeyListener(BaseBottomDialogFragment baseBottomDialogFragment, int i) {
        this.id = i;
        this.dialogFragment = baseBottomDialogFragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Id 0 casts dialogFragment to RecommendDialogFragment and every other id casts it to
        // ReceiveDialogFragment, so a listener built with the wrong pair throws ClassCastException
        // on its first key event.
        switch (this.id) {
            case 0: {
                RecommendDialogFragment recommendDialogFragment = (RecommendDialogFragment) this.dialogFragment;
                // Back key: handle it after a short delay
                if (i == 4) {
                    new TimerCountdownFinishLifecycle(recommendDialogFragment.getTAG(), recommendDialogFragment, 200L,
                            new RecommendDialogCallback(recommendDialogFragment, 2)).start();
                }
                return false;
            }
            default: {
                ReceiveDialogFragment receiveDialogFragment = (ReceiveDialogFragment) this.dialogFragment;
                // Back key: handle it after a short delay
                if (i == 4) {
                    new TimerCountdownFinishLifecycle(receiveDialogFragment.getTAG(), receiveDialogFragment, 200L,
                            new ReceiveDialogAction(receiveDialogFragment, 2)).start();
                }
                return false;
            }
        }
    }
}
