/*
 * Pre-draw hook that records, on a SelectTextHelper, the x position of its target view within the
 * window just before a frame draws.
 */
package app.message.longclick;

import android.view.View;
import android.view.ViewTreeObserver;

import io.token.talk.base.module.im.message.longclick.SelectTextHelper;

import java.util.HashMap;

public final class SelectTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SelectTextHelper helper;

    public SelectTextPreDrawListener(SelectTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onPreDraw() {
        SelectTextHelper helper = this.helper;
        HashMap map = SelectTextHelper.helperMap;
        View view = helper.targetView;
        // record the view's x position in the window only once
        if (helper.locationX == 0) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            helper.locationX = location[0];
        }
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}
