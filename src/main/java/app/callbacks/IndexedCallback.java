/*
 * Adapts a one-argument callback so that it is called with a fixed index instead of the argument
 * it receives. All modes, including unknown ones, do the same thing: pass the stored index to the
 * wrapped callback and return Unit, ignoring obj.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final int index;

    /**
     * The index comes first, then the mode, then the callback.
     */
    public IndexedCallback(int index, int i, Function1 function1) {
        this.mode = i;
        this.callback = function1;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        int index = this.index;
        Function1 function1 = this.callback;
        switch (mode) {
            case 0:
                function1.invoke(index);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(index);
                return Unit.INSTANCE;
            default:
                function1.invoke(index);
                return Unit.INSTANCE;
        }
    }
}
