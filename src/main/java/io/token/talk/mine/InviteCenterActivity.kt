/*
 * Builds the invitation center screen. It sets a title bar without its divider line, connects four
 * tap targets and requests the user's invite info. The response goes to InviteCenterHandler. Each
 * onResume repeats the request, but only after inviteInfo has been set.
 */
package io.token.talk.mine

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.account.InviteInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.mine.databinding.ActivityInviteCenterBinding

@Route(path = "/mine/InviteCenterActivity")
class InviteCenterActivity : BaseActivity<ActivityInviteCenterBinding>() {

    /**
     * Nothing in this class assigns it, and while it stays null onResume skips the reload.
     */
    var inviteInfo: InviteInfo? = null

    override fun getViewBind(inflater: LayoutInflater): ActivityInviteCenterBinding {
        return ActivityInviteCenterBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.run {
            showTitleBar("邀请中心")
            hideLine()
        }

        // Copy the code, share the poster, bind a referrer, open the records.
        binding.tvCopyCode.onClick { InviteCenterAction(this, 0)() }
        binding.tvSharePoster.onClick { InviteCenterAction(this, 1)() }
        binding.llBindCard.onClick { InviteCenterAction(this, 2)() }
        binding.llRecordsCard.onClick { InviteCenterAction(this, 3)() }
        loadInviteInfo()
    }

    /**
     * The request runs in lifecycleScope, so it is cancelled when this activity is destroyed.
     */
    fun loadInviteInfo() {
        HttpUserRequest.inviteInfo(
            lifecycleScope,
            { InviteCenterHandler(this, 0)(it) }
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
