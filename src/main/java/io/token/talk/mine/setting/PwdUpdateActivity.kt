/*
 * Shows the wallet password change screen. Submit taps go to a dispatched action bound to this
 * activity. The reset row uses a route handler, the same type the payment security screen uses for
 * its update and reset rows.
 */
package io.token.talk.mine.setting

import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.mine.R
import io.token.talk.mine.RouteActionHandler
import io.token.talk.mine.databinding.ActivityPwdUpdateBinding

/**
 * 修改密码
 */
@Route(path = "/mine/PwdUpdateActivity")
class PwdUpdateActivity : BaseActivity<ActivityPwdUpdateBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityPwdUpdateBinding  = ActivityPwdUpdateBinding.inflate(inflater)

    override fun initView() {
        titleBar.showTitleBar(R.string.wallet_modify_pwd)
        binding.btnSubmit.onClick { ActionDispatcher(this, 23)() }

        // Unlike submit, this handler is built without the activity, and its invoke is passed
        // directly as the click listener.
        binding.llReset.onClick(RouteActionHandler(15)::invoke)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
