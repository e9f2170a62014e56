/*
 * Lists three privacy rows: who may message the user, who may add the user to groups, and blocked
 * users. initView builds two option lists and picks each current choice from the cached profile by
 * matching option types against can_msg_me and can_invite_me_to_group. Every row click goes
 * through the same dispatcher. When a picker returns an item, onActivityResult stores it, rewrites
 * the matching row's content by its id and sends the new type to the server.
 */
package io.token.talk.mine.setting

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.market.search.DispatchCallback
import com.alibaba.android.arouter.facade.annotation.Route
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.business.network.entity.setting.ChoiceItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.base.module.databinding.ActivityListBinding
import io.token.talk.mine.R

/**
 * 隐私
 */
@Route(path = "/mine/PrivacyActivity")
class PrivacyActivity : BaseActivity<ActivityListBinding>() {

    /**
     * These hold the current selections. They stay null when there is no cached profile or no
     * option type equals the stored value. onActivityResult replaces them with the item that comes
     * back from a picker.
     */
    @JvmField var privateChatChoice: ChoiceItem? = null
    @JvmField var joinGroupChoice: ChoiceItem? = null
    private val adapter: BindItemAdapter by lazy { BindItemAdapter() }//列表Adapter

    override fun getViewBind(inflater: LayoutInflater): ActivityListBinding  = ActivityListBinding.inflate(inflater)

    /**
     * The option lists are kept as fields and filled only while empty, so a second initView does
     * not add duplicate options.
     */
    val privateChatOptions:ArrayList<ChoiceItem> = arrayListOf()
    val joinGroupOptions:ArrayList<ChoiceItem> = arrayListOf()

    override fun initView() {
        titleBar.showTitleBar(mActivity.getString(R.string.privacy))
        val user = TTUtils.loadMineProfile(SpTokenTalkUtils.getUserId())

        // 初始化聊天权限选项
        if (privateChatOptions.isEmpty()) {
            // Type 1 goes with the all-members strings and type 0 with the follow-only strings.
            // The third argument differs between the chat list and the join-group list.
            privateChatOptions.add(ChoiceItem(1, mActivity.getString(R.string.all_member), mActivity.getString(R.string.all_member)))
            privateChatOptions.add(ChoiceItem(0, mActivity.getString(R.string.only_allow_follow_me), mActivity.getString(R.string.only_allow_follow_chat)))
            for (option in privateChatOptions) {
                // If two options shared the profile's value, the last match would win; with types
                // 1 and 0, at most one option can match.
                if (user != null && option.type == user.can_msg_me) {
                    privateChatChoice = option
                }
            }
        }
        // 初始化入群权限选项
        if (joinGroupOptions.isEmpty()) {
            joinGroupOptions.add(ChoiceItem(1, mActivity.getString(R.string.all_member), mActivity.getString(R.string.all_member)))
            joinGroupOptions.add(ChoiceItem(0, mActivity.getString(R.string.only_allow_follow_me), mActivity.getString(R.string.only_allow_follow_join_group)))
            for (option in joinGroupOptions) {
                if (user != null && option.type == user.can_invite_me_to_group) {
                    joinGroupChoice = option
                }
            }
        }

        // onActivityResult finds rows by these ids, 0 and 1, so renumbering them would stop a pick
        // from updating its row.
        val items: ArrayList<Item> = arrayListOf()
        items.add(ItemManager.builder().id(0).title(mActivity.getString(R.string.private_chat))
            .content(privateChatChoice?.title.toString()).style(ItemStyle.TOP)
            .onItemClick(DispatchCallback(this, 9)::invoke)
            .build())
        items.add(ItemManager.builder().id(1).title(mActivity.getString(R.string.me_join_group))
            .content(joinGroupChoice?.title.toString()).style(ItemStyle.CENTER)
            .onItemClick(DispatchCallback(this, 9)::invoke)
            .build())
        items.add(ItemManager.builder().id(2).title(mActivity.getString(R.string.blocked_user))
            .style(ItemStyle.DOWN)
            .onItemClick(DispatchCallback(this, 9)::invoke)
            .build())
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.submitList(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that is not OK, has no data or lacks the "item" extra is ignored, so backing
        // out of a picker changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("item")) {
            if (requestCode == REQUEST_CODE_PRIVATE_CHAT) {
                privateChatChoice = data.getSerializableExtra("item") as ChoiceItem
                adapter.items.find { it.id == 0 }?.content =
                    privateChatChoice?.title.toString()
                // The row was changed in place rather than resubmitted, so a full redraw is
                // requested.
                adapter.notifyDataSetChanged()
                // The row is updated before the request completes. Example: picking the type-0
                // option shows its title and sends can_msg_me = 0; a null type is sent as 0. This
                // branch passes 1 and action index 0, while the join-group branch passes 2 and 1.
                HttpUserRequest.updateUserPrivateSet(mActivity.lifecycleScope, 1, "can_msg_me", privateChatChoice?.type?:0, PrivacyChoiceAction(this, 0)::invoke
                )
            } else if (requestCode == REQUEST_CODE_JOIN_GROUP) {
                joinGroupChoice = data.getSerializableExtra("item") as ChoiceItem
                adapter.items.find { it.id == 1 }?.content =
                    joinGroupChoice?.title.toString()
                adapter.notifyDataSetChanged()
                HttpUserRequest.updateUserPrivateSet(mActivity.lifecycleScope, 2, "can_invite_me_to_group", joinGroupChoice?.type?:0, PrivacyChoiceAction(this, 1)::invoke
                )
            }
        }
    }

    companion object {
        /**
         * Results arrive under these codes; a result with any other code is ignored.
         */
        const val REQUEST_CODE_PRIVATE_CHAT = 10
        const val REQUEST_CODE_JOIN_GROUP = 11
    }
}
