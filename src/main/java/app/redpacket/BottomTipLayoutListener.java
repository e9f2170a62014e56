/*
 * Hides a red packet screen's bottom tip while its layout is squeezed and shows it again once the
 * layout regains its height. It runs on each global layout pass and reads the fragment's binding
 * every time. That way the tip follows the keyboard without any stored state.
 */
package app.redpacket;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.app.common.bt.BtFragment;

import io.token.talk.base.business.base.BaseFragment;
import io.token.talk.base.module.databinding.FragmentRedPacketLuckyBinding;
import io.token.talk.base.module.databinding.FragmentRedPacketOrdinaryBinding;
import io.token.talk.base.module.im.tools.redpacket.RedPacketLuckyFragment;
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryFragment;

public final class BottomTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 0 selects the lucky red packet fragment and any other value selects the ordinary one. The
     * fragment passed in must match, or the cast below throws.
     */
    public final int type;
    public final BaseFragment fragment;
    /**
     * The frame whose height is compared against its root view's height.
     */
    public final FrameLayout layout;

    public BottomTipLayoutListener(FrameLayout frameLayout, BaseFragment baseFragment, int i) {
        this.type = i;
        this.layout = frameLayout;
        this.fragment = baseFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View layoutView = this.layout;
        BaseFragment baseFragment = this.fragment;
        // hide the bottom tip while the layout is shrunk by more than 200px, e.g. by the soft keyboard
        switch (this.type) {
            case 0: {
                BtFragment luckyFragment = (RedPacketLuckyFragment) baseFragment;
                // Root height minus layout height, e.g. 2000 - 1400 = 600, above 200, so the tip
                // goes GONE; at 0 it stays VISIBLE.
                int heightDiff = layoutView.getRootView().getHeight() - layoutView.getHeight();
                ((FragmentRedPacketLuckyBinding) luckyFragment.getBinding()).tvBottomTip.setVisibility(heightDiff > 200 ? View.GONE : View.VISIBLE);
                return;
            }
            default: {
                // Same 200px rule as the lucky branch, applied to the ordinary fragment's binding.
                BtFragment ordinaryFragment = (RedPacketOrdinaryFragment) baseFragment;
                int heightDiff = layoutView.getRootView().getHeight() - layoutView.getHeight();
                ((FragmentRedPacketOrdinaryBinding) ordinaryFragment.getBinding()).tvBottomTip.setVisibility(heightDiff > 200 ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
