package listeners;

import android.view.View;

import com.app.common.utils.FastClickUtils;

import kotlin.jvm.functions.Function1;

/**
 * Id 0 runs a Function1 on the stored view after a fast-click check. The other id (a
 * library-internal Snackbar lambda that no app code reaches) is left out.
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
        }
    }
}
