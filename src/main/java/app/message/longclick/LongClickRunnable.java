/*
 * Deferred task bound to a MessageLongClickMessageManager: kind 0 calls showMessageMoreDailog on
 * the manager, and any other kind resets its SelectTextHelper. Being a Runnable, it can be posted
 * to run later, and it reads the manager's fields when it runs, not when it is built.
 */
package app.message.longclick;

import io.token.talk.base.module.im.message.longclick.MessageLongClickMessageManager;
import io.token.talk.base.module.im.message.longclick.SelectTextHelper;

public final class LongClickRunnable implements Runnable {

    // selects which action run() performs
    public final int kind;
    public final MessageLongClickMessageManager manager;

    public LongClickRunnable(MessageLongClickMessageManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MessageLongClickMessageManager manager = this.manager;
        switch (kind) {
            case 0: {
                manager.showMessageMoreDailog(manager.anchorView, manager.uiMessage, manager.actions, true);
                break;
            }
            default: {
                // The helper may be absent; then the run does nothing.
                SelectTextHelper selectTextHelper = manager.selectTextHelper;
                if (selectTextHelper != null) {
                    selectTextHelper.reset();
                    break;
                }
                break;
            }
        }
    }
}
