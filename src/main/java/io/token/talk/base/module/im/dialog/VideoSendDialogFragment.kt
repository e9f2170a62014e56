/*
 * A centre dialog whose binding is inflated by getViewBind and filled in by initView. initView
 * reads the media from the arguments first, then uses it for the duration label and the background
 * image. The cancel, confirm and video-area taps all go to VideoSendDialogActions. Each one gets
 * this fragment and its own index (0, 1, 2).
 */
package io.token.talk.base.module.im.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DateUtils
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentSendVideoBinding
import norlenix.VideoSendDialogActions

/**
 * Confirms sending a picked video: shows its first frame and duration; confirm runs sendCallback.
 * The video comes in the arguments under "localMedia".
 */
class VideoSendDialogFragment : BaseCenterDialogFragment<DialogFragmentSendVideoBinding>() {
    var localMedia: LocalMedia? = null
    /**
     * Defaults to a no-op, so running it before the host assigns one does nothing.
     */
    var sendCallback: () -> Unit = {}

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentSendVideoBinding {
        return DialogFragmentSendVideoBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // This must run before the next two lines, which read it. If there are no arguments or no
        // entry, the field is null.
        localMedia = arguments?.getParcelable("localMedia")
        // The media duration is in milliseconds and integer division gives whole seconds, so
        // 65,400 ms becomes 65. Missing media gives 0.
        binding.tvDuration.text = DateUtils.formatVideoDuration((localMedia?.duration ?: 0L) / 1000)
        ImageLoadUtils.loadPlaceholder(mActivity, localMedia?.availablePath, binding.rivBg, R.color.picture_color_20)
        binding.cancelBtn.setOnClick(VideoSendDialogActions(this, 0))
        binding.confirmBtn.setOnClick(VideoSendDialogActions(this, 1))
        binding.videoLayout.setOnClick(VideoSendDialogActions(this, 2))
    }
}
