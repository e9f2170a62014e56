/*
 * Shows a red packet in a centered dialog built from the RedPacketDetail passed in the "data"
 * argument. initView picks one of two states: a grab state that shows the open icon, or a done
 * state that shows the details link for packets that are expired, received or finished. Clicks on
 * the open icon go to PacketDialogAction. animatorSet and resetOpenIcon are shared with
 * OpenAnimationListener.
 */
package io.token.talk.base.module.im.tools.redpacket

import android.animation.AnimatorSet
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.redpacket.PacketDialogAction

import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils

import io.token.talk.base.business.R
import io.token.talk.base.business.network.entity.chat.RedPacketDetail
import io.token.talk.base.module.databinding.DialogFragmentPacketBinding

/**
 * @describe: 红包弹窗
 **/
class PacketDialogFragment : BaseCenterDialogFragment<DialogFragmentPacketBinding>() {

    companion object {}

    var packetDetail: RedPacketDetail? = null
    /**
     * OpenAnimationListener starts this set when its animation ends, and cancelAnimation nulls it
     * so a later end starts nothing.
     */
    internal var animatorSet: AnimatorSet? = null
    /**
     * Defaults to an empty lambda, so invoking it before one is assigned does nothing.
     */
    var callback: () -> Unit = {}

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentPacketBinding {
        return DialogFragmentPacketBinding.inflate(inflater, container, false)
    }

    /**
     * Puts the open icon back to no rotation, full scale and enabled, undoing whatever an
     * animation changed.
     */
    internal fun resetOpenIcon() {
        binding.ivOpen.rotationY = 0.0f
        binding.ivOpen.scaleX = 1.0f
        binding.ivOpen.scaleY = 1.0f
        binding.ivOpen.isEnabled = true
    }

    /**
     * 取消动画
     */
    internal fun cancelAnimation() {
        // Listeners are removed first because cancel() notifies them with onAnimationCancel and
        // onAnimationEnd. Removing them keeps those callbacks from running for this set.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        // This also stops any ViewPropertyAnimator running on the icon itself, which is separate
        // from the set.
        binding.ivOpen.animate().cancel()
        resetOpenIcon()
    }

    override fun initView() {
        packetDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("data", RedPacketDetail::class.java)
        } else {
            arguments?.getSerializable("data") as RedPacketDetail
        }
        ImageLoadUtils.loadAvatar(mActivity, packetDetail?.avatar, binding.rivAvatar)
        binding.tvUserName.text = mActivity.getString(R.string.packet_sent, packetDetail?.name)
        binding.tvTitle.text = if (TextUtils.isEmpty(packetDetail?.title)) {
            mActivity.getString(R.string.best_wishes)
        } else {
            packetDetail?.title
        }
        if (packetDetail?.expired == true || packetDetail?.received == true || packetDetail?.finished == true) {
            //已过期、已领取或已领完
            binding.tvLookDetails.visibility = View.VISIBLE
            binding.ivOpen.visibility = View.INVISIBLE
            // finished wins over expired, so a packet that is both finished and expired shows
            // packet_blessing. A packet that is only received keeps the title set above.
            if (packetDetail?.finished == true) {
                binding.tvTitle.text = mActivity.getString(R.string.packet_blessing)
            } else if (packetDetail?.expired == true) {
                binding.tvTitle.text = mActivity.getString(R.string.packet_out_time)
            }
        } else {
            //未领取
            binding.tvLookDetails.visibility = View.INVISIBLE
            binding.ivOpen.visibility = View.VISIBLE
        }

        // The flip and the grab request run in PacketDialogAction.
        onClick(binding.ivOpen, PacketDialogAction(this, 0))
        onClick(binding.tvLookDetails) {
            PacketDetailActivity.start(mActivity, packetDetail?.packet_id)
            dismiss()
        }
        onClick(binding.ivClose) {
            dismiss()
        }
    }

}
