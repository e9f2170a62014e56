/*
 * One-argument Kotlin function object bound to a WebViewActivity that unpacks its argument
 * according to kind. A kind of 0 unboxes a Long for onChainSelected, 1 casts the argument to
 * String for setLeftTitle, and any other kind unboxes a Boolean for setLogoVisibility.
 */
package io.token.talk.base.module.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewActivityCallback1 implements Function1 {
    public final int kind;
    public final WebViewActivity activity;

    public WebViewActivityCallback1(WebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
            {
                // A null or non-Long argument throws here, before onChainSelected runs.
                long p0 = (Long) p1;
                WebViewActivity.onChainSelected(activity,p0);
                return Unit.INSTANCE;
            }
            case 1:
                WebViewActivity.setLeftTitle(activity, (String) p1);
                return Unit.INSTANCE;
            default:
            {
                boolean p0 = (Boolean) p1;
                WebViewActivity.setLogoVisibility(activity, p0);
                return Unit.INSTANCE;
            }
        }
    }
}
