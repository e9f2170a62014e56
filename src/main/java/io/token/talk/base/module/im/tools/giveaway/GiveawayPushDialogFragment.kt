/*
 * Shows a bottom sheet for a pushed giveaway, built from a GiveawayPush read from the "giveaway"
 * argument. It starts a countdown on tvTime, then fills the cover, the prize line, an optional
 * description and the current user's row, and wires the close, profile and submit clicks. Before
 * starting a timer it clears any entry under the same id from the three maps that
 * CountdownTimerManager keeps. Within this class, onDismiss runs only from the submit button, just
 * before the dialog closes.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DateUtils
import com.app.common.utils.DisplayUtils

import io.token.talk.base.business.network.entity.chat.GiveawayPush
import io.token.talk.base.business.timer.CountdownTimerManager
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.databinding.DialogFragmentGiveawayPushBinding

class GiveawayPushDialogFragment : BaseBottomDialogFragment<DialogFragmentGiveawayPushBinding>() {
    // 对方存储神领 KEY名称为 giveaway
    private var giveaway: GiveawayPush? = null
    // 关闭监听
    var onDismiss: (() -> Unit) = {}
    // 重写ViewBinding方法
    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentGiveawayPushBinding = DialogFragmentGiveawayPushBinding.inflate(inflater, container, false)


    override fun getHeight(): Int {
        // Five sixths of the display height in pixels: a 2400 px screen gives 2400 * 5 / 6 = 2000
        // px.
        return DisplayUtils.getDisplayPxHeight(mActivity) * 5 / 6
    }


    // 重写初始化
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // On API 33 and later the typed overload is used. Below that, the "as?" cast turns a value
        // of the wrong type into null instead of throwing. Any exception from either path also
        // falls back to null.
        giveaway = try {
            // Android 13 及以上使用带类型的 getSerializable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("giveaway", GiveawayPush::class.java)
            } else {
                arguments?.getSerializable("giveaway") as? GiveawayPush
            }
        } catch (e: Exception) {
            null
        }
        val tvTime = binding.tvTime
        // 生成唯一 timerId（用 view hash + tag）
        val timerId = "${tvTime.hashCode()}_${TAG ?: "default"}"
        // 安全清理同名 timer
        CountdownTimerManager.timers[timerId]?.cancel()
        // Cancel first so the old timer stops, then drop its view reference and tag as well,
        // keeping the three maps in step for this id.
        CountdownTimerManager.timers.remove(timerId)
        CountdownTimerManager.viewRefs.remove(timerId)
        CountdownTimerManager.tags.remove(timerId)
        // 传递时间戳
        val duration = (giveaway?.duration ?: 0L) * 1000L
        val currentTimeMillis = DateUtils.currentTimeMillis()
        val endTime = currentTimeMillis + duration
        // This only skips the countdown when the current time plus the duration is not positive.
        if (endTime > 0) {
            // Shows the starting value at once, computed from the same endTime that the timer
            // receives.
            binding.tvTime.text = CountdownTimerManager.formatRemaining(endTime)
            CountdownTimerManager.startCountdown(binding.tvTime, endTime, TAG, null)
        }
        ImageLoadUtils.loadPlaceholder(
            mActivity,
            giveaway?.background_url,
            binding.rivCover,
            R.mipmap.icon_giveaway_push_cover
        )
        binding.tvPrize.text = "${giveaway?.title} x ${giveaway?.amount}"
        // TextUtils.isEmpty treats null and "" alike, so the description row is hidden in both
        // cases.
        if (!TextUtils.isEmpty(giveaway?.content)) {
            binding.llDescription.visibility = View.VISIBLE
            binding.tvDescription.text = giveaway?.content
        } else {
            binding.llDescription.visibility = View.GONE
        }
        val userInfo = TTUtils.loadCurrentUserCenterInfo()
        ImageLoadUtils.loadAvatar(mActivity, userInfo?.avatar, binding.rivAvatar)
        binding.tvUserName.text = userInfo?.username
        binding.ivClose.onClick { dismiss() }
        binding.rlUser.onClick { RouterMine.openUserCenter("${userInfo?.user_code}", "") }
        binding.btnSubmit.onClick {
            onDismiss.invoke()
            dismiss()
        }
    }

    companion object
}
