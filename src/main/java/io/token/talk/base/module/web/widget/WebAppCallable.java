/*
 * Answers a web-app request that was not carried through, for the stored method and request id,
 * and returns Unit.INSTANCE. It takes no arguments, so it can serve as a cancel or reject action;
 * the kind fixed at construction picks the WebAppInterface handler.
 */
package io.token.talk.base.module.web.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebAppCallable implements Function0 {
    public final int kind;
    public final WebAppInterface webAppInterface;
    public final String method;
    public final Long id;

    /**
     * kind is not checked: values 0 to 4, and any value outside 0 to 5, all reach
     * onRequestCancelled, and only 5 reaches onUserRejected.
     */
    public WebAppCallable(WebAppInterface webAppInterface, String method, Long id, int kind) {
        this.kind = kind;
        this.webAppInterface = webAppInterface;
        this.method = method;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 5 answers a refused permission request; every other kind a refused request.
        switch (this.kind) {
            case 0:
                WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
            case 1:
                WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
            case 2:
                WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
            case 3:
                WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
            case 4:
                WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
            case 5:
                WebAppInterface.onUserRejected(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
            default:
                WebAppInterface.onRequestCancelled(this.webAppInterface, this.method, this.id);
                return Unit.INSTANCE;
        }
    }
}
