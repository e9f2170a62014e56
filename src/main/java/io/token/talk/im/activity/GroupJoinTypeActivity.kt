package io.token.talk.im.activity

import android.content.Intent
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.setOnClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.im.R
import io.token.talk.im.databinding.ActivityGroupJoinTypeBinding

@Route(path = "/talk/GroupJoinTypeActivity")
class GroupJoinTypeActivity : BaseActivity<ActivityGroupJoinTypeBinding>() {

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityGroupJoinTypeBinding {
        return ActivityGroupJoinTypeBinding.inflate(inflater)
    }

    @Autowired
    @JvmField
    var group: GroupInfo? = null

    private var selectedToken: TokenItem? = null

    override fun initView() {
        titleBar.showTitleBar(mActivity.getString(R.string.group_join_settings))

        titleBar.setRightTitle(R.string.save)
        titleBar.setRightTextColor(R.color.app_color)
        titleBar.setRightClickListener {
            // Result codes: 0 normal, 1 admin approval, 2 auto. The switches are mutually
            // exclusive, so at most one applies. With none checked, the result is 0.
            val joinApproval = when {
                binding.switchCompatAdmin.isChecked -> 1
                binding.switchCompatAuto.isChecked -> 2
                else -> 0
            }
            setResult(RESULT_OK, Intent().putExtra("join_approval", joinApproval))
            finish()
        }

        // 三种入群方式互斥
        binding.switchCompatNormal.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchCompatAdmin.isChecked = false
                binding.switchCompatAuto.isChecked = false
            }
        }
        // Unchecking a switch changes no other switch, so all three can end up off.
        binding.switchCompatAdmin.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchCompatNormal.isChecked = false
                binding.switchCompatAuto.isChecked = false
            }
        }
        binding.switchCompatAuto.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchCompatNormal.isChecked = false
                binding.switchCompatAdmin.isChecked = false
            }
        }
        // Tapping the asset row selects auto mode, and its listener then clears the other two
        // switches.
        binding.rlChoiceAssets.setOnClick {
            binding.switchCompatAuto.isChecked = true
        }

        // The listeners are attached first, so this preselection also clears the other switches. A
        // null group or an unknown value leaves every switch off.
        when (group?.join_approval) {
            0 -> {
                binding.switchCompatNormal.isChecked = true
            }

            1 -> {
                binding.switchCompatAdmin.isChecked = true
            }

            // Only auto mode fills in the asset symbol and required amount.
            2 -> {
                binding.switchCompatAuto.isChecked = true
                binding.tvSelectAssets.text = group?.asset?.symbol
                binding.etQuantity.setText(group?.asset?.required_amount.toString())
            }
        }
    }
}
