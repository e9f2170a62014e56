/*
 * Zero-argument Kotlin function object bound to a WebViewMoreDialogFragment. A kind of 0 returns
 * whatever createItemAdapter produces, so invoke yields that object instead of Unit. Any other
 * kind dismisses the fragment and returns Unit.
 */
package io.token.talk.base.module.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewMoreDialogCallback implements Function0 {
    public final int kind;
    public final WebViewMoreDialogFragment fragment;

    public WebViewMoreDialogCallback(WebViewMoreDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebViewMoreDialogFragment.createItemAdapter(fragment);
            default:
                WebViewMoreDialogFragment.dismissSelf(fragment);
                return Unit.INSTANCE;
        }
    }
}
