/*
 * Re-enables an ImageView when invoked as a Kotlin Function0; the three branches are identical, so
 * kind has no effect on the result. The view is used without a null check and must be non-null.
 */
package app.moment;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentEnableAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    public final ImageView view;

    public MomentEnableAction(ImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0: {
                // Repeated calls leave the view enabled.
                view.setEnabled(true);
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                view.setEnabled(true);
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                view.setEnabled(true);
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
