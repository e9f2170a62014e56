/*
 * Bundles several GasView actions, plus a fallback that runs another Function0, behind one
 * no-argument Kotlin function. The untyped target is cast according to kind: kinds 0 to 2 expect a
 * GasView, for startCountdown, an executor-run startCountdown and loadFee, and any other kind
 * expects a Function0 or null.
 */
package io.token.talk.base.module.widget;

import io.token.talk.base.business.utils.ExecutorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GasViewCallable implements Function0 {
    public final int kind;
    public final Object target;

    public GasViewCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((GasView) target).startCountdown();
                return Unit.INSTANCE;
            case 1:
                // Unlike kind 0, this runs startCountdown on the shared executor rather than on the
                // calling thread.
                ExecutorHelper.getInstance().executor.execute(new ViewSelectRunnable((GasView) target, 0));
                return Unit.INSTANCE;
            case 2:
                ((GasView) target).loadFee();
                return Unit.INSTANCE;
            default:
                // A null target is allowed here and is simply skipped; a target that is not a
                // Function0 throws ClassCastException.
                Function0 function0 = (Function0) target;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
