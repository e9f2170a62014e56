/*
 * Shows the wallet password reset screen with its title and hands each submit tap to a dispatched
 * action bound to this activity. The screen keeps no state of its own.
 */
package io.token.talk.mine.setting

import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityPwdResetBinding

/**
 * 重置密码
 */
@Route(path = "/mine/PwdResetActivity")
class PwdResetActivity : BaseActivity<ActivityPwdResetBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityPwdResetBinding  = ActivityPwdResetBinding.inflate(inflater)

    override fun initView() {
        titleBar.showTitleBar(R.string.wallet_reset_pwd)
        // Each tap builds a new dispatcher around this activity and invokes it at once.
        binding.btnSubmit.onClick { ActionDispatcher(this, 22)() }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
