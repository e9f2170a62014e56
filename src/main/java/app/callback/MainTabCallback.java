package app.callback;

import com.app.common.bt.BtActivity;
import com.app.common.utils.ClickDoubleUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import io.token.talk.base.module.livebus.RvScrollToTop;
import io.token.talk.main.MainActivity;
import io.token.talk.app.databinding.ActivityMainBinding;
import io.token.talk.moment.MomentDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handles main tab taps and comment clicks. The id picks the case, and position is the index each
 * case uses.
 */
public final class MainTabCallback implements Function0 {
    public final int id;
    public final Object target;
    public final int position;

    /**
     * Argument order is (target, position, id), the reverse of the field order for the two ints.
     */
    public MainTabCallback(Object obj, int i, int i2) {
        this.id = i2;
        this.target = obj;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                BtActivity activity = (MainActivity) this.target;
                // A double tap while the first or second page is shown asks the list to scroll to the top
                if ((((ActivityMainBinding) activity.getBinding()).viewPager.getCurrentItem() == 0
                        || ((ActivityMainBinding) activity.getBinding()).viewPager.getCurrentItem() == 1)
                        && ClickDoubleUtil.INSTANCE.isDouble()) {
                    // The event is posted before the page switch below. That switch runs on every
                    // tap, double or not.
                    Observable observable = LiveEventBus.get(RvScrollToTop.class.getSimpleName(), RvScrollToTop.class);
                    RvScrollToTop event = new RvScrollToTop();
                    event.setPosition(this.position);
                    observable.post(event);
                }
                ((ActivityMainBinding) activity.getBinding()).viewPager.setCurrentItem(this.position);
                return Unit.INSTANCE;
            }
            // Case 1 (a chat input "app board" page, which ChatUiHelper does not have; nothing builds it) is left out.
            default: {
                // Every id other than 0 hands position to the comment click handler.
                MomentDetailsActivity activity = (MomentDetailsActivity) this.target;
                activity.replyComment(this.position);
                return Unit.INSTANCE;
            }
        }
    }
}
