// Stand-in for com.hjq.toast.style.CustomToastStyle (Toaster library, not served): a toast drawn
// from a layout; its TextView (the root or the one with id android.R.id.message) gets the text.
package com.hjq.toast.style;

public class CustomToastStyle {
    /** The layout inflated for the toast; 0 is the platform's plain toast. */
    public final int layoutId;
    /** Gravity of the toast on screen; 0 keeps the platform's placement. */
    public int a;
    /** Vertical offset in pixels, used with a gravity. */
    public final int yOffset;

    /** A toast drawn from the layout. */
    public CustomToastStyle(int layoutId) {
        this(layoutId, 0);
    }

    CustomToastStyle(int layoutId, int yOffset) {
        this.layoutId = layoutId;
        this.yOffset = yOffset;
    }
}
