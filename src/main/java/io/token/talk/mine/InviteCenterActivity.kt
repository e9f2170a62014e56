package io.token.talk.mine

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.account.InviteInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.mine.databinding.ActivityInviteCenterBinding

@Route(path = "/mine/InviteCenterActivity")
class InviteCenterActivity : BaseActivity<ActivityInviteCenterBinding>() {

    /**
     * Stays null until the first inviteInfo response. onResume reads it to decide whether to
     * reload.
     */
    private var inviteInfo: InviteInfo? = null

    override fun getViewBind(inflater: LayoutInflater): ActivityInviteCenterBinding {
        return ActivityInviteCenterBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.run {
            showTitleBar("邀请中心")
            hideLine()
        }

        binding.tvCopyCode.onClick {
            // Copies whatever invite code is currently on screen.
            TTUtils.copyToClipboard(mActivity, binding.tvInviteCode.text?.toString())
        }

        binding.tvSharePoster.onClick {
            // The QR target is the invite token when it is not blank. Otherwise it falls back to
            // the code shown on screen, so the poster always has something to encode.
            val inviteCode = binding.tvInviteCode.text?.toString() ?: return@onClick
            RouterMine.openInvitePoster(
                inviteCode,
                inviteInfo?.inviteToken?.takeIf { it.isNotBlank() }
                    ?: inviteCode
            )
        }

        binding.llBindCard.onClick {
            RouterMine.openInviteBindDetail()
        }

        binding.llRecordsCard.onClick {
            RouterMine.openInviteRecords()
        }
        // Runs the first load here. The null check in onResume stops a second request on first
        // start.
        loadInviteInfo()
    }

    private fun loadInviteInfo() {
        HttpUserRequest.inviteInfo(
            lifecycleScope,
            { inviteBean ->
                inviteInfo = inviteBean
            }
        )
    }

    // Refresh only once the first load has delivered data
    override fun onResume() {
        super.onResume()
        if (inviteInfo != null) {
            loadInviteInfo()
        }
    }

}
