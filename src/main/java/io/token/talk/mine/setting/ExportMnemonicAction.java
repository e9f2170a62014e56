/*
 * Copies the captured wallet's mnemonic to the clipboard under the label "mnemonic", using the
 * activity's FragmentActivity. Both kinds run the same steps and give the same result; they differ
 * only in how the local value is read.
 */
package io.token.talk.mine.setting;

import androidx.fragment.app.FragmentActivity;

import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.base.business.wallet.Wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExportMnemonicAction implements Function0 {
    public final int kind;
    public final ExportMnemonicActivity activity;
    public final Wallet wallet;

    public ExportMnemonicAction(ExportMnemonicActivity exportMnemonicActivity, Wallet wallet, int kind) {
        this.kind = kind;
        this.activity = exportMnemonicActivity;
        this.wallet = wallet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String mnemonic = null;
        Wallet wallet = this.wallet;
        ExportMnemonicActivity exportMnemonicActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultId = ExportMnemonicActivity.DEFAULT_ID;
                FragmentActivity mActivity = exportMnemonicActivity.getMActivity();
                // String.valueOf on a null reference yields the text "null". A missing wallet or
                // mnemonic therefore copies those four characters, not an empty string as
                // AccountAddressAction does.
                String valueOf = String.valueOf(wallet != null ? wallet.getMnemonic() : null);
                AppUtil.INSTANCE.copyToClipboard(mActivity, "mnemonic", valueOf);
                return Unit.INSTANCE;
            }
            default: {
                int defaultId = ExportMnemonicActivity.DEFAULT_ID;
                FragmentActivity mActivity = exportMnemonicActivity.getMActivity();
                if (wallet != null) {
                    // The mnemonic local starts as null and is set only when the wallet exists,
                    // matching the ternary in kind 0.
                    mnemonic = wallet.getMnemonic();
                }
                String valueOf = String.valueOf(mnemonic);
                AppUtil.INSTANCE.copyToClipboard(mActivity, "mnemonic", valueOf);
                return Unit.INSTANCE;
            }
        }
    }
}
