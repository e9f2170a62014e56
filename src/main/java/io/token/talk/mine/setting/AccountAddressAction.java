/*
 * Handles two actions on a wallet address shown in AccountInformationActivity, chosen by kind.
 * Kind 0 opens the receive dialog for the held AddressItem on the activity's FragmentActivity. Any
 * other kind copies that item's address text to the clipboard under the label "address". The item
 * is captured at construction, so the action works on that item even if the screen later shows
 * another.
 */
package io.token.talk.mine.setting;

import androidx.fragment.app.FragmentActivity;

import io.token.talk.base.business.network.entity.wallet.AddressItem;
import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountAddressAction implements Function0 {
    public final int kind;
    public final AccountInformationActivity activity;
    public final AddressItem item;

    public AccountAddressAction(AccountInformationActivity accountInformationActivity, AddressItem addressItem, int kind) {
        this.kind = kind;
        this.activity = accountInformationActivity;
        this.item = addressItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        AddressItem addressItem = this.item;
        AccountInformationActivity accountInformationActivity = this.activity;
        switch (kind) {
            case 0: {
                FragmentActivity mActivity = accountInformationActivity.getMActivity();
                ReceiveDialogFragment.Companion.show(mActivity, addressItem);
                return Unit.INSTANCE;
            }
            default: {
                FragmentActivity mActivity = accountInformationActivity.getMActivity();
                // A null item and a null address both become an empty string, so the clipboard
                // call gets non-null text; kind 0 passes the item on without a check.
                String address = addressItem != null ? addressItem.getAddress() : null;
                if (address == null) {
                    address = "";
                }
                AppUtil.INSTANCE.copyToClipboard(mActivity, "address", address);
                return Unit.INSTANCE;
            }
        }
    }
}
