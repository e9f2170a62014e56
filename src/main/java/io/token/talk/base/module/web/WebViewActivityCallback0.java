/*
 * Zero-argument Kotlin function object that routes to one of five static WebViewActivity actions
 * by kind. A kind of 0 shows the chain dialog, 1 goes back or finishes, 2 shows the more dialog, 3
 * finishes the activity, and any other value rebinds the chain. Every path returns Unit.
 */
package io.token.talk.base.module.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                WebViewActivity.showChainDialog(activity);
                return Unit.INSTANCE;
            case 1:
                WebViewActivity.goBackOrFinish(activity);
                return Unit.INSTANCE;
            case 2:
                WebViewActivity.showMoreDialog(activity);
                return Unit.INSTANCE;
            case 3:
                WebViewActivity.finishActivity(activity);
                return Unit.INSTANCE;
            // Values of 4 and above, and negative values, all reach rebindChain.
            default:
                WebViewActivity.rebindChain(activity);
                return Unit.INSTANCE;
        }
    }
}
