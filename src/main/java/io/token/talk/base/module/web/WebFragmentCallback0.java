/*
 * Zero-argument Kotlin function object bound to a WebFragment that runs one of two static
 * WebFragment handlers chosen by kind. A kind of 0 calls onAuthorizeCancelled, any other value
 * calls onChainChangedCallback, and both return Unit.
 */
package io.token.talk.base.module.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebFragmentCallback0 implements Function0 {
    public final int kind;
    public final WebFragment fragment;

    public WebFragmentCallback0(WebFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WebFragment.onAuthorizeCancelled(fragment);
                return Unit.INSTANCE;
            default:
                WebFragment.onChainChangedCallback(fragment);
                return Unit.INSTANCE;
        }
    }
}
