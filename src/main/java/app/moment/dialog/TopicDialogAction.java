/*
 * Function0 bound to a MomentTopicDialogFragment: kind 0 dismisses the fragment, and any other
 * kind calls setProgressGone on the binding's searchView. The mapping is the opposite of
 * AtUserDialogAction, so check which class is built before choosing a kind.
 */
package app.moment.dialog;

import io.token.talk.moment.dialog.MomentTopicDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopicDialogAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    public final MomentTopicDialogFragment fragment;

    public TopicDialogAction(MomentTopicDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        MomentTopicDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                fragment.dismiss();
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                fragment.getBinding().searchView.setProgressGone();
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
