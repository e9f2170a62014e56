/*
 * Shows a giveaway win sheet with two Lottie animations and one action button. lottieView2 plays
 * first. When it first ends, its listener removes itself, sets lottieView2 to repeat forever and
 * plays it again, and starts lottieView. The "isInput" argument decides the button's text and
 * whether it is enabled. A click runs callback and then closes the sheet.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup

import com.airbnb.lottie.LottieDrawable
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick

import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentGiveawayWinBinding

class GiveawayWinDialogFragment : BaseBottomDialogFragment<DialogFragmentGiveawayWinBinding>() {
    // 关闭监听
    var callback: (() -> Unit) = {}
    /**
     * Guards the end handler so it runs once, even if another end event arrives before the
     * listener is removed.
     */
    private var animationEnded = false
    private var isInput = false

    // 重写ViewBinding方法
    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentGiveawayWinBinding = DialogFragmentGiveawayWinBinding.inflate(inflater, container, false)


    // 重写初始化
    override fun initView() {
        // A missing argument or Bundle both mean false, so the button stays enabled for filling in
        // information.
        isInput = arguments?.getBoolean("isInput", false) ?: false
        binding.lottieView2.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (animationEnded) return
                animationEnded = true
                binding.lottieView2.removeAnimatorListener(this)
                // repeatCount is set before playAnimation so that this second run loops instead of
                // ending again.
                binding.lottieView2.repeatCount = LottieDrawable.INFINITE
                binding.lottieView2.playAnimation()
                binding.lottieView.playAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Once information has been filled in, the button is disabled, so its click handler cannot
        // fire and callback is not invoked.
        if (isInput) {
            binding.btnAwardInfo.isEnabled = false
            binding.btnAwardInfo.text = mActivity.getString(R.string.prize_information_filled)
        } else {
            binding.btnAwardInfo.isEnabled = true
            binding.btnAwardInfo.text = mActivity.getString(R.string.fill_in_prize_information)
        }
        binding.btnAwardInfo.onClick {
            callback.invoke()
            dismiss()
        }
    }

    companion object
}
