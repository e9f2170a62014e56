package app.callbacks;

import io.token.talk.mine.friend.FriendListFragment;
import io.token.talk.moment.widget.MomentViewBind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes its stored index to the wrapped callback. Every mode makes the same call, and the
 * argument given to invoke is ignored.
 */
public final class IndexedCallback implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final int index;

    /**
     * Argument order is index, mode, then callback.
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
                FriendListFragment.Companion companion = FriendListFragment.Companion;
                // The index is boxed to an Integer before it is passed on.
                function1.invoke(index);
                return Unit.INSTANCE;
            case 1:
                MomentViewBind.Companion companion2 = MomentViewBind.Companion;
                function1.invoke(index);
                return Unit.INSTANCE;
            default:
                MomentViewBind.Companion companion3 = MomentViewBind.Companion;
                function1.invoke(index);
                return Unit.INSTANCE;
        }
    }
}
