/*
 * One-argument Kotlin function object bound to a WebFragment. A kind of 0 casts its argument to
 * String and passes it to onAuthorizeRedirect. Any other kind unboxes the argument as a Boolean
 * and passes it to onDAppStatusCallback.
 */
package io.token.talk.base.module.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebFragmentCallback1 implements Function1 {
    public final int kind;
    public final WebFragment fragment;

    public WebFragmentCallback1(WebFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                WebFragment.onAuthorizeRedirect(fragment, (String) p1);
                return Unit.INSTANCE;
            default:
            {
                // Unboxing throws NullPointerException on null and ClassCastException on a value
                // that is not a Boolean, so these kinds need a Boolean argument.
                boolean p0 = (Boolean) p1;
                WebFragment.onDAppStatusCallback(fragment, p0);
                return Unit.INSTANCE;
            }
        }
    }
}
