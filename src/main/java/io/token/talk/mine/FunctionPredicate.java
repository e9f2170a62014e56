/*
 * Adapts a CallbackDispatcher to java.util.function.Predicate: test passes the object to the
 * dispatcher's invoke and unboxes the returned value as a boolean.
 */
package io.token.talk.mine;

import java.util.function.Predicate;

import io.token.talk.base.business.network.request.CallbackDispatcher;

public final class FunctionPredicate implements Predicate {
    public final CallbackDispatcher dispatcher;

    public FunctionPredicate(CallbackDispatcher callbackDispatcher) {
        this.dispatcher = callbackDispatcher;
    }

    @Override
    public final boolean test(Object obj) {
        // The dispatcher must return a non-null Boolean; null fails on unboxing and any other type
        // fails on the cast.
        return ((Boolean) this.dispatcher.invoke(obj)).booleanValue();
    }
}
