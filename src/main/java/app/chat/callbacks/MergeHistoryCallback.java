/*
 * Supplies two no-argument actions for MergeHistoryMessageActivity, chosen by the integer passed
 * at construction. Action 0 builds a new MessageListAdapter for the activity, and every other
 * value dismisses the activity's progress indicator. The branch is fixed once, and the object can
 * then be passed wherever a Kotlin Function0 is expected.
 */
package app.chat.callbacks;

import io.token.talk.base.module.im.activity.MergeHistoryMessageActivity;
import io.token.talk.base.module.im.message.ui.MessageListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MergeHistoryCallback implements Function0 {
    public final int action;
    public final MergeHistoryMessageActivity activity;

    public MergeHistoryCallback(MergeHistoryMessageActivity mergeHistoryMessageActivity, int i) {
        this.action = i;
        this.activity = mergeHistoryMessageActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        MergeHistoryMessageActivity mergeHistoryMessageActivity = this.activity;
        switch (i) {
            case 0:
                return new MessageListAdapter(mergeHistoryMessageActivity);
            default:
                mergeHistoryMessageActivity.dismissProgress();
                return Unit.INSTANCE;
        }
    }
}
