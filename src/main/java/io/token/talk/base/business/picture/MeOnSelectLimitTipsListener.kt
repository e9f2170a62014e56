/*
 * Replaces the selector's tip for the overall count limit and the video count limit with a plain
 * toast. The toast uses the library's own strings filled with the config's maximum, so
 * maxSelectNum 9 reads as a limit of 9. Any other limit type returns false.
 */
package io.token.talk.base.business.picture

import android.content.Context
import com.app.common.utils.ToastUtil
import com.luck.picture.lib.R
import com.luck.picture.lib.config.SelectLimitType
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener

/**
 * Shows the selection-count limits as a toast; other limits keep the selector's own tips.
 */
class MeOnSelectLimitTipsListener : OnSelectLimitTipsListener {
    override fun onSelectLimitTips(context: Context, media: LocalMedia?, config: SelectorConfig, limitType: Int): Boolean {
        val text = when (limitType) {
            SelectLimitType.SELECT_MAX_SELECT_LIMIT -> context.getString(R.string.ps_message_max_num, config.maxSelectNum)
            SelectLimitType.SELECT_MAX_VIDEO_SELECT_LIMIT -> context.getString(R.string.ps_message_video_max_num, config.maxVideoSelectNum)
            else -> return false
        }
        ToastUtil.showMessage(text)
        // true tells the selector the tip was handled, so it shows nothing more.
        return true
    }
}
