/*
 * Callback for an address list fragment, where the constructor chosen fixes the action. Action 0
 * passes a non-null item to the fragment's item click listener. Action 1 copies the item's address
 * to the clipboard under the label "address".
 */
package app.wallet.receive;

import androidx.fragment.app.FragmentActivity;

import io.token.talk.base.business.network.entity.wallet.AddressItem;
import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.base.module.dialog.receive.AddressListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddressListAction implements Function0 {
    public final int action;
    public final AddressListFragment fragment;
    public final AddressItem item;

    /**
     * Argument order (item, fragment) selects action 0, the item-click forward.
     */
    public AddressListAction(AddressItem addressItem, AddressListFragment addressListFragment) {
        this.action = 0;
        this.item = addressItem;
        this.fragment = addressListFragment;
    }

    /**
     * Argument order (fragment, item) selects action 1, the copy to the clipboard.
     */
    public AddressListAction(AddressListFragment addressListFragment, AddressItem addressItem) {
        this.action = 1;
        this.fragment = addressListFragment;
        this.item = addressItem;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AddressItem addressItem = this.item;
                // A null item skips the listener call entirely.
                if (addressItem != null) {
                    this.fragment.getItemClickListener().invoke(addressItem);
                } else {
                }
                return Unit.INSTANCE;
            default:
                AddressListFragment addressListFragment = this.fragment;
                AppUtil companion2 = AppUtil.INSTANCE;
                FragmentActivity mActivity = this.fragment.getMActivity();
                AddressItem addressItem2 = this.item;
                String address;
                // A missing item or address copies an empty string rather than the text "null".
                if (addressItem2 == null || (address = addressItem2.getAddress()) == null) {
                    address = "";
                }
                companion2.getClass();
                AppUtil.INSTANCE.copyToClipboard(mActivity, "address", address);
                return Unit.INSTANCE;
        }
    }
}
