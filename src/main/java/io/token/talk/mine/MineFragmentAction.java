/*
 * Runs one of three actions on the mine fragment, chosen by the type given at construction. Type 0
 * reloads the profile and type 1 stops the swipe-refresh indicator. Any other value copies the
 * address text shown on screen to the clipboard under the label "address".
 */
package io.token.talk.mine;

import androidx.fragment.app.FragmentActivity;

import com.app.common.bt.BtFragment;

import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.mine.databinding.FragmentMineBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MineFragmentAction implements Function0 {
    public final int type;
    public final MineFragment fragment;

    public MineFragmentAction(MineFragment mineFragment, int i) {
        this.type = i;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.fragment.loadProfile();
                return Unit.INSTANCE;
            case 1:
                ((FragmentMineBinding) fragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
                return Unit.INSTANCE;
            default:
                AppUtil appUtil = AppUtil.INSTANCE;
                BtFragment btFragment = this.fragment;
                FragmentActivity mActivity = btFragment.getMActivity();
                // The copied value is read from tvAddress when the action runs, so it is whatever
                // the fragment displays at that moment.
                String obj = ((FragmentMineBinding) btFragment.getBinding()).tvAddress.getText().toString();
                appUtil.getClass();
                appUtil.copyToClipboard(mActivity, "address", obj);
                return Unit.INSTANCE;
        }
    }
}
