/*
 * Collects a new wallet password twice through two split input fields and hands the create button
 * to CreateWalletCallback with code 0. Filling the first field moves the keyboard to the second.
 * Filling the second compares it with the first and either hides the keyboard or shows a mismatch
 * toast. The biometric row is shown only when BiometricsManager reports that authentication is
 * possible. Its switch starts from the stored preference and reports later changes to
 * BiometricSwitchListener.
 */
package io.token.talk.wallet.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.editTextString
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.widget.SplitEditText
import io.token.talk.base.module.BiometricsManager
import io.token.talk.wallet.R
import io.token.talk.wallet.databinding.ActivityCreateWalletBinding

@Route(path = "/wallet/CreateWalletActivity")
class CreateWalletActivity : BaseActivity<ActivityCreateWalletBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityCreateWalletBinding {
        return ActivityCreateWalletBinding.inflate(inflater)
    }

    /**
     * Lazy, so the manager is first built when initView calls canAuthenticate, after the activity
     * exists.
     */
    val biometricsManager by lazy {
        BiometricsManager(this)
    }
    /**
     * Registered on the switch in initView. ImportWalletActivity builds the same listener class
     * with 1 instead of 0.
     */
    val biologicalSwitchListener = BiometricSwitchListener(this, 0)

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.showTitleBar("")
        titleBar.hideLine()
        binding.btnCreate.onClick(CreateWalletCallback(this, 0)::invoke)
        binding.setOnePwd.apply {
            showSoftInputEditText(this)
        }
        binding.setOnePwd.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onInputStart() {
            }

            override fun onInputComplete(text: String?) {
                binding.setAgainPwd.apply {
                    showSoftInputEditText(this)
                }
            }
        })
        binding.setAgainPwd.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onInputStart() {
            }

            override fun onInputComplete(text: String?) {
                val t1 = binding.setOnePwd.editTextString()
                // The second entry is checked only against what the first field holds at that
                // moment. Editing the first field afterwards is not checked again here.
                if (t1 == text) {
                    KeyboardUtils.hideSoftInput(mActivity)
                } else {
                    ToastUtil.showMessage(mActivity.getString(R.string.two_pwd_diff))
                }
            }
        })

        // 生物识别设置开关控制
        if (biometricsManager.canAuthenticate()) {
            binding.rlBiologicalPay.visibility = View.VISIBLE
        } else {
            binding.rlBiologicalPay.visibility = View.GONE
        }
        // Set before the listener is attached, so this initial value is not reported as a change.
        binding.swBiological.isChecked = SpTokenTalkUtils.isAppBiological()
        binding.swBiological.setOnCheckedChangeListener(biologicalSwitchListener)
        // Repeats the focus request on the first field 800 ms later, on top of the immediate call
        // made above.
        handler.postDelayed({
            showSoftInputEditText(binding.setOnePwd)
        }, 800)
    }

}
