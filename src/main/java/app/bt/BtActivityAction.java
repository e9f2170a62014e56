package app.bt;

import com.app.common.bt.BtActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 retries the refresh and any other value finishes the activity. Each returns Unit.
 */
public final class BtActivityAction implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final BtActivity activity;

    public BtActivityAction(BtActivity btActivity, int i) {
        this.variant = i;
        this.activity = btActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.activity.onRefresh();
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
