/*
 * Bundles the deferred steps of the moment details screen into one Function0 whose variant picks
 * the step. Variant 0 builds and returns a comment adapter instead of Unit. Variant 1 stops the
 * refresh spinner and shows the default view, 2 clears the keyboard flag, 3 fetches a page of
 * comments, and 4 resets paging and reloads details. Variant 5 opens the author's user center, and
 * any other value posts a refresh event for the current moment.
 */
package app.moment;

import androidx.lifecycle.LifecycleOwnerKt;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.token.talk.base.business.network.entity.moment.MomentInfo;
import io.token.talk.base.business.network.request.HttpMomentRequest;
import io.token.talk.base.module.arouter.RouterMine;
import io.token.talk.base.module.livebus.MomentRefreshEvent;
import io.token.talk.moment.MomentDetailsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentDetailsAction implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int variant;
    public final MomentDetailsActivity activity;

    public MomentDetailsAction(MomentDetailsActivity momentDetailsActivity, int i) {
        this.variant = i;
        this.activity = momentDetailsActivity;
    }

    @Override
    public final Object invoke() {
        String userCode;
        switch (this.variant) {
            case 0:
                MomentDetailsActivity momentDetailsActivity = this.activity;
                // Inner-class creation binds the adapter to this activity instance, and callers
                // must cast the Object result.
                return momentDetailsActivity.new MomentCommentAdapter();
            case 1:
                MomentDetailsActivity momentDetailsActivity2 = this.activity;
                momentDetailsActivity2.getBinding().refreshLayout.setRefreshing(false);
                this.activity.showDefaultView();
                return Unit.INSTANCE;
            case 2:
                this.activity.isKeyboardShown = false;
                return Unit.INSTANCE;
            case 3:
                MomentDetailsActivity momentDetailsActivity3 = this.activity;
                // Requests comments for the current moment using the activity's page and pageSize.
                // The callbacks are MomentDetailsCallback variant 1, ErrorMessageHandler variant 0
                // and variant 1 of this class.
                HttpMomentRequest.INSTANCE.momentComments(LifecycleOwnerKt.getLifecycleScope(momentDetailsActivity3.getMActivity()), String.valueOf(momentDetailsActivity3.momentIntent.getMomentInfo().getId()), 0, 0L, momentDetailsActivity3.page, momentDetailsActivity3.pageSize, new MomentDetailsCallback(this.activity, 1), new ErrorMessageHandler(this.activity, 0), new MomentDetailsAction(this.activity, 1));
                return Unit.INSTANCE;
            case 4:
                // The reset comes before the reload, so the next comment fetch through variant 3,
                // which sends page with its request, asks for the first page.
                this.activity.page = 1;
                this.activity.loadDetails();
                return Unit.INSTANCE;
            case 5:
                RouterMine routerMine = RouterMine.INSTANCE;
                MomentInfo momentInfo = this.activity.momentInfo;
                // A missing moment or a missing user code both leave userCode null, so the user
                // center gets the text null.
                if (momentInfo == null || (userCode = momentInfo.getUser_code()) == null) {
                    userCode = null;
                }
                String userCode2 = String.valueOf(userCode);
                routerMine.openUserCenter(userCode2, "");
                return Unit.INSTANCE;
            default:
                // The event key is the event class's simple name, so subscribers must observe that
                // same key and type.
                LiveEventBus.get(MomentRefreshEvent.class.getSimpleName(), MomentRefreshEvent.class)
                        .post(new MomentRefreshEvent(this.activity.momentInfo, null, 14));
                return Unit.INSTANCE;
        }
    }
}
