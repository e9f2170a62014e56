/*
 * Function0 bound to a MomentAtUserDialogFragment: kind 0 calls setProgressGone on the binding's
 * searchView, and any other kind dismisses the fragment. The mapping is the reverse of
 * TopicDialogAction, where kind 0 dismisses, so the same number does different things in the two
 * classes.
 */
package app.moment.dialog;

import io.token.talk.moment.dialog.MomentAtUserDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AtUserDialogAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    public final MomentAtUserDialogFragment fragment;

    public AtUserDialogAction(MomentAtUserDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        MomentAtUserDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                fragment.getBinding().searchView.setProgressGone();
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                fragment.dismiss();
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
