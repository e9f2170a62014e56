/*
 * Runs a navigation step selected by kind when invoked; only kind 1 acts, routing through the
 * ARouter singleton to the /wallet/CreateWalletActivity path, and every kind returns Unit.
 */
package io.token.talk.wallet.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import io.token.talk.base.module.arouter.RouterWallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletNavigationAction implements Function0 {
    public final int kind;

    public WalletNavigationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                ARouter.getInstance().build("/wallet/CreateWalletActivity").navigation();
                return Unit.INSTANCE;
            }
            // Kind 0, kinds 2 to 5 and any other value return with no further effect.
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
