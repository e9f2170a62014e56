/*
 * Kotlin Function1 that changes one part of a moment's state and then runs a follow-up callback,
 * ignoring the argument it is invoked with. Kind 0 flips is_collected, 1 sets is_top to 1, 2 sets
 * is_top to 0, and any other kind flips is_liked.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MomentStateToggleAction implements Function1 {

    // selects which state of the moment is changed
    public final int kind;
    public final MomentInfo info;
    public final Function0 function;

    public MomentStateToggleAction(MomentInfo info, Function0 function, int kind) {
        this.kind = kind;
        this.info = info;
        this.function = function;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit;
        int kind = this.kind;
        Function0 function = this.function;
        MomentInfo info = this.info;
        switch (kind) {
            case 0: {
                if (info != null) {
                    // XOR with true flips the flag, true becoming false and false becoming true,
                    // so two calls restore the original value.
                    info.is_collected ^= true;
                }
                // The callback runs even when info is null, so it must itself be non-null; every
                // branch ends this way.
                function.invoke();
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                if (info != null) {
                    info.is_top = 1;
                }
                function.invoke();
                unit = Unit.INSTANCE;
                break;
            }
            case 2: {
                if (info != null) {
                    info.is_top = 0;
                }
                function.invoke();
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                if (info != null) {
                    info.is_liked ^= true;
                }
                function.invoke();
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
