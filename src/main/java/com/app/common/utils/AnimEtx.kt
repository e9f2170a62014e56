/*
 * View extensions that show, hide, expand, collapse and rotate views with animations. Three styles
 * appear: resource animations started after setting visibility; TranslateAnimations built in code,
 * whose distances are fractions of the view's own size and which report completion through a
 * callback; and Animators for RecyclerView items, paired with ViewHolderAnimator. The show and
 * hide variants return early when the view already has the target visibility, so repeated calls do
 * not restart the motion.
 */
package com.app.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.app.common.R
import com.app.common.widget.rv.ViewHolderAnimator

/**
 * 动画：从底部到顶部
 */
fun View.animBtmToTop(visible: Int) {
    // Visibility is set first, and the motion itself comes from the view_in_from_btm resource.
    setVisibility(visible)
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_in_from_btm))
}

/**
 * 动画：从底部到顶部展示
 */
fun View.animBtmToTopShow(duration: Long, onAnimEnd: () -> Unit) {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
    // Y moves from 1, one own height below, to 0, so the view rises into place while X stays at 0.
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0F,
    )
    animation.duration = duration
    clearAnimation()
    // Assigned rather than started; with no start time set, it begins on the first frame the view
    // draws.
    this.animation = animation
    animation.setAnimationListener(object : AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        // Clearing and invalidating leave the view drawn at its layout position before the
        // caller's callback runs.
        override fun onAnimationEnd(animation: Animation?) {
            clearAnimation()
            invalidate()
            onAnimEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    })
}

/**
 * 动画：展开
 */
fun View.animExpandable(isAnim: Boolean, holder: RecyclerView.ViewHolder){
    if(isAnim) {
        setVisibility(View.VISIBLE)
        val animator: ValueAnimator = ViewHolderAnimator.createItemHeightAnimator(holder)
        // A single target value animates from the current alpha. After an animated close, alpha is
        // 0, so it fades from 0 to 1 over 300 ms; after an instant close it stays at 1.
        val alpha = ObjectAnimator.ofFloat(this, View.ALPHA, 1f)
        alpha.duration = 300
        alpha.addListener(ViewHolderAnimator.ViewHolderAnimatorListener(holder))
        val set = AnimatorSet()
        set.playTogether(animator, alpha)
        set.start()
    }else{
        setVisibility(View.VISIBLE)
        alpha = 1f
    }
}

/**
 * 动画：展开关闭
 */
fun View.animExpandableClose(isAnim: Boolean, holder: RecyclerView.ViewHolder){
    if(isAnim) {
        // The view is GONE while the height animator is created, and is shown again for the run.
        setVisibility(View.GONE)
        val animator: ValueAnimator = ViewHolderAnimator.createItemHeightAnimator(holder)
        setVisibility(View.VISIBLE)
        // Both end and cancel leave the view GONE with alpha 0, so a later animated expand fades
        // it in.
        animator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationCancel(animation: Animator) {
                setVisibility(View.GONE)
                alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                setVisibility(View.GONE)
                alpha = 0f
            }
        })
        animator.start()
    }else{
        setVisibility(View.GONE)
        // Unlike the animated path, alpha stays at 1 here, so a later animated expand shows the
        // view fully at once.
        alpha = 1f
    }
}

/**
 *  动画：从左到右隐藏
 */
fun View.animLeftToRightHide(duration: Long, onAnimEnd: () -> (Unit)) {
    if (visibility == View.GONE) return
    visibility = View.GONE
    // X moves from 0 to one own width, sliding the view out to the right, and fillAfter keeps it
    // at that offset until cleared.
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 0f,
    )
    animation.duration = duration
    clearAnimation()
    animation.fillAfter = true
    this.animation = animation
    animation.setAnimationListener(object : AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        // Visibility is set to GONE again after the animation is cleared, and then the callback
        // runs.
        override fun onAnimationEnd(animation: Animation?) {
            clearAnimation()
            invalidate()
            visibility = View.GONE
            onAnimEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    })
}

/**
 *  动画：从右到左
 */
fun View.animRightToLeft(visible: Int) {
    // Same pattern as animBtmToTop, using the slide_in_from_right resource.
    setVisibility(visible)
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right))
}

/**
 * 动画：从右到左展示
 */
fun View.animRightToLeftShow(duration: Long, onAnimEnd: () -> Unit) {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
    // X moves from one own width to the right back to 0, so the view slides in from the right
    // while Y stays fixed.
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f
    )
    animation.duration = duration
    clearAnimation()
    this.animation = animation
    animation.setAnimationListener(object : AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            clearAnimation()
            invalidate()
            onAnimEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    })
}

/**
 * 动画：旋转
 */
fun View.animRotate(from: Float, to: Float) {
    // Values run from `from` to `to`, slowing near the end, over ValueAnimator's default 300 ms,
    // and each frame goes to MultiAnimatorUpdateListener.
    val rotationAnimator = ValueAnimator.ofFloat(from, to)
    rotationAnimator.interpolator = DecelerateInterpolator()
    rotationAnimator.addUpdateListener(MultiAnimatorUpdateListener(0, this, rotationAnimator))
    rotationAnimator.start()
}

/**
 * 动画：从顶部到底部
 */
fun View.animTopToBtm(visible: Int) {
    // Same pattern as animBtmToTop, using the view_in_from_top resource.
    setVisibility(visible)
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_in_from_top))
}

/**
 * 动画：从顶部到底部隐藏
 */
fun View.animTopToBtmHide(duration: Long, onAnimEnd: () -> Unit) {
    if (visibility == View.GONE) return
    visibility = View.GONE
    // Y moves from 0 to one own height down, sliding the view out downward, and fillAfter holds
    // the final offset.
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 1f,
    )
    animation.duration = duration
    clearAnimation()
    animation.fillAfter = true
    this.animation = animation
    animation.setAnimationListener(object : AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            clearAnimation()
            invalidate()
            visibility = View.GONE
            onAnimEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    })
}
