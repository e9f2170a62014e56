/*
 * Runs one of several posted actions on a SessionFragment, picked by index: 0 performs a postponed
 * session refresh, 1 scrolls the list to the top, and 2 or any other value shows the set_failed
 * message.
 */
package app.session;

import com.app.common.logger.LogUtils;
import com.app.common.utils.ToastUtil;

import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.base.module.im.SessionCoreManager;
import io.token.talk.im.R;
import io.token.talk.im.SessionFragment;

public final class SessionRefreshTask implements Runnable {
    public final int index;
    public final SessionFragment fragment;

    public SessionRefreshTask(SessionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int index = this.index;
        SessionFragment fragment = this.fragment;
        switch (index) {
            case 0:
                // Run a refresh that was postponed earlier
                if (fragment.needRefresh) {
                    fragment.getTAG();
                    LogUtils.d("\u6267\u884c\u5ef6\u8fdf\u5237\u65b0");
                    // The flag is cleared before refresh is called, so running this task again
                    // without a new request does nothing.
                    fragment.needRefresh = false;
                    SessionCoreManager.Companion.getInstance().refresh();
                }
                return;
            case 1:
                {
                    ((BasePullListBinding) fragment.getBinding()).listRv.smoothScrollToPosition(0);
                    return;
                }
            case 2:
                ToastUtil.INSTANCE.showMessage(fragment.getString(R.string.set_failed));
                return;
            default:
                ToastUtil.INSTANCE.showMessage(fragment.getString(R.string.set_failed));
                return;
        }
    }
}
