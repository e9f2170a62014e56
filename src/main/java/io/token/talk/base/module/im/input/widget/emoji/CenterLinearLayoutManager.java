/*
 * Makes a RecyclerView's smooth scroll stop with the target item centered in the visible area
 * rather than at an edge, and move at a fixed speed per pixel. smoothScrollToPosition builds a
 * CenterSmoothScroller, points it at the position and hands it to startSmoothScroll. The framework
 * then asks that scroller for the centering offset and the speed while it runs the animation.
 */
package io.token.talk.base.module.im.input.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLinearLayoutManager extends LinearLayoutManager {
    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs,
            int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * A new scroller is built for every request, and startSmoothScroll stops any smooth scroll
     * already running, so the latest position wins.
     */
    @Override public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView
                .getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Offset that puts the view's center on the box's center
        @Override public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                int boxEnd, int snapPreference) {

            // Example: a box from 0 to 1000 and a view from 100 to 200 give 500 - 150 = 350, which
            // moves the view's center from 150 to 500. snapPreference is ignored, so the target is
            // centered whatever the scroll direction.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // This is 100 ms per inch of screen: at 480 dpi each pixel takes about 0.21 ms,
            // whatever the distance.
            return 100f / (float) displayMetrics.densityDpi;
        }
    }
}
