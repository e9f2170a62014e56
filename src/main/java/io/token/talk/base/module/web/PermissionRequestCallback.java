package io.token.talk.base.module.web;

import android.webkit.PermissionRequest;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 grants the held request. Any other value, including negatives, denies it.
 */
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
                return WebFragment$webChromeClient$1.grantPermission(request);
            default:
                return WebFragment$webChromeClient$1.denyPermission(request);
        }
    }
}
