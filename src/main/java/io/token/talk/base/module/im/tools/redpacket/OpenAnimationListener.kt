/*
 * Links an Animator's lifecycle to a PacketDialogFragment: a cancel restores the open icon, an end
 * starts the fragment's animatorSet if present, and repeat and start do nothing.
 */
package io.token.talk.base.module.im.tools.redpacket

import android.animation.Animator

class OpenAnimationListener(private val fragment: PacketDialogFragment) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        fragment.resetOpenIcon()
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.animatorSet?.start()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
