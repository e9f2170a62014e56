/*
 * Sends a long click to one of two photo pager adapter handlers, chosen by the constructor's
 * integer, and returns that handler's boolean as the long-click result. Case 0 expects a
 * PictureViewPager2Activity with a String item. Any other value expects a PictureViewPagerActivity
 * with a Message item.
 */
package io.token.talk.base.business.im.activity;

import android.view.View;

import com.raldazo.im.model.Message;

public final class DispatchLongClickListener implements View.OnLongClickListener {
    // Selects which long-click handler this instance runs.
    public final int switching_field;
    public final BasePictureViewPagerActivity activity;
    public final Object item;

    public DispatchLongClickListener(BasePictureViewPagerActivity basePictureViewPagerActivity, Object obj, int i) {
        this.switching_field = i;
        this.activity = basePictureViewPagerActivity;
        this.item = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        boolean z;
        // The boolean tells Android whether the long click was consumed. Any value other than 0,
        // for example 1 or 7, takes the Message branch.
        switch (this.switching_field) {
            case 0:
                z = PictureViewPager2Activity.PhotoPagerAdapter.instantiateItemLambda4((PictureViewPager2Activity) this.activity, (String) this.item, view);
                return z;
            default:
                z = PictureViewPagerActivity.PhotoPagerAdapter.instantiateItemLambda2((PictureViewPagerActivity) this.activity, (Message) this.item, view);
                return z;
        }
    }
}
