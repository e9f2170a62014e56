package io.token.talk.wallet.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import io.token.talk.base.module.arouter.RouterWallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callback whose effect depends on kind. Every result is Unit.
 */
public final class WalletNavigationAction implements Function0 {
    public final int kind;

    public WalletNavigationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 2 to 5, and any other value, read a constant and return with no further
            // effect.
            case 0: {
                int initialValue = CreateWalletActivity.INITIAL_VALUE;
                return Unit.INSTANCE;
            }
            // Only kind 1 navigates. The path must match the route registered for the
            // create-wallet screen.
            case 1: {
                int initialValue = CreateWalletGuideActivity.INITIAL_VALUE;
                RouterWallet.instance.getClass();
                ARouter.getInstance().build("/wallet/CreateWalletActivity").navigation();
                return Unit.INSTANCE;
            }
            case 2: {
                int initialValue = ImportWalletActivity.INITIAL_VALUE;
                return Unit.INSTANCE;
            }
            case 3: {
                int defaultIndex = TransferActivity.DEFAULT_INDEX;
                return Unit.INSTANCE;
            }
            case 4: {
                int defaultIndex = TransferActivity.DEFAULT_INDEX;
                return Unit.INSTANCE;
            }
            case 5: {
                int defaultIndex = TransferActivity.DEFAULT_INDEX;
                return Unit.INSTANCE;
            }
            default: {
                int defaultCode = TransferAddressActivity.defaultCode;
                return Unit.INSTANCE;
            }
        }
    }
}
