/*
 * Runs one of two view actions when executed. Kind 0 starts the countdown on a GasView;
 * GasViewCallable kind 1 posts this to the shared executor. Any other kind marks the message
 * TextView of a LoginConnectStateView as selected. The target's type must match kind, or the cast
 * throws ClassCastException.
 */
package io.token.talk.base.module.widget;

import android.widget.TextView;

public final class ViewSelectRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewSelectRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((GasView) target).startCountdown();
                return;
            default:
                // The message text may be null, and then nothing changes.
                TextView stateText = ((LoginConnectStateView) target).getMessageText();
                if (stateText != null) {
                    stateText.setSelected(true);
                }
                return;
        }
    }
}
