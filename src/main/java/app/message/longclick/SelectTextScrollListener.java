/*
 * Scroll-change hook for a view tree; its callback only reads SelectTextHelper's static helper map
 * and changes no state.
 */
package app.message.longclick;

import android.view.ViewTreeObserver;

import io.token.talk.base.module.im.message.longclick.SelectTextHelper;

import java.util.HashMap;

public final class SelectTextScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override
    public final void onScrollChanged() {
        HashMap map = SelectTextHelper.helperMap;
    }
}
