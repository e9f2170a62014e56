package io.token.talk.base.module.web;

import kotlin.jvm.functions.Function1;

/**
 * kind 0 expects a Long and kind 1 a String. Any other kind expects a Boolean.
 */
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
                // A null argument throws on unboxing.
                long p0 = (Long) p1;
                return WebViewActivity.onChainSelected(activity,p0);
            }
            case 1:
                return WebViewActivity.setLeftTitle(activity, (String) p1);
            default:
            {
                boolean p0 = (Boolean) p1;
                return WebViewActivity.setLogoVisibility(activity, p0);
            }
        }
    }
}
