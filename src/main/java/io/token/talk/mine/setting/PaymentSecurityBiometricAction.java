/*
 * Stores the enabled flag captured at construction under the key "app_biological" through
 * SpUtils.putValue on the shared SpUtils instance, then returns Unit.
 */
package io.token.talk.mine.setting;

import io.token.talk.base.business.sp.SpUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentSecurityBiometricAction implements Function0 {
    public final boolean enabled;

    public PaymentSecurityBiometricAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flag is fixed for each instance, so turning the setting on and then off needs two
        // separate actions.
        boolean enabled = this.enabled;
        int defaultId = PaymentSecurityActivity.DEFAULT_ID;
        SpUtils spUtils = SpUtils.Companion.getInstance();
        spUtils.putValue(enabled, "app_biological");
        return Unit.INSTANCE;
    }
}
