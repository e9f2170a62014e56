/*
 * Startup callback that dispatches on mode. Mode 0 passes a login state to the start activity's
 * handler and returns its result. Mode 1 and every other mode queue a ChainsRefreshTask on the
 * shared executor with the received list, using task mode 0 and 1 respectively.
 */
package io.token.talk;

import io.token.talk.base.business.enums.LoginStateEnum;
import io.token.talk.base.business.utils.ExecutorHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartupCallback implements Function1 {
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return StartActivity$initializeApp$1.onLoginStateChanged((LoginStateEnum) obj);
            case 1:
                boolean z = Application.liveBusRegistered;
                // Returns Unit at once; the emoji sync finishes later on the executor.
                ExecutorHelper.getInstance().executor.execute(new ChainsRefreshTask((List) obj, 0));
                return Unit.INSTANCE;
            default:
                boolean z2 = Application.liveBusRegistered;
                ExecutorHelper.getInstance().executor.execute(new ChainsRefreshTask((List) obj, 1));
                return Unit.INSTANCE;
        }
    }

    public StartupCallback(int i) {
        this.mode = i;
    }
}
