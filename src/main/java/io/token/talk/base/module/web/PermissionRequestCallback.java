/*
 * Zero-argument Kotlin function object that settles a WebView permission request. A kind of 0
 * grants it through WebFragment.grantPermission, any other kind denies it, and both paths return
 * Unit.
 */
package io.token.talk.base.module.web;

import android.webkit.PermissionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestCallback implements Function0 {
    public final int kind;
    public final PermissionRequest request;

    public PermissionRequestCallback(PermissionRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WebFragment.grantPermission(request);
                return Unit.INSTANCE;
            // Every kind other than 0, including negative values, takes the deny path.
            default:
                WebFragment.denyPermission(request);
                return Unit.INSTANCE;
        }
    }
}
