/*
 * Callback for an address detail fragment. Action 0 copies the item's address to the clipboard
 * under the label "label", and any other value passes the item to the fragment's bindData.
 */
package app.wallet.receive;

import androidx.fragment.app.FragmentActivity;

import io.token.talk.base.business.network.entity.wallet.AddressItem;
import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.base.module.dialog.receive.AddressInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddressInfoAction implements Function0 {
    public final int action;
    public final AddressInfoFragment fragment;
    /**
     * May be null; both branches accept a null item.
     */
    public final AddressItem item;

    public AddressInfoAction(AddressInfoFragment addressInfoFragment, AddressItem addressItem, int i) {
        this.action = i;
        this.fragment = addressInfoFragment;
        this.item = addressItem;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AddressInfoFragment addressInfoFragment = this.fragment;
                AppUtil companion = AppUtil.INSTANCE;
                FragmentActivity mActivity = this.fragment.getMActivity();
                AddressItem addressItem = this.item;
                companion.getClass();
                // If the item or its address is null, String.valueOf turns it into the text
                // "null", and that text is what gets copied.
                AppUtil.INSTANCE.copyToClipboard(mActivity, "label", String.valueOf(addressItem != null ? addressItem.getAddress() : null));
                return Unit.INSTANCE;
            default:
                AddressInfoFragment addressInfoFragment2 = this.fragment;
                // bindData receives the item as is, including null.
                addressInfoFragment2.bindData(this.item);
                return Unit.INSTANCE;
        }
    }
}
