/*
 * Import screen that passes its two actions to ImportWalletAction: the scan icon with code 1 and
 * the confirm button with code 2. As on the create screen, the biometric row is shown only when
 * BiometricsManager can authenticate. The switch starts from the stored preference and then
 * reports to a BiometricSwitchListener built with 1.
 */
package io.token.talk.wallet.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.BiometricsManager
import io.token.talk.wallet.R
import io.token.talk.wallet.databinding.ActivityImportWalletBinding

/**
 *
 * @description 导入1个钱包
 */
@Route(path = "/wallet/ImportWalletActivity")
class ImportWalletActivity : BaseActivity<ActivityImportWalletBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityImportWalletBinding {
        return ActivityImportWalletBinding.inflate(inflater)
    }

    val biometricsManager by lazy {
        BiometricsManager(this)
    }
    val biologicalSwitchListener = BiometricSwitchListener(this, 1)

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.showTitleBar("")
        titleBar.hideLine()
        // Two separate ImportWalletAction objects are created here, and only the second argument
        // tells them apart.
        binding.ivScanQRCode.onClick(ImportWalletAction(this, 1)::invoke)
        binding.btnCreate.onClick(ImportWalletAction(this, 2)::invoke)

        // 生物识别设置开关控制
        if (biometricsManager.canAuthenticate()) {
            binding.rlBiologicalPay.visibility = View.VISIBLE
        } else {
            binding.rlBiologicalPay.visibility = View.GONE
        }
        // Set before the listener is attached, so the initial value is not reported as a change.
        binding.swBiological.isChecked = SpTokenTalkUtils.isAppBiological()
        binding.swBiological.setOnCheckedChangeListener(biologicalSwitchListener)
    }

}
