/*
 * Reacts to a popup window closing by clearing the session fragment's popup list and asking the
 * shared session manager to reload sessions. Both steps depend on the menu listener held by the
 * PopupUtils, and when it is null, dismissal does nothing.
 */
package app.popup;

import android.widget.PopupWindow;

import io.token.talk.base.module.im.SessionCoreManager;
import io.token.talk.base.module.pop.PopupUtils;
import io.token.talk.im.SessionFragment;
import io.token.talk.im.SessionFragment$showContextMenu$1$1;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupUtils popupUtils;

    public PopupDismissListener(PopupUtils popupUtils) {
        this.popupUtils = popupUtils;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        SessionFragment$showContextMenu$1$1 menuListener = this.popupUtils.getMenuListener();
        if (menuListener != null) {
            menuListener.fragment.setMPopupList(null);
            SessionCoreManager.Companion.getInstance().loadSessions();
        }
    }
}
