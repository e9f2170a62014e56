/*
 * Shows the group join settings. The injected group decides which of the three switches starts
 * checked. For join_approval 2, the token symbol and required amount are also filled in. The save
 * button, the switches and the asset row each pass their events to a handler class, and an index
 * number tells the events apart.
 */
package io.token.talk.im.activity

import android.view.LayoutInflater
import app.chat.handler.GroupJoinAssetChoice
import app.chat.handler.GroupJoinTypeCheckListener
import app.chat.handler.GroupJoinTypeClickAction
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

    /**
     * This starts as null, and no code in this class assigns it.
     */
    var selectedToken: TokenItem? = null

    override fun initView() {
        titleBar.showTitleBar(mActivity.getString(R.string.group_join_settings))

        titleBar.setRightTitle(R.string.save)
        titleBar.setRightTextColor(R.color.app_color)
        // Save runs GroupJoinTypeClickAction with index 0 and passes it the root view.
        titleBar.setRightClickListener { GroupJoinTypeClickAction(this, 0)(binding.root) }
        // 三种入群方式互斥
        binding.switchCompatNormal.setOnCheckedChangeListener(GroupJoinTypeCheckListener(this, 0))
        binding.switchCompatAdmin.setOnCheckedChangeListener(GroupJoinTypeCheckListener(this, 1))
        binding.switchCompatAuto.setOnCheckedChangeListener(GroupJoinTypeCheckListener(this, 2))
        // The asset row opens the token picker; the picked token comes back through GroupJoinTypeClickAction 1.
        binding.rlChoiceAssets.setOnClick { GroupJoinAssetChoice(this, 0).invoke() }

        // The listeners are attached above, so setting isChecked here also reaches
        // GroupJoinTypeCheckListener. A null group, or any join_approval other than 0, 1 or 2,
        // leaves every switch unchecked.
        when (group?.join_approval) {
            0 -> {
                binding.switchCompatNormal.isChecked = true
            }

            1 -> {
                binding.switchCompatAdmin.isChecked = true
            }

            2 -> {
                binding.switchCompatAuto.isChecked = true
                binding.tvSelectAssets.text = group?.asset?.symbol
                binding.etQuantity.setText(group?.asset?.required_amount.toString())
            }
        }
    }
}
