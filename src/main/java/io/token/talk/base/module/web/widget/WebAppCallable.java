package io.token.talk.base.module.web.widget;

import kotlin.jvm.functions.Function0;

/**
 * Runs one outcome handler for the request identified by method and id.
 */
public final class WebAppCallable implements Function0 {
    public final int kind;
    public final WebAppInterface webAppInterface;
    public final String method;
    public final Long id;

    public WebAppCallable(WebAppInterface webAppInterface, String method, Long id, int kind) {
        this.kind = kind;
        this.webAppInterface = webAppInterface;
        this.method = method;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 5 each select one handler. Any other value, including negatives, falls
        // through to onRequestError.
        switch (this.kind) {
            case 0:
                return WebAppInterface.onSignatureCancelled(this.webAppInterface, this.method, this.id);
            case 1:
                return WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
            case 2:
                return WebAppInterface.onCancelSent(this.webAppInterface, this.method, this.id);
            case 3:
                return WebAppInterface.onTransactionCancelled(this.webAppInterface, this.method, this.id);
            case 4:
                return WebAppInterface.onCancelResponse(this.webAppInterface, this.method, this.id);
            case 5:
                return WebAppInterface.onUserRejected(this.webAppInterface, this.method, this.id);
            default:
                return WebAppInterface.onRequestError(this.webAppInterface, this.method, this.id);
        }
    }
}
