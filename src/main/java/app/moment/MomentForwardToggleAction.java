/*
 * Kotlin Function1 that writes a moment's is_forwarded flag, mirrors it on an ImageView's selected
 * state and then reports the new value to a Boolean callback. The argument it is invoked with is
 * ignored.
 */
package app.moment;

import android.widget.ImageView;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentForwardToggleAction implements Function1 {

    // 0 marks the moment as forwarded, any other value clears it
    public final int kind;
    public final MomentInfo info;
    public final ImageView imageView;
    public final Function1 function;

    public MomentForwardToggleAction(MomentInfo info, ImageView imageView, Function1 function, int kind) {
        this.kind = kind;
        this.info = info;
        this.imageView = imageView;
        this.function = function;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit;
        int kind = this.kind;
        Function1 function = this.function;
        ImageView imageView = this.imageView;
        MomentInfo info = this.info;
        switch (kind) {
            case 0: {
                if (info != null) {
                    info.is_forwarded = true;
                }
                // The view and the callback are updated even when info is null, so both must be
                // non-null; the callback receives TRUE here.
                imageView.setSelected(true);
                function.invoke(Boolean.TRUE);
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                // This branch writes info with no null check, so it expects a non-null MomentInfo;
                // it then deselects the view and passes FALSE.
                info.is_forwarded = false;
                imageView.setSelected(false);
                function.invoke(Boolean.FALSE);
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
