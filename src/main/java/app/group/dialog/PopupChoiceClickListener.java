/*
 * Click listener that passes a choice code to the conversation menu callback: 1 for action 0 and 2
 * for any other action.
 */
package app.group.dialog;

import android.view.View;

import app.conversation.ConversationInfoMenuCallback;

public final class PopupChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final ConversationInfoMenuCallback callback;

    public PopupChoiceClickListener(ConversationInfoMenuCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 falls to the default branch and sends 2.
        switch (this.action) {
            case 0:
                this.callback.invoke(1);
                return;
            default:
                this.callback.invoke(2);
                return;
        }
    }
}
