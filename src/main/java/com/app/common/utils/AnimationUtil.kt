/*
 * Slides, fades, blinks and shakes Android views to show or hide them, reached through a lazily
 * created shared instance from get(). Each show or hide method first checks the view's visibility,
 * returns with no animation and no callback when the view is already in the target state, and
 * otherwise sets the new visibility at once. It then attaches a TranslateAnimation whose offsets
 * are fractions of the view's own size, or of its parent's size in one case. Callers learn of
 * completion only through the onAnimEnd lambda or the OnAnimEndListener.
 */
package com.app.common.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class AnimationUtil() {

    companion object {
        /**
         * Stays null until the first get() call creates the instance.
         */
        private var mInstance: AnimationUtil? = null

        private val instance: AnimationUtil?
            get() {
                if (null == mInstance) {
                    mInstance = AnimationUtil()
                }

                return mInstance
            }

        /**
         * The check-then-create in the private getter is only reached through this synchronized
         * method, so concurrent first calls build a single instance.
         */
        @Synchronized
        fun get(): AnimationUtil {
            return instance!!
        }
    }

    /**
     * Bridges a listener object onto the lambda overload; a null listener still animates, just
     * with no end notification.
     */
    fun btmMoveToViewLocation(v: View, duration: Long, listener: OnAnimEndListener?) {
        btmMoveToViewLocation(v, duration) {
            listener?.endAnim()
        }
    }

    fun topMoveToViewHide(v: View, duration: Long) {
        topMoveToViewHide(v, duration) {}
    }

    // 下
    fun btmMoveToViewLocation(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        // An already visible view returns here without animating, and onAnimEnd is never called.
        // INVISIBLE views still take the else branch.
        if (v.visibility == View.VISIBLE) {
        } else {
            v.visibility = View.VISIBLE
            // Y starts at 1f (one own height below its final spot) and ends at 0f. Example: a
            // 200px tall view rises from 200px lower.
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            // Assigned with setAnimation rather than startAnimation, so it starts on the next
            // draw. Adding the listener after this line still catches the start. With no fillAfter
            // set, the view settles at its layout position when the animation ends.
            v.animation = moveAnim

            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }


    // 上
    fun topMoveToViewHide(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.GONE) {
        } else {
            // The view is marked GONE before the slide runs and again at the end, so layout drops
            // it right away.
            v.visibility = View.GONE
            // Moves down from 0f to one own height (1f) while hiding.
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            // fillAfter holds the shifted position until onAnimationEnd clears it, so the view
            // does not jump back for a frame first.
            moveAnim.fillAfter = true
            v.animation = moveAnim

            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.clearAnimation()
                    v.visibility = View.GONE
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * 晃动效果
     */
    fun animTran(view: View) {
        // These constructor arguments are absolute pixels, not fractions, so the jiggle spans 10px
        // whatever the view size.
        val translate = TranslateAnimation(-5f, 5f, 0f, 0f)
        translate.duration = 30
        // repeatCount 10 with REVERSE gives 11 passes of 30ms, about 330ms back and forth in
        // total.
        translate.repeatCount = 10
        translate.repeatMode = TranslateAnimation.REVERSE
        view.startAnimation(translate)
    }

    fun blinkAnimation(
        view: View,
        blinkCount: Int = 2,
        duration: Long = 200L,
        dimAlpha: Float = 0.2f,
        onAnimEnd: () -> Unit = {}
    ) {

        // 保存原始透明度（通常为 1.0）
        val originalAlpha = view.alpha

        // 构建动画序列：原→暗→原→暗→原
        val animators = mutableListOf<Float>()
        // The keyframes start and end at the original alpha. Each blink adds a dim/original pair,
        // so blinkCount 2 gives [orig, dim, orig, dim, orig].
        animators.add(originalAlpha)

        repeat(blinkCount) {
            animators.add(dimAlpha)
            animators.add(originalAlpha)
        }

        val animator = ValueAnimator.ofFloat(*animators.toFloatArray())
        // Each of the 2*blinkCount segments lasts duration ms. Example: 200ms and 2 blinks give 4
        // segments and 800ms in total.
        animator.duration = duration * blinkCount * 2  // 总时长

        animator.addUpdateListener(AnimatorUpdateDispatcher(view, 0))

        // 监听动画结束，清除残留（可选）
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Resets alpha exactly, whatever the last interpolated frame left behind.
                view.alpha = originalAlpha
                onAnimEnd()
            }

            override fun onAnimationCancel(animator: Animator) {
                // Also puts the original alpha back when the blink is cancelled.
                view.alpha = originalAlpha
            }
        })

        animator.start()
    }

    // 下
    fun btmMoveToViewHide(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.GONE) {
        } else {
            v.visibility = View.GONE
            // Slides up from 0f to one own height above (-1f).
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim

            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Unlike topMoveToViewHide this does not clear the animation, so the
                    // filled-after offset stays on the view until a later clearAnimation. All the
                    // show methods call clearAnimation before they attach their own animation.
                    v.visibility = View.GONE
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun fadeIn(view: View, duration: Long = 200L, onAnimEnd: () -> Unit = {}) {
        // Only alpha changes; visibility is left alone, so after fadeOut the view still takes its
        // layout space at alpha 0.
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .withEndAction(AnimationTaskRunnable(0, onAnimEnd))
            .start()
    }

    fun fadeOut(view: View, duration: Long = 200L, onAnimEnd: () -> Unit = {}) {
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction(AnimationTaskRunnable(1, onAnimEnd))
            .start()
    }

    fun highlightAnimation(
        view: View,
        blinkCount: Int = 2,
        onAnimEnd: () -> Unit = {}
    ) {
        // Posting to the view's queue defers the blink until work already queued for that view has
        // run. It uses blinkAnimation's default duration and dim alpha.
        view.post {
            blinkAnimation(view, blinkCount, onAnimEnd = onAnimEnd)
        }
    }

    fun leftMoveRightToGone(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.GONE) {
        } else {
            v.visibility = View.GONE
            // X goes from 0f to one own width (1f), sliding the view out to the right.
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim

            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.GONE
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * Like leftMoveRightToGone, but the view becomes INVISIBLE, so it keeps its layout space. It
     * travels two own widths (2f).
     */
    fun leftMoveRightToGone2(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.INVISIBLE) {
        } else {
            v.visibility = View.INVISIBLE
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim

            /**
             * 设置运动动画的监听器
             */
            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.INVISIBLE
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }


    fun leftMoveToRightLocation(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.VISIBLE) {
        } else {
            v.visibility = View.VISIBLE
            // Enters from one own width to the left (-1f) to its layout position. Here fillAfter
            // just holds the final zero offset.
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim//启动移动动画

            /**
             * 设置运动动画的监听器
             */
            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun rightMoveToLeftLocation(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.VISIBLE) {
        } else {
            v.visibility = View.VISIBLE
            // Enters from one own width to the right (1f).
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim//启动移动动画

            /**
             * 设置运动动画的监听器
             */
            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun rightMoveToLeftLocation2(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.VISIBLE) {
        } else {
            v.visibility = View.VISIBLE
            // The start X is RELATIVE_TO_PARENT, so the view begins one full parent width to the
            // right and ends at its own layout spot. Example: inside a 1080px wide parent it
            // starts 1080px right.
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim//启动移动动画

            /**
             * 设置运动动画的监听器
             */
            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * 实现控件震动效果
     */
    fun shakeview(view: View) {
        // Absolute pixels again: 20px of travel, 50ms per pass, 11 passes, about 550ms.
        // startAnimation runs it at once, replacing any animation on the view.
        val mShakeAnim = TranslateAnimation(-10f, 10f, 0f, 0f)
        mShakeAnim.duration = 50
        mShakeAnim.repeatCount = 10
        mShakeAnim.repeatMode = TranslateAnimation.REVERSE
        view.startAnimation(mShakeAnim)
    }

    fun topMoveToViewLocation(v: View, duration: Long, onAnimEnd: () -> Unit = {}) {
        if (v.visibility == View.VISIBLE) {
        } else {
            v.visibility = View.VISIBLE
            // Enters from one own height above (-1f) down to its layout position.
            val moveAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            )
            moveAnim.duration = duration
            v.clearAnimation()
            moveAnim.fillAfter = true
            v.animation = moveAnim//启动移动动画

            /**
             * 设置运动动画的监听器
             */
            moveAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    onAnimEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * Callback type for callers that pass an object instead of a lambda. Only the
     * btmMoveToViewLocation overload accepts it.
     */
    interface OnAnimEndListener {
        fun endAnim()
    }
}
