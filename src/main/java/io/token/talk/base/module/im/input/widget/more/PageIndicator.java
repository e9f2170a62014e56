/*
 * Fills a given LinearLayout with one dot ImageView per page, showing the first dot as selected
 * and the rest as unselected. The constructor clears the layout first, so building again on the
 * same layout replaces the old dots instead of adding to them. The dots are also kept in views, in
 * page order, so their backgrounds can be swapped when the page changes.
 */
package io.token.talk.base.module.im.input.widget.more;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.token.talk.base.module.R;

import java.util.ArrayList;

public class PageIndicator {
    public final ArrayList<ImageView> views;
    public final int pageCount;
    public final int selectedRes;
    public final int unselectedRes;

    public PageIndicator(Context context, LinearLayout viewGroup, int pageCount) {
        this.selectedRes = R.drawable.dot_select;
        this.unselectedRes = R.drawable.dot_unselect;
        this.pageCount = pageCount;
        this.views = new ArrayList<>();

        // Any exception stops the build and is only printed. The object is still constructed, and
        // views then holds just the dots added before the failure.
        try {
            viewGroup.removeAllViews();

            // A pageCount of zero or less leaves the layout empty and views empty.
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                ViewGroup.LayoutParams tempParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tempParams);
                // These are raw pixels, not dp: each dot is 16 by 16 px and neighbours sit 20 px
                // apart, so the dots look smaller on denser screens. The size set here overrides
                // the WRAP_CONTENT values above.
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.height = 16;
                params.width = 16;
                if (i == 0) {
                    imageView.setBackgroundResource(selectedRes);
                } else {
                    imageView.setBackgroundResource(unselectedRes);
                }

                viewGroup.addView(imageView, params);
                this.views.add(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
