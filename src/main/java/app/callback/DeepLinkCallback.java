package app.callback;

import io.token.talk.main.DeepLinkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both ids call navigateOnLaunch on the activity and return Unit, so the id passed in never changes
 * the result.
 */
public final class DeepLinkCallback implements Function0 {
    public final int id;
    public final DeepLinkActivity activity;

    public DeepLinkCallback(DeepLinkActivity deepLinkActivity, int i) {
        this.id = i;
        this.activity = deepLinkActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                this.activity.navigateOnLaunch();
                return Unit.INSTANCE;
            }
            default: {
                this.activity.navigateOnLaunch();
                return Unit.INSTANCE;
            }
        }
    }
}
