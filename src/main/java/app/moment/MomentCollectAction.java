/*
 * Kotlin Function1 callback that writes the is_collected flag of the MomentInfo it was built with
 * and ignores the value it is invoked with. A null MomentInfo turns either branch into a no-op
 * that still returns Unit, so calling it again simply writes the same value.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentCollectAction implements Function1 {

    // 0 marks the moment as collected, any other value clears it
    public final int kind;
    public final MomentInfo info;

    public MomentCollectAction(int kind, MomentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit;
        int kind = this.kind;
        MomentInfo info = this.info;
        switch (kind) {
            case 0: {
                if (info != null) {
                    info.is_collected = true;
                }
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                if (info != null) {
                    info.is_collected = false;
                }
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
