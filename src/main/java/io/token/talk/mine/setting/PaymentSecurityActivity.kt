package io.token.talk.mine.setting

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import app.callback.LambdaDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.BiometricsManager
import io.token.talk.mine.R
import io.token.talk.mine.RouteActionHandler
import io.token.talk.mine.databinding.ActivityPaymentSecurityBinding

/**
 * 支付安全
 */
@Route(path = "/mine/PaymentSecurityActivity")
class PaymentSecurityActivity : BaseActivity<ActivityPaymentSecurityBinding>() {

    private val biometricsManager by lazy { BiometricsManager(this) }

    override fun getViewBind(inflater: LayoutInflater): ActivityPaymentSecurityBinding  = ActivityPaymentSecurityBinding.inflate(inflater)

    override fun initView() {
        titleBar.showTitleBar(R.string.payment)

        binding.rlUpdatePwd.onClick(RouteActionHandler(12)::invoke)
        binding.rlResetPwd.onClick(RouteActionHandler(13)::invoke)

        // The fingerprint payment row is shown only when the device reports biometrics as
        // available.
        if (biometricsManager.canAuthenticate()) {
            binding.rlPayment.visibility = View.VISIBLE
        } else {
            binding.rlPayment.visibility = View.GONE
        }
        // Set the stored state before attaching the listener, so restoring the value does not
        // write it back.
        binding.switchCompat.isChecked = SpTokenTalkUtils.isAppBiological()
        binding.switchCompat.setOnCheckedChangeListener(switchListener)
    }

    /**
     * This is set when the activity object is built, so it already exists when initView attaches
     * it. Turning it on is saved once the biometric check passes (a failure unchecks it again);
     * turning it off is saved at once.
     */
    val switchListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (isChecked) biometricsManager.authenticate(this, PaymentSecurityBiometricAction(true)) { LambdaDispatcher(this, 19)(it) }
            else PaymentSecurityBiometricAction(false)()
        }

    companion object {
        const val DEFAULT_ID = 0
    }

}
