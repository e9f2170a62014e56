/*
 * Shows an intro screen whose create button opens CreateWalletActivity by its ARouter path. The
 * screen keeps no state and does not finish itself, so pressing back returns here.
 */
package io.token.talk.wallet.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.wallet.databinding.ActivityCreateWalletGuideBinding

/**
 *
 * @description 创建1个钱包需要引导钱包详情
 */
@Route(path = "/wallet/CreateWalletGuideActivity")
class CreateWalletGuideActivity : BaseActivity<ActivityCreateWalletGuideBinding>() {
    override fun getViewBind(inflater: LayoutInflater): ActivityCreateWalletGuideBinding {
        return ActivityCreateWalletGuideBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnCreate.onClick {
            // This string must match the @Route on CreateWalletActivity, or navigation finds no
            // target.
            ARouter.getInstance().build("/wallet/CreateWalletActivity")
                .navigation()
        }
    }

}
