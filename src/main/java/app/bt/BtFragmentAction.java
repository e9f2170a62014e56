package app.bt;

import com.app.common.bt.BtFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 finishes the host and any other value reloads the page. Each returns Unit.
 */
public final class BtFragmentAction implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final BtFragment fragment;

    public BtFragmentAction(BtFragment btFragment, int i) {
        this.variant = i;
        this.fragment = btFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.fragment.mActivity.finish();
                return Unit.INSTANCE;
            default:
                this.fragment.showLoadingView();
                this.fragment.lazyInit();
                return Unit.INSTANCE;
        }
    }
}
