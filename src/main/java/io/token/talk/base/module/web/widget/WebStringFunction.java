/*
 * Forwards an error message to WebAppInterface.reportError together with the stored method and
 * request id, and returns Unit.INSTANCE as a Kotlin Function1. Both branches make the same call,
 * so kind changes nothing in what is reported.
 */
package io.token.talk.base.module.web.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebStringFunction implements Function1 {
    public final int kind;
    public final WebAppInterface webAppInterface;
    public final String method;
    public final Long id;

    /**
     * kind 0 reports a failed identity check of a Solana signing, any other value of a transaction.
     */
    public WebStringFunction(WebAppInterface webAppInterface, String method, Long id, int kind) {
        this.kind = kind;
        this.webAppInterface = webAppInterface;
        this.method = method;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object message) {
        switch (this.kind) {
            case 0:
                // The argument is cast to String; a non-String value throws ClassCastException,
                // while null passes the cast.
                WebAppInterface.reportError(this.webAppInterface, this.method, this.id, (String) message);
                return Unit.INSTANCE;
            default:
                WebAppInterface.reportError(this.webAppInterface, this.method, this.id, (String) message);
                return Unit.INSTANCE;
        }
    }
}
