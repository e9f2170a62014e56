package io.token.talk.base.module.web;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 3 map to the cases below. Any other value, including negatives, rebinds the chain.
 */
public final class WebViewActivityCallback0 implements Function0 {
    public final int kind;
    public final WebViewActivity activity;

    public WebViewActivityCallback0(WebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebViewActivity.showChainDialog(activity);
            case 1:
                return WebViewActivity.goBackOrFinish(activity);
            case 2:
                return WebViewActivity.showMoreDialog(activity);
            case 3:
                return WebViewActivity.finishActivity(activity);
            default:
                return WebViewActivity.rebindChain(activity);
        }
    }
}
