/*
 * Runnable form of two moment list actions, suited to posting on a view or handler: variant 0
 * triggers the fragment's refresh, and any other value smooth-scrolls its list to the top.
 */
package app.moment;

import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.moment.MomentListFragment;

public final class MomentListRunnable implements Runnable {
    // Selects which of the bundled actions run() performs.
    public final int variant;
    public final MomentListFragment fragment;

    public MomentListRunnable(MomentListFragment momentListFragment, int i) {
        this.variant = i;
        this.fragment = momentListFragment;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.fragment.onRefresh();
                return;
            default:
                ((BasePullListBinding) this.fragment.getBinding()).listRv.smoothScrollToPosition(0);
                return;
        }
    }
}
