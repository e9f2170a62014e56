/*
 * When run, delivers a script string to a Web3View through one of three WebViewExtensionKt
 * helpers: kind 0 uses evaluateResult, kind 1 uses evaluateResults, and any other kind uses
 * evaluateError. The view and script are fixed at construction, so running the same instance twice
 * repeats the same call.
 */
package io.token.talk.base.module.web.widget;

public final class WebViewRunnable implements Runnable {
    public final int kind;
    public final Web3View web3View;
    public final String script;

    public WebViewRunnable(Web3View web3View, String script, int kind) {
        this.kind = kind;
        this.web3View = web3View;
        this.script = script;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewExtensionKt.evaluateResult(this.web3View, this.script);
                return;
            case 1:
                WebViewExtensionKt.evaluateResults(this.web3View, this.script);
                return;
            default:
                WebViewExtensionKt.evaluateError(this.web3View, this.script);
                return;
        }
    }
}
