/*
 * Opens the details screen of a moment from a tap on its MomentTextView, unless the tap is to be
 * ignored. Kinds 0 and 1 run the same steps: when flag is false and the text view is not in its
 * opened state, a new MomentIntent wrapping the MomentInfo goes to RouterMoment.openMomentDetails.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import io.token.talk.base.business.network.entity.moment.MomentIntent;
import io.token.talk.base.module.arouter.RouterMoment;
import io.token.talk.moment.widget.MomentTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Opens a moment's details from its text (kinds 0 and 1). The merged kind 2, an HTTP/2 reader's
 * settings call into okhttp internals that no app code reaches, is left out.
 */
public final class MomentOpenAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    /**
     * Held as Object and cast back to MomentTextView in invoke(); the constructor accepts only a
     * MomentTextView, so the cast holds.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Likewise stored as Object and cast back to MomentInfo when used.
     */
    public final Object data;

    /**
     * Pass kind 0 or 1 here.
     */
    public MomentOpenAction(boolean flag, MomentTextView target, MomentInfo data, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        Object data = this.data;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MomentTextView momentTextView = (MomentTextView) target;
                MomentInfo info = (MomentInfo) data;
                // A true flag skips navigation; this branch has no other effect.
                if (flag) {
                    int MAX = MomentTextView.DEFAULT_MAX;
                } else if (!momentTextView.opened) {
                    RouterMoment routerMoment = RouterMoment.INSTANCE;
                    MomentIntent momentIntent = new MomentIntent(info);
                    routerMoment.openMomentDetails(momentIntent);
                }
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                MomentTextView momentTextView = (MomentTextView) target;
                MomentInfo info = (MomentInfo) data;
                if (flag) {
                    int MAX = MomentTextView.DEFAULT_MAX;
                } else if (!momentTextView.opened) {
                    RouterMoment routerMoment = RouterMoment.INSTANCE;
                    MomentIntent momentIntent = new MomentIntent(info);
                    routerMoment.openMomentDetails(momentIntent);
                }
                unit = Unit.INSTANCE;
                break;
            }
            default:
                // Any other kind does nothing and returns Unit directly.
                return Unit.INSTANCE;
        }
        return unit;
    }
}
