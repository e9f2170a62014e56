/*
 * Builds a 150 ms animation of a RecyclerView item's height, from its current measured height to
 * the height its content now needs. Each frame writes the height through
 * LayoutAnimator$LayoutHeightUpdateListener. While the animation runs, the holder is kept from
 * being recycled. At the end, the item's params go back to MATCH_PARENT width and WRAP_CONTENT
 * height. Callers start the returned animator themselves, and the item must already sit in a
 * parent.
 */
package com.app.common.widget.rv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A util class to support ViewHolder animation.
 */
public class ViewHolderAnimator {

    /**
     * Creates an animator that changes the item view's height from its current
     * measured height to the height it measures at the parent's width.
     */
    public static ValueAnimator createItemHeightAnimator(RecyclerView.ViewHolder holder) {
        // The parent's measured width bounds the new measurement, so an item without a parent
        // cannot be sized.
        final View helpView = (View) holder.itemView.getParent();
        if (helpView == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }

        // Read before measure() below overwrites the measured size.
        final int startHeight = holder.itemView.getMeasuredHeight();
        final int endHeight;
        // AT_MOST caps the width at the parent's width and UNSPECIFIED lets the content pick its
        // full height. For example, a 120 px item whose text now wraps to more lines might measure
        // 300 px, so the animation runs from 120 to 300.
        holder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(helpView.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        endHeight = holder.itemView.getMeasuredHeight();
        final ValueAnimator heightAnim = ValueAnimator.ofInt(startHeight, endHeight);
        heightAnim.setDuration(150);
        heightAnim.addUpdateListener(new LayoutAnimator$LayoutHeightUpdateListener(holder.itemView));
        heightAnim.addListener(new ViewHolderAnimator.ViewHolderAnimatorListener(holder));
        // Without this listener the item would keep the last fixed pixel height after the
        // animation instead of following later content changes.
        heightAnim.addListener(new ViewHolderAnimator.LayoutParamsAnimatorListener(holder.itemView));
        return heightAnim;
    }

    public static class ViewHolderAnimatorListener extends AnimatorListenerAdapter {

        public final RecyclerView.ViewHolder holder;

        public ViewHolderAnimatorListener(@NonNull RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onAnimationStart(@NonNull Animator animation) {
            // Keeps RecyclerView from reusing this holder for another position while its height is
            // mid-animation.
            holder.setIsRecyclable(false);
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {
            // A cancel also makes the holder recyclable again, so an interrupted animation does
            // not pin it.
            holder.setIsRecyclable(true);
        }
    }

    public static class LayoutParamsAnimatorListener extends AnimatorListenerAdapter {
        public final View view;
        public final int mWidth;
        public final int mHeight;

        public LayoutParamsAnimatorListener(@NonNull View view) {
            this.view = view;
            // Fixed end values: the item fills the parent's width and wraps its content height.
            this.mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            this.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            // Update the layout params
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            view.setLayoutParams(params);
        }
    }
}
