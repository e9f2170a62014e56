/*
 * Lazily builds a popup menu view binding from the stored context: type 0 inflates the plain menu
 * layout and any other type inflates the wallet menu layout. Each invoke call inflates a fresh
 * binding with no parent view, so the caller owns it and must attach its root itself.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;

import io.token.talk.base.module.databinding.PopwindowMenuBinding;
import io.token.talk.base.module.databinding.PopwindowMenuWalletBinding;

import kotlin.jvm.functions.Function0;

public final class PopupBindingFactory implements Function0 {
    public final Context context;
    public final int type;

    public PopupBindingFactory(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                PopwindowMenuBinding binding = PopwindowMenuBinding.inflate(LayoutInflater.from(this.context));
                return binding;
            default:
                PopwindowMenuWalletBinding walletBinding = PopwindowMenuWalletBinding.inflate(LayoutInflater.from(this.context));
                return walletBinding;
        }
    }
}
