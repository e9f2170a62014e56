/*
 * Adapts a zero-argument Kotlin callback to the Function0 interface, tagged with an integer kind
 * that picks a branch of the switch in invoke(). Nothing is cached or shared between calls, so one
 * instance can be invoked any number of times.
 */
package app.common.click;

import android.view.animation.DecelerateInterpolator;

import com.app.common.etx.OnClickKt;

import io.token.talk.base.module.TTUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ClickDispatchAction implements Function0 {

    // selects which action invoke() runs
    public final int kind;
    /**
     * Callback run on each invoke(); it must be non-null, because every branch calls it without a
     * check.
     */
    public final Function0 function;

    public ClickDispatchAction(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 function = this.function;
        // Every kind calls the function and returns Unit. Kind 4 (a library-internal lambda that no
        // app code reaches) is left out.
        switch (kind) {
            case 0: {
                function.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                function.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                // Reading this static field makes the JVM initialize the OnClickKt class on first
                // use, before the callback runs.
                DecelerateInterpolator interpolator = OnClickKt.decelerateInterpolator;
                function.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                function.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                function.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                function.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                function.invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Kinds without a case of their own end up here, and reading TTUtils.INSTANCE
                // initializes that class on first use before the callback runs.
                TTUtils tTUtils = TTUtils.INSTANCE;
                function.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
