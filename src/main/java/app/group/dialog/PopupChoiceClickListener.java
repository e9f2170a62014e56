package app.group.dialog;

import android.view.View;

import app.conversation.ConversationActionCallback2;

import io.token.talk.im.dialog.MessageChoicePopWindow;

/**
 * Forwards a popup choice to the callback. Action 0 sends 1 and any other code sends 2.
 */
public final class PopupChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final ConversationActionCallback2 callback;

    public PopupChoiceClickListener(ConversationActionCallback2 conversationActionCallback2, int i) {
        this.action = i;
        this.callback = conversationActionCallback2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConversationActionCallback2 conversationActionCallback2 = this.callback;
                int i = MessageChoicePopWindow.defaultValue;
                // Choice values start at 1, so they are never equal to the action code.
                conversationActionCallback2.invoke(1);
                return;
            default:
                ConversationActionCallback2 conversationActionCallback22 = this.callback;
                int i2 = MessageChoicePopWindow.defaultValue;
                conversationActionCallback22.invoke(2);
                return;
        }
    }
}
