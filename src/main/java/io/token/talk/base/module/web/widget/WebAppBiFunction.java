/*
 * Reports the outcome of a transaction back to the web app for the stored method and request id.
 * The caller's kind decides how the two arguments are read: kind 0 takes two Strings for
 * sendTransactionHash, and any other kind takes a Long and a Throwable for showTransactionError.
 */
package io.token.talk.base.module.web.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebAppBiFunction implements Function2 {
    public final int kind;
    public final WebAppInterface webAppInterface;
    public final String method;
    public final Long id;

    public WebAppBiFunction(WebAppInterface webAppInterface, String method, Long id, int kind) {
        this.kind = kind;
        this.webAppInterface = webAppInterface;
        this.method = method;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                WebAppInterface.sendTransactionHash(this.webAppInterface, this.method, this.id, (String) first, (String) second);
                return Unit.INSTANCE;
            default:
                // A null first argument throws NullPointerException here when it is unboxed.
                WebAppInterface.showTransactionError(this.webAppInterface, this.method, this.id, ((Long) first).longValue(), (Throwable) second);
                return Unit.INSTANCE;
        }
    }
}
