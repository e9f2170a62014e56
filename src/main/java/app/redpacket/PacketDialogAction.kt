/*
 * Runs one of several click or follow-up actions for PacketDialogFragment, chosen by mode. Mode 0
 * plays a flip animation on the open button and posts a grab request for the packet. It sends
 * success and failure to PacketDialogCallback and completion back to mode 3, which re-enables the
 * button. Mode 1 opens the detail page if the details link is visible, and mode 2 just dismisses.
 * Any other mode runs the fragment callback, opens the detail page and closes the dialog. The
 * running animation is kept in fragment.animatorSet so that cancelAnimation can reach it.
 */
package app.redpacket

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.request.TTHttpRequest
import io.token.talk.base.module.databinding.DialogFragmentPacketBinding
import io.token.talk.base.module.im.tools.redpacket.OpenAnimationListener
import io.token.talk.base.module.im.tools.redpacket.PacketDetailActivity
import io.token.talk.base.module.im.tools.redpacket.PacketDialogFragment
import io.token.talk.base.module.im.tools.redpacket.PacketDialogAnyResponseType

class PacketDialogAction(val fragment: PacketDialogFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The button is disabled before the request is posted, so further taps are ignored
                // while the grab is in flight; mode 3 turns it back on once the request finishes.
                val binding = fragment.binding as DialogFragmentPacketBinding
                // 拆开红包按钮（1）
                if (binding.ivOpen.visibility == View.INVISIBLE) return
                // 禁用 ivOpen 按钮的点击事件
                binding.ivOpen.isEnabled = false
                // 重置拆红包状态
                fragment.cancelAnimation()
                // 禁用 ivOpen 按钮的点击事件
                binding.ivOpen.isEnabled = false
                // 以按钮中心为翻转轴心
                binding.ivOpen.pivotX = binding.ivOpen.width / 2f
                binding.ivOpen.pivotY = binding.ivOpen.height / 2f
                // Phase one turns the button edge-on, from 0 to 90 degrees about the vertical
                // axis, while shrinking it to 80% over 150 ms.
                val startValue = 0f
                val endValue = 90f
                val animatorToCenter = ObjectAnimator.ofFloat(binding.ivOpen, "rotationY", startValue, endValue)
                animatorToCenter.duration = 150 // 设置动画时长
                animatorToCenter.interpolator = AccelerateDecelerateInterpolator() // 设置插值器
                val scaleXAnimator1 = ObjectAnimator.ofFloat(binding.ivOpen, "scaleX", 1f, 0.8f)
                val scaleYAnimator1 = ObjectAnimator.ofFloat(binding.ivOpen, "scaleY", 1f, 0.8f)
                scaleXAnimator1.duration = 150 // 设置动画时长
                scaleYAnimator1.duration = 150 // 设置动画时长
                // 第二个动画片段（从 90 到 180）
                val startValue2 = 90f
                // Phase two carries the turn on to 180 degrees and grows the button back to full
                // size, also over 150 ms, so the whole flip takes 300 ms.
                val endValue2 = 180f
                val animatorToOriginal = ObjectAnimator.ofFloat(binding.ivOpen, "rotationY", startValue2, endValue2)
                animatorToOriginal.duration = 150 // 设置动画时长
                animatorToOriginal.interpolator = AccelerateDecelerateInterpolator() // 设置插值器
                // 第二个动画片段缩放动画（从 0.8f 到 1f）
                val scaleXAnimator2 = ObjectAnimator.ofFloat(binding.ivOpen, "scaleX", 0.8f, 1f)
                val scaleYAnimator2 = ObjectAnimator.ofFloat(binding.ivOpen, "scaleY", 0.8f, 1f)
                scaleXAnimator2.duration = 150 // 设置动画时长
                scaleYAnimator2.duration = 150 // 设置动画时长
                // 创建一个 AnimatorSet 来管理第一个动画片段
                val animationSet1 = AnimatorSet()
                animationSet1.playTogether(animatorToCenter, scaleXAnimator1, scaleYAnimator1)
                // 创建一个 AnimatorSet 来管理第二个动画片段
                val animationSet2 = AnimatorSet()
                animationSet2.playTogether(animatorToOriginal, scaleXAnimator2, scaleYAnimator2)
                // 创建一个新的 AnimatorSet 来将前一个 AnimatorSet 和当前的动画片段组合在一起
                fragment.animatorSet = AnimatorSet()
                // playSequentially starts the second set only after the first ends, so the button
                // is edge-on at the 150 ms mark and face-on again at 300 ms.
                fragment.animatorSet?.playSequentially(animationSet1, animationSet2)
                // 设置动画监听器
                fragment.animatorSet?.addListener(OpenAnimationListener(fragment))
                fragment.animatorSet?.start()
                if ("red_packets/grab".isBlank()) {
                    throw IllegalArgumentException("apiName 不能为空")
                }
                // If packetDetail is null, the packet_id parameter becomes the text "null",
                // because toString on a null reference returns that.
                TTHttpRequest(
                    fragment.mActivity.lifecycleScope,
                    apiName = "red_packets/grab",
                    PacketDialogAnyResponseType()
                ).addParam(
                    "packet_id",
                    fragment.packetDetail?.packet_id.toString()
                )
                    .onSuccess(PacketDialogCallback(fragment, 0))
                    .onFail(PacketDialogCallback(fragment, 1))
                    .onFinish(PacketDialogAction(fragment, 3))
                    .post()
            }
            1 -> {
                val binding = fragment.binding as DialogFragmentPacketBinding
                // An invisible details link ignores the click; otherwise the detail page opens and
                // then the dialog closes.
                if (binding.tvLookDetails.visibility == View.INVISIBLE) return
                PacketDetailActivity.start(fragment.mActivity, fragment.packetDetail?.packet_id.toString())
                fragment.dismiss()
            }
            2 -> {
                fragment.dismiss()
            }
            3 -> {
                fragment.binding.ivOpen.isEnabled = true
            }
            else -> {
                // Reached with mode 4 from PacketDialogCallback, 500 ms after a successful grab;
                // the animation is cancelled before the dialog is dismissed.
                fragment.callback.invoke()
                PacketDetailActivity.start(fragment.mActivity, fragment.packetDetail?.packet_id.toString())
                fragment.cancelAnimation()
                fragment.dismiss()
            }
        }
    }
}
