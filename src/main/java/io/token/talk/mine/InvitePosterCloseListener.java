/*
 * Click listener that closes the invite-poster activity it was created with by calling finish on
 * every click.
 */
package io.token.talk.mine;

import android.view.View;

public final class InvitePosterCloseListener implements View.OnClickListener {
    public final InvitePosterActivity activity;

    public InvitePosterCloseListener(InvitePosterActivity invitePosterActivity) {
        this.activity = invitePosterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
