package listeners;

import android.view.View;

import com.app.common.utils.FastClickUtils;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function1;

/**
 * Id 0 runs a Function1 on the stored view after a fast-click check. Any other id forwards the
 * click to Snackbar, with first as the Snackbar and second as its listener.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int id;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                Function1 action = (Function1) this.first;
                View targetView = (View) this.second;
                // Ignore repeated clicks in quick succession
                if (FastClickUtils.INSTANCE.isFastClick(view.getId())) {
                    return;
                }
                // The action receives the stored view, not the clicked one.
                action.invoke(targetView);
                return;
            default:
                Snackbar.a((Snackbar) this.first, (View.OnClickListener) this.second, view);
                return;
        }
    }
}
