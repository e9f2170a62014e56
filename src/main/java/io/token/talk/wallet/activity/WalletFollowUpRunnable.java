/*
 * Runs one of two follow-up steps on a wallet screen, chosen by kind. Kind 0 brings up the
 * keyboard for the password input of the create screen. Any other kind belongs to the import
 * screen, where it saves the swBiological switch state and then opens the wallet-creation
 * animation dialog.
 */
package io.token.talk.wallet.activity;

import com.app.common.bt.BtActivity;
import com.blankj.utilcode.util.KeyboardUtils;

import io.token.talk.base.business.base.BaseActivity;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.dialog.CreateWalletAnimDialogFragment;
import io.token.talk.wallet.databinding.ActivityCreateWalletBinding;
import io.token.talk.wallet.databinding.ActivityImportWalletBinding;

import kotlin.jvm.functions.Function1;

public final class WalletFollowUpRunnable implements Runnable {
    public final int kind;
    public final BaseActivity hostActivity;

    public WalletFollowUpRunnable(BaseActivity hostActivity, int kind) {
        this.kind = kind;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0: the host is a CreateWalletActivity. Shows the soft keyboard for its setOnePwd
            // view.
            case 0: {
                BtActivity activity = (CreateWalletActivity) this.hostActivity;
                KeyboardUtils.showSoftInput(((ActivityCreateWalletBinding) activity.getBinding()).setOnePwd);
                return;
            }
            default: {
                // The cast requires the host passed in to be an ImportWalletActivity; any non-zero
                // kind reaches this branch.
                ImportWalletActivity activity = (ImportWalletActivity) this.hostActivity;
                SpTokenTalkUtils tokenTalkUtils = SpTokenTalkUtils.INSTANCE;
                boolean checked = ((ActivityImportWalletBinding) activity.getBinding()).swBiological.isChecked();
                tokenTalkUtils.getClass();
                // The switch's checked state is stored under the key app_biological before the
                // dialog opens.
                SpUtils.Companion.getInstance().putValue(checked, "app_biological");
                CreateWalletAnimDialogFragment.Companion.getClass();
                // The dialog gets false and, as its callback, an ImportWalletResultAction with
                // kind 2 on the same activity.
                CreateWalletAnimDialogFragment.Companion.show(activity.getMActivity(), false, (Function1) new ImportWalletResultAction(activity, 2));
                return;
            }
        }
    }
}
