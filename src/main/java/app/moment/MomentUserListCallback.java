/*
 * One-argument callback for the user moment list fragment, with its variants in the opposite order
 * to MomentListCallback. Variant 0 takes a MomentData, possibly null, and passes its posts to
 * onHttpSuccess. Any other variant takes a Boolean and sets itemClickBlocked.
 */
package app.moment;

import io.token.talk.base.business.network.entity.moment.MomentData;
import io.token.talk.moment.MomentUserListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentUserListCallback implements Function1 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final MomentUserListFragment fragment;

    public MomentUserListCallback(MomentUserListFragment momentUserListFragment, int i) {
        this.variant = i;
        this.fragment = momentUserListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                MomentData momentData = (MomentData) obj;
                this.fragment.onHttpSuccess(momentData != null ? momentData.getPosts() : null);
                return Unit.INSTANCE;
            default:
                // A null argument throws on unboxing.
                this.fragment.setItemClickBlocked(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
