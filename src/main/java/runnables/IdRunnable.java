/*
 * Runnable that dispatches on id to one small task against target, which each case casts to its
 * own type. Ids 0, 1, 12 to 16, 22, 23 and 25 to 28 have their own cases, and every other id falls
 * to the default, which treats target as a RecordButton. If the id does not match the target's
 * type, run throws ClassCastException. The CallManager constructor sets id 22 itself.
 */
package runnables;

import android.view.View;
import app.chat.callbacks.ActionFunction0;
import app.chat.callbacks.DeferredAction;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.raldazo.im.call.internal.CallManager;
import com.raldazo.im.call.internal.CallSessionImpl;
import com.raldazo.im.internal.core.network.JWebSocket;
import com.raldazo.im.internal.util.JLogger;
import com.raldazo.im.internal.util.JSimpleTimer;

import io.token.talk.base.business.base.BaseFragment;
import io.token.talk.base.business.base.pull.BaseBottomLoadMoreDialogFragment;
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity;
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment;
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity;
import io.token.talk.base.business.utils.ViewUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.im.input.widget.GiveawayChatView;
import io.token.talk.base.module.im.input.widget.RecordButton;
import io.token.talk.main.MainActivity;

import java.util.Map;

public final class IdRunnable implements Runnable {
    public final int id;
    public final Object target;

    public IdRunnable(CallManager callManager, CallSessionImpl session) {
        // The fixed id 22 ties this constructor to the CallManager case in run.
        this.id = 22;
        this.target = callManager;
    }

    public IdRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                JSimpleTimer jSimpleTimer = (JSimpleTimer) this.target;
                // Schedule the next tick before running the task
                jSimpleTimer.a.postDelayed(jSimpleTimer.b, jSimpleTimer.c);
                // If this call throws, the exception is only logged under the tag J-Timer. Because
                // the next post was queued first, the timer keeps firing.
                try {
                    jSimpleTimer.a();
                    return;
                } catch (Exception exception) {
                    JLogger.b("J-Timer", "runnable error, exception is " + exception);
                    return;
                }
            case 1:
                ((MainActivity) this.target).backPressed = true;
                AppCacheManager manager = AppCacheManager.Companion.getInstance();
                manager.saveCache(manager.BACK_KEY);
                return;
            case 12:
                BaseFragment.checkUserVisible((BaseFragment) this.target);
                return;
            case 13:
                BaseBottomLoadMoreDialogFragment baseBottomLoadMoreDialogFragment = (BaseBottomLoadMoreDialogFragment) this.target;
                BaseQuickAdapter mItemAdapter = baseBottomLoadMoreDialogFragment.getMItemAdapter();
                // The adapter can be null here, and in that case no empty view is set.
                if (mItemAdapter != null) {
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    FragmentActivity mActivity = baseBottomLoadMoreDialogFragment.getMActivity();
                    // Gives the adapter a default empty view, built from the fragment's activity,
                    // as its state view.
                    mItemAdapter.setStateView(ViewUtils.createDefaultEmptyView(mActivity));
                    return;
                }
                return;
            case 14:
                BaseListPullLoadActivity baseListPullLoadActivity = (BaseListPullLoadActivity) this.target;
                int defaultState2 = BaseListPullLoadActivity.DEFAULT_STATE;
                // Uses the activity's own empty label; case 15 passes a fixed label to
                // getEmptyLayout instead, and case 16 repeats this step for the multi-item list
                // activity.
                baseListPullLoadActivity.getMItemAdapter().setStateView(baseListPullLoadActivity.getEmptyLayout(baseListPullLoadActivity.getEmptyViewLabel()));
                return;
            case 15:
                BaseListPullLoadFragment baseListPullLoadFragment = (BaseListPullLoadFragment) this.target;
                baseListPullLoadFragment.getMItemAdapter().setStateView(baseListPullLoadFragment.getEmptyLayout(""));
                return;
            case 16:
                BaseMultiItemListActivity baseMultiItemListActivity = (BaseMultiItemListActivity) this.target;
                int defaultState3 = BaseMultiItemListActivity.DEFAULT_STATE;
                baseMultiItemListActivity.getMItemAdapter().setStateView(baseMultiItemListActivity.getEmptyLayout(baseMultiItemListActivity.getEmptyViewLabel()));
                return;
            case 22:
                for (Map.Entry<String, CallSessionImpl> entry : ((CallManager) this.target).a.entrySet()) {
                    entry.getValue().getClass();
                    throw new ClassCastException();
                }
                return;
            case 23:
                ((JWebSocket) this.target).q0();
                return;
            // Ids 25 to 27 only invoke the target as a no-argument function and ignore its result.
            case 25:
                ((kotlin.jvm.functions.Function0) this.target).invoke(); // a MainTabCallback
                return;
            case 26:
                ((DeferredAction) this.target).invoke();
                return;
            case 27:
                ((ActionFunction0) this.target).invoke();
                return;
            case 28:
                GiveawayChatView giveawayChatView = (GiveawayChatView) this.target;
                int i = GiveawayChatView.DEFAULT_STATE;
                // GONE, so the view also stops taking layout space.
                giveawayChatView.setVisibility(View.GONE);
                return;
            default:
                // Dismisses the record dialog only when one exists and is showing; otherwise run
                // does nothing.
                RecordButton recordButton = (RecordButton) this.target;
                Dialog dialog = recordButton.getRecordDialog();
                if (dialog != null && dialog.isShowing() && (dialog = recordButton.getRecordDialog()) != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
