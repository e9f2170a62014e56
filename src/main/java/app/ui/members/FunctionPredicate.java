/*
 * Adapts a Kotlin Function1 that returns Boolean to java.util.function.Predicate, so Kotlin filter
 * functions can be handed to Java APIs such as Collection.removeIf or Stream.filter. The type
 * chooses which concrete filter class the function is cast to. Types 0 and 1 use UserItemFilter,
 * type 2 uses MessageFilter, and any other value uses ShareFilter.
 */
package app.ui.members;

import chat.MessageFilter;
import share.ShareFilter;

import io.token.talk.base.module.dialog.ShareDialogFragment;
import io.token.talk.base.module.fragment.UserListFragment;
import io.token.talk.base.module.im.message.MessageViewModel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final int type;
    public final Function1 function;

    public FunctionPredicate(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.type;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                {
                    // Each cast throws ClassCastException if the stored function is not the class
                    // that its type expects. Constructor callers must therefore pair type and
                    // function consistently.
                    UserItemFilter filter = (UserItemFilter) function1;
                    UserListFragment.Companion companion = UserListFragment.Companion;
                    // The Boolean result is auto-unboxed, so a null return from the filter would
                    // throw NullPointerException here.
                    return (Boolean) filter.invoke(obj);
                }
            case 1:
                {
                    UserItemFilter filter = (UserItemFilter) function1;
                    UserListFragment.Companion companion = UserListFragment.Companion;
                    return (Boolean) filter.invoke(obj);
                }
            case 2:
                {
                    MessageFilter filter = (MessageFilter) function1;
                    int state = MessageViewModel.DEFAULT_STATE;
                    return (Boolean) filter.invoke(obj);
                }
            default:
                {
                    ShareFilter filter = (ShareFilter) function1;
                    ShareDialogFragment.Companion companion = ShareDialogFragment.Companion;
                    return (Boolean) filter.invoke(obj);
                }
        }
    }
}
