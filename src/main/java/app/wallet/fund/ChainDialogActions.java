/*
 * Bundles three actions for the chain choice dialog, picked by type. Type 0 dismisses the dialog,
 * type 1 creates a new ChainAdapter tied to the fragment, and any other value hides the progress
 * bar. Only type 1 returns a value other than Unit.
 */
package app.wallet.fund;

import android.view.View;
import io.token.talk.wallet.fund.FundChoiceChainDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainDialogActions implements Function0 {
    public final FundChoiceChainDialogFragment fragment;
    public final int type;

    public ChainDialogActions(FundChoiceChainDialogFragment fundChoiceChainDialogFragment, int i) {
        this.type = i;
        this.fragment = fundChoiceChainDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.fragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                FundChoiceChainDialogFragment fundChoiceChainDialogFragment = this.fragment;
                // An inner class needs its enclosing fragment, hence the qualified new; each call
                // makes a fresh adapter.
                return fundChoiceChainDialogFragment.new ChainAdapter();
            default:
                FundChoiceChainDialogFragment progressFragment = this.fragment;
                progressFragment.getBinding().progress.setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }
}
