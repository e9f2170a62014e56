/*
 * Kotlin Function1 callback that hands a loaded List straight to UserListFragment.onHttpSuccess
 * and returns Unit. Both type values take the same path, and a null argument passes through to the
 * fragment unchanged.
 */
package app.ui.members;

import io.token.talk.base.module.fragment.UserListFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HttpSuccessCallback implements Function1 {
    public final int type;
    public final UserListFragment fragment;

    public HttpSuccessCallback(int i, UserListFragment userListFragment) {
        this.type = i;
        this.fragment = userListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                this.fragment.onHttpSuccess(list);
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                this.fragment.onHttpSuccess(list2);
                return Unit.INSTANCE;
        }
    }
}
