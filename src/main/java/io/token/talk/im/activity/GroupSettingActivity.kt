/*
 * Shows the settings of one group, chosen by targetId, as a list of rows in a BindItemAdapter.
 * initView sets up the title bar and the list, then calls onRefresh to fetch the group details,
 * and groupInfo stays null until that answer arrives. Edit screens report back through
 * onActivityResult, where request codes 100 to 104 update groupInfo and the row with the matching
 * id. Codes 100 and 103 also send the change to the server. MembersAdapter draws member tiles,
 * plus special tiles for adding and removing members.
 */
package io.token.talk.im.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.handler.GroupSettingAction2
import app.chat.handler.GroupSettingCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldazo.im.model.Conversation
import com.makeramen.roundedimageview.RoundImageView
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.livebus.GroupUpdateMessage
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.chat.GroupTopMember
import io.token.talk.base.business.network.entity.setting.ChoiceItem
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.base.module.databinding.ActivityListBinding
import io.token.talk.im.R

/**
 * ARouter opens this screen by this path, and the caller passes the group id as the "targetId"
 * extra.
 */
@Route(path = "/talk/GroupSettingActivity")
class GroupSettingActivity : BaseActivity<ActivityListBinding>() {
    /**
     * Null until groupDetails answers; request code 102 replaces it with the object sent back, and
     * 104 fetches it again.
     */
    var groupInfo: GroupInfo? = null
    lateinit var helper: QuickAdapterHelper
    var recyclerView: RecyclerView? = null
    var tipView: TextView? = null
    /**
     * The speed option shown as selected; getChoiceItems sets it from groupInfo.chat_speed, and
     * request code 103 replaces it with the returned item.
     */
    var chatSpeedItem: ChoiceItem? = null

    /**
     * ARouter injection fills this from the intent's "targetId" extra, and it stays empty when the
     * intent has no extras.
     */
    @Autowired
    @JvmField
    var targetId: String = ""

    var memberRole: MemberRoleType = MemberRoleType.MEMBER
    val limit = 15
    /**
     * Built on first access, so it reads targetId as it is at that moment; if it were read before
     * injection, it would keep the empty id.
     */
    val conversation by lazy {
        Conversation(Conversation.ConversationType.GROUP, targetId)
    }
    /**
     * Holds the Lazy itself as a Java field, so the MembersAdapter is created only when its value
     * is first read.
     */
    @JvmField
    val adapterLazy = lazy {
        MembersAdapter()
    }
    override fun getViewBind(inflater: LayoutInflater): ActivityListBinding {
        return ActivityListBinding.inflate(inflater)
    }

    /**
     * Holds the settings rows, and later edits find each row by its id: 0 is the name, 1 the
     * announcement, 12 the description and 4 the join approval.
     */
    val adapter by lazy {
        BindItemAdapter()
    }

    companion object {}

    override fun initView() {
        titleBar.showTitleBar(mActivity.getString(R.string.group_details))
        titleBar.setRightIcon(R.mipmap.icon_group_details_share)
        // Sharing does nothing until groupDetails has answered.
        titleBar.setRightClickListener(GroupSettingCallback(this, 0))

        binding.rvList.layoutManager = LinearLayoutManager(this)
        // The helper wraps the row adapter, and the RecyclerView shows helper.adapter rather than
        // adapter itself.
        helper = QuickAdapterHelper.Builder(adapter)
            .build()
        binding.rvList.adapter = helper.adapter

        onRefresh()
    }

    /**
     * Builds seven chat speed options, where each type matches its label in seconds (0 is labelled
     * no limit, and 180 is 3 minutes). It also sets chatSpeedItem to the option whose type equals
     * groupInfo.chat_speed, or to null when groupInfo is null or the value is not one of these
     * seven. For example, chat_speed 60 selects the 1 minute option.
     */
    fun getChoiceItems(): ArrayList<ChoiceItem> {
        val list = ArrayList<ChoiceItem>()
        list.add(
            ChoiceItem(
                0,
                mActivity.getString(R.string.no_limit),
                mActivity.getString(R.string.no_limit),
            ),
        )
        list.add(
            ChoiceItem(
                5,
                mActivity.getString(R.string.seconds_5),
                mActivity.getString(R.string.seconds_5),
            ),
        )
        list.add(
            ChoiceItem(
                10,
                mActivity.getString(R.string.seconds_10),
                mActivity.getString(R.string.seconds_10),
            ),
        )
        list.add(
            ChoiceItem(
                30,
                mActivity.getString(R.string.seconds_30),
                mActivity.getString(R.string.seconds_30),
            ),
        )
        list.add(
            ChoiceItem(
                60,
                mActivity.getString(R.string.min_1),
                mActivity.getString(R.string.min_1),
            ),
        )
        list.add(
            ChoiceItem(
                180,
                mActivity.getString(R.string.min_3),
                mActivity.getString(R.string.min_3),
            ),
        )
        list.add(
            ChoiceItem(
                300,
                mActivity.getString(R.string.min_5),
                mActivity.getString(R.string.min_5),
            ),
        )

        chatSpeedItem = list.firstOrNull { it.type == groupInfo?.chat_speed }
        return list
    }

    /**
     * Applies what an edit screen returned; a cancelled result or a missing intent changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode != RESULT_OK || intent == null) return

        when (requestCode) {
            100 -> {
                if (intent.hasExtra("content")) {
                    val content = intent.getStringExtra("content")

                    // The local model and the row are updated first, and the server request below
                    // is sent without waiting for its outcome or checking it.
                    groupInfo?.name = content.toString()

                    val adapterItem = adapter.items.withIndex()
                        .firstOrNull { it.value.id == 0 }
                    adapterItem?.value?.content = content.toString()
                    // If no row has id 0, position 0 is still notified, so the first row is bound
                    // again unchanged.
                    adapter.notifyItemChanged(adapterItem?.index ?: 0)

                    // Screens that observe GroupUpdateMessage receive the renamed group;
                    // groupInfo!! throws if the details have not loaded yet.
                    LiveEventBus.get(
                        GroupUpdateMessage::class.simpleName.toString(),
                        GroupUpdateMessage::class.java,
                    )
                        .post(GroupUpdateMessage(groupInfo!!))

                    HttpChatRequest.groupUpdate(
                        mActivity.lifecycleScope,
                        targetId,
                        "name",
                        content.toString(),
                    )
                }
            }

            101 -> {
                if (intent.hasExtra("content")) {
                    val content = intent.getStringExtra("content")
                    // A missing isNotice extra is treated as an announcement edit.
                    val isNotice = intent.getBooleanExtra("isNotice", true)
                    if (isNotice) {
                        groupInfo?.announcement = content.toString()
                    } else {
                        groupInfo?.description = content.toString()
                    }
                    // Only one row is touched: the announcement row or the description row, never
                    // both.
                    val adapterItem = adapter.items.withIndex()
                        .firstOrNull {
                            if (isNotice) {
                                it.value.id == 1
                            } else {
                                it.value.id == 12
                            }
                        }
                    adapterItem?.value?.content = content.toString()
                    adapter.notifyItemChanged(adapterItem?.index ?: 0)
                }
            }

            102 -> {
                if (intent.hasExtra("group")) {
                    // The returned object replaces groupInfo entirely, so every field in it is
                    // taken over, not just the join setting.
                    groupInfo =
                        intent.getSerializableExtra("group") as GroupInfo?

                    val joinApproval: String = when (groupInfo?.join_approval) {
                        // join_approval 0 and 1 have fixed texts. Any other value, including the
                        // case where groupInfo is null, shows the asset rule. For example,
                        // required_amount 100 and symbol ABC fill the two placeholders with "100"
                        // and "ABC", while a missing asset gives "null".
                        0 -> mActivity.getString(R.string.anyone_can_join)
                        1 -> mActivity.getString(R.string.requires_admin_approval)
                        else ->
                            mActivity.getString(
                                R.string.requires_to_join,
                                groupInfo?.asset?.required_amount.toString(),
                                groupInfo?.asset?.symbol,
                            )
                    }
                    val adapterItem = adapter.items.withIndex()
                        .firstOrNull { it.value.id == 4 }
                    adapterItem?.value?.content = joinApproval
                    adapter.notifyItemChanged(adapterItem?.index ?: 0)
                }
            }

            103 -> {
                // The cast is non-null, so a result without an "item" extra throws here.
                chatSpeedItem =
                    intent.getSerializableExtra("item") as ChoiceItem

                // Once the server has it, the speed row shows the choice; groupInfo.chat_speed
                // keeps its old value.
                HttpChatRequest.groupChatSpeed(
                    mActivity.lifecycleScope,
                    targetId,
                    chatSpeedItem?.type ?: 0,
                    GroupSettingCallback(this, 4),
                )
            }

            104 -> {
                // Fetches the details again only to refresh groupInfo; no row is rebuilt, and
                // errors are ignored.
                HttpChatRequest.groupDetails(
                    mActivity.lifecycleScope,
                    targetId,
                    { groupInfo = it },
                    { _, _ -> },
                )
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // The loading view is shown before the request; the answer builds the header, rows and
        // footer, and an error shows the error view.
        showLoadingView()
        HttpChatRequest.groupDetails(
            mActivity.lifecycleScope,
            targetId,
            GroupSettingCallback(this, 3),
            GroupSettingAction2(this, 2),
        )
    }

    inner class MembersAdapter :
        BaseQuickAdapter<GroupTopMember, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: GroupTopMember?,
        ) {
            val roundImageView = holder.getView<RoundImageView>(R.id.rivIcon)
            val tvNick = holder.getView<TextView>(R.id.tvName)
            // Type 1 draws the add tile and -1 the remove tile. Any other type, or a null item, is
            // drawn as a member, with the avatar loaded at 48 dp and icon_avatar passed as the
            // default image.
            when (item?.type) {
                1 -> {
                    roundImageView.setImageResource(R.mipmap.icon_member_add)
                    tvNick.text = mActivity.getString(R.string.add)
                }
                -1 -> {
                    roundImageView.setImageResource(R.mipmap.icon_member_remove)
                    tvNick.text = mActivity.getString(R.string.remove)
                }
                else -> {
                    ImageLoadUtils.loadSized(
                        mActivity,
                        item?.avatar,
                        roundImageView,
                        R.mipmap.icon_avatar,
                        DisplayUtils.dp2px(48f),
                    )
                    tvNick.text = item?.username
                }
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            // Every view type uses the same item_members layout, and the kind of tile is decided
            // only in onBindViewHolder.
            return QuickViewHolder(R.layout.item_members, parent)
        }
    }
}
