/*
 * Adapts two moment list fragment callbacks to a one-argument Kotlin function. Variant 0 expects a
 * Boolean and stores it in itemClickBlocked. Any other variant expects a MomentData, possibly
 * null, and hands its posts to onHttpSuccess. Both return Unit.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentData;
import io.token.talk.moment.MomentListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentListCallback implements Function1 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final MomentListFragment fragment;

    public MomentListCallback(MomentListFragment momentListFragment, int i) {
        this.variant = i;
        this.fragment = momentListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A null argument throws on unboxing, and a non-Boolean argument fails the cast.
                this.fragment.itemClickBlocked = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                MomentData momentData = (MomentData) obj;
                this.fragment.onHttpSuccess(momentData != null ? momentData.getPosts() : null);
                return Unit.INSTANCE;
        }
    }
}
