/*
 * Reacts to the app bar collapsing on UserCenterActivity. It fades in the toolbar's background
 * colour and shows the title nickname once the bar is more than half collapsed. The offset is 0
 * when the bar is fully expanded and grows more negative as it collapses.
 */
package app.mine.actions;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import io.token.talk.base.business.utils.ViewUtils;
import io.token.talk.mine.account.UserCenterActivity;
public final class UserCenterOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final UserCenterActivity activity;

    public UserCenterOffsetListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        UserCenterActivity userCenterActivity = this.activity;
        View view = userCenterActivity.getBinding().toolbar;
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        int parseColor = Color.parseColor("#0077FF");
        // f is the collapsed fraction. With a scroll range of 400 and an offset of -100, f is
        // 0.25, so the opaque colour's alpha becomes (int)(255 * 0.25) = 63.
        float f = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
        viewUtils.getClass();
        // Fade the toolbar background in proportion to the collapse offset
        view.setBackgroundColor(Color.argb((int) (Color.alpha(parseColor) * f), Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
        // An offset of -100 gives 100, which is not above half of 400, so the nickname stays
        // hidden; an offset of -300 shows it.
        if (i * (-1) <= appBarLayout.getTotalScrollRange() / 2) {
            userCenterActivity.getBinding().tvTitleNick.setVisibility(View.GONE);
        } else {
            userCenterActivity.getBinding().tvTitleNick.setVisibility(View.VISIBLE);
        }
    }
}
