/*
 * Defers a call to ForwardManager.startForward for a fixed activity and message list, so it can be
 * passed around as a no-argument Kotlin function. The variant chosen at construction picks the
 * boolean last argument: true for 0, false for any other value. Both branches return Unit, and
 * nothing is forwarded until invoke() runs.
 */
package app.forward;

import androidx.fragment.app.FragmentActivity;

import io.token.talk.base.module.im.message.ForwardManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardMessagesAction implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final FragmentActivity activity;
    /**
     * The reference given to the constructor is stored as is, and each invoke() passes that same
     * reference.
     */
    public final List messages;

    public ForwardMessagesAction(FragmentActivity fragmentActivity, List list, int i) {
        this.variant = i;
        this.activity = fragmentActivity;
        this.messages = list;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ForwardManager forwardManager = ForwardManager.INSTANCE;
                FragmentActivity fragmentActivity = this.activity;
                List list = this.messages;
                forwardManager.getClass();
                ForwardManager.startForward(fragmentActivity, list, true);
                return Unit.INSTANCE;
            default:
                ForwardManager forwardManager2 = ForwardManager.INSTANCE;
                FragmentActivity fragmentActivity2 = this.activity;
                List list2 = this.messages;
                forwardManager2.getClass();
                ForwardManager.startForward(fragmentActivity2, list2, false);
                return Unit.INSTANCE;
        }
    }
}
