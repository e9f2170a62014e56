/*
 * Switches the red packet send screen's view pager to a fixed page when invoked: type 0 shows page
 * 0 and any other type shows page 1. The binding is read from the activity at call time rather
 * than stored.
 */
package app.redpacket;

import com.app.common.bt.BtActivity;

import io.token.talk.base.module.databinding.ActivityRedpacketSendBinding;
import io.token.talk.base.module.im.tools.redpacket.RedPacketSendActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendPageSwitchAction implements Function0<Unit> {
    public final RedPacketSendActivity activity;
    public final int type;

    public SendPageSwitchAction(RedPacketSendActivity redPacketSendActivity, int i) {
        this.type = i;
        this.activity = redPacketSendActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        BtActivity btActivity = this.activity;
        // Each branch returns Unit so the action fits a Kotlin no-argument, Unit-returning
        // function slot.
        switch (this.type) {
            case 0: {
                ((ActivityRedpacketSendBinding) btActivity.getBinding()).viewPager.setCurrentItem(0);
                return Unit.INSTANCE;
            }
            default: {
                ((ActivityRedpacketSendBinding) btActivity.getBinding()).viewPager.setCurrentItem(1);
                return Unit.INSTANCE;
            }
        }
    }
}
