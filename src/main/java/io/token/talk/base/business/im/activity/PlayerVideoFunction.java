/*
 * Exposes four PlayerVideoActivity operations as a Kotlin Function0 tied to one activity, with the
 * operation chosen by the constructor's integer.
 */
package io.token.talk.base.business.im.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerVideoFunction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final PlayerVideoActivity activity;

    public PlayerVideoFunction(PlayerVideoActivity playerVideoActivity, int i) {
        this.switching_field = i;
        this.activity = playerVideoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        // Cases 1 and 2 return the value read from the activity. Case 0 and the default run an
        // action and always return Unit.INSTANCE, so callers get a real result only from the read
        // cases. Any value other than 0, 1 or 2, such as 3 or -1, starts the player setup.
        switch (this.switching_field) {
            case 0:
                PlayerVideoActivity.saveVideoLambda4(this.activity);
                return Unit.INSTANCE;
            case 1:
                obj = PlayerVideoActivity.readMessageKey(this.activity);
                return obj;
            case 2:
                obj = PlayerVideoActivity.readMessageId(this.activity);
                return obj;
            default:
                PlayerVideoActivity.runInitPlayer(this.activity);
                return Unit.INSTANCE;
        }
    }
}
