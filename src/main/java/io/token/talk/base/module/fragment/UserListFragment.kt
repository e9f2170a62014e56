/*
 * Shows a paged, pull-to-load list of users whose data source, row look and tap behavior all
 * depend on membersIntent.membersType, so membersIntent must be set before any load. loadData
 * picks a group-member or relationship request for the current mode and hands its results to the
 * callback helpers. Taps either pick one user, open a profile or toggle membership in
 * selectedItems, which is keyed by user_code. In add and delete modes a horizontal avatar strip,
 * the list header, mirrors that selection, and removing a user from either place updates both.
 * search swaps the keyword and restarts loading from page 1.
 */
package io.token.talk.base.module.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.members.HttpSuccessCallback
import app.ui.members.MemberListLoader
import app.ui.members.MemberListSupplier
import app.ui.members.MemberRoleUpdater
import app.ui.members.UserListHttpFailHandler
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.app.common.utils.ToastUtil
import com.app.common.widget.rv.RecyclerViewUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.enums.FriendType
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.widget.decoration.DividerItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.databinding.HeadMembersBinding

/**
 * @description 用户列表
 */
class UserListFragment() : BaseListPullLoadFragment<UserItem>() {
    /**
     * Inflated on first use; initView wires its horizontal list and then attaches its root as the
     * list header.
     */
    private val headBinding by lazy { HeadMembersBinding.inflate(layoutInflater) }
    /**
     * Holds the avatars of selected users in MEMBER_ADD and MEMBER_DELETE modes and stays in the
     * same order as they were picked.
     */
    val headAdapter by lazy { ListHeadAdapter() }

    //群成员intent
    var membersIntent: GroupMembersIntent? = null

    //搜索关键字
    private var searchKeyword = ""
    //搜索回调
    @JvmField
    var searchCallback: () -> Unit = {}

    //选中项列表
    val selectList: List<UserItem>
        get() = selectedItems
    /**
     * Membership here is matched by user_code, never by object identity, so a user loaded again on
     * a later page still counts as selected; selectList returns this same list.
     */
    val selectedItems = ArrayList<UserItem>()

    /**
     * 适配器item布局 [item_user_list]
     */
    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: UserItem?) {
        // Loads the avatar at 44dp, with the default avatar icon as its fallback.
        holder.getView<ImageView>(R.id.rivAvatar)
            .apply {
                ImageLoadUtils.loadSized(
                    mActivity,
                    item?.avatar,
                    this,
                    R.mipmap.icon_avatar,
                    DisplayUtils.dp2px(44f)
                )
            }
        // A non-empty remark_name wins over username: remark "Mom" with username "u1" shows "Mom",
        // an empty remark shows "u1".
        holder.setText(
            R.id.tvName,
            if (TextUtils.isEmpty(item?.remark_name)) item?.username else item?.remark_name
        )
        // An empty or null address removes the row from layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(item?.evm_address)) {
            holder.setGone(R.id.tvAddress, true)
        } else {
            holder.setVisible(R.id.tvAddress, true)
            holder.setText(R.id.tvAddress, item?.evm_address)
        }
        holder.setText(R.id.tvState, item?.ext_text)

        // Holders are recycled, so ivEnabled is forced back to gone on every bind and only the add
        // and delete branches below show it again.
        holder.getView<ImageView>(R.id.ivEnabled).apply {
            visibility = View.GONE
            setOnClick {
            }
        }

        //设置默认隐藏
        holder.setGone(R.id.tvLabel, true)
        // Every optional view is hidden first so a row reused from another item keeps no stale
        // state; each mode then turns on only what it needs.
        holder.setGone(R.id.ivSelected, true)
        holder.setGone(R.id.tvState, true)
        holder.setGone(R.id.tvAdminDo, true)

        // A null intent or an unlisted mode falls to the else branch and leaves all optional views
        // hidden.
        when (membersIntent?.membersType) {
            MembersType.AT -> {
                holder.setVisible(R.id.tvState, true)
            }

            MembersType.MEMBER -> {
                holder.setVisible(R.id.tvState, true)
                // The role label is shown only for OWNER or ADMIN codes; every other role,
                // including null, hides it.
                if (MemberRoleType.fromCode(item?.role).let {
                        it == MemberRoleType.OWNER || it == MemberRoleType.ADMIN
                    }) {
                    holder.setVisible(R.id.tvLabel, true)
                } else {
                    holder.setGone(R.id.tvLabel, true)
                }
            }

            MembersType.CREATE_GROUP,
            MembersType.MEMBER_DELETE,
            MembersType.MEMBER_ADD -> {
                holder.setVisible(R.id.ivSelected, true)
                // The checkbox state is computed again from selectedItems on each bind, which is
                // why taps rebind the whole list rather than changing the view.
                holder.getView<View>(R.id.ivSelected).isSelected = selectedItems.any {
                    it.user_code == item?.user_code
                }

                when (membersIntent?.membersType) {
                    MembersType.MEMBER_DELETE -> {
                        // Managers cannot be picked for removal: the checkbox is hidden and
                        // ivEnabled is shown in its place; onAdapterItemClick ignores the same
                        // rows.
                        if (MemberRoleType.isManager(item?.role)) {
                            holder.setGone(R.id.ivSelected, true)
                            holder.getView<ImageView>(R.id.ivEnabled).visibility = View.VISIBLE
                        } else {
                            holder.getView<ImageView>(R.id.ivEnabled).visibility = View.GONE
                        }
                    }

                    MembersType.MEMBER_ADD -> {
                        // Users already in the group show ivEnabled instead of a checkbox and are
                        // likewise ignored on tap.
                        if (item?.is_join == true) {
                            holder.setGone(R.id.ivSelected, true)
                            holder.getView<ImageView>(R.id.ivEnabled).visibility = View.VISIBLE
                        } else {
                            holder.getView<ImageView>(R.id.ivEnabled).visibility = View.GONE
                        }
                    }
                    else -> {}
                }

            }

            MembersType.ADMIN -> {
                // The owner row gets no action button; an admin gets a red "remove", and any other
                // role gets "add" in the app color.
                if (item?.role != MemberRoleType.OWNER.code) {
                    holder.setVisible(R.id.tvAdminDo, true)
                    if (item?.role == MemberRoleType.ADMIN.code) {
                        holder.setText(R.id.tvAdminDo, mActivity.getString(R.string.remove))
                        holder.getView<TextView>(R.id.tvAdminDo)
                            .setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    } else {
                        holder.setText(R.id.tvAdminDo, mActivity.getString(R.string.add))
                        holder.getView<TextView>(R.id.tvAdminDo)
                            .setTextColor(
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.app_color
                                )
                            )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 内部view点击事件
     */
    override fun onAdapterItemChildClick(view: View, position: Int, item: UserItem) {
        // Promoting a plain member is refused once the loaded items already hold 3 or more admins,
        // e.g. with 3 admins listed the tap only shows a toast.
        super.onAdapterItemChildClick(view, position, item)
        if (item.role == MemberRoleType.MEMBER.code) {
            if (mItemAdapter.items.count {
                    it.role == MemberRoleType.ADMIN.code
                } >= 3) {
                ToastUtil.showMessage(mActivity.getString(R.string.group_admin_desc3))
                return
            }
        }
        // The requested role is the opposite of the current one, so the same button demotes an
        // admin and promotes anyone else; the result goes to MemberRoleUpdater along with the item
        // and its position.
        HttpChatRequest.groupMemberUpdate(
            mActivity.lifecycleScope,
            membersIntent?.targetId.toString(),
            item.user_code ?: "",
            if (item.role == MemberRoleType.ADMIN.code) "member" else "admin",
            { it: Any? -> MemberRoleUpdater(item, this, position).invoke(it) }
        )
    }

    /**
     * 适配器item点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onAdapterItemClick(position: Int, item: UserItem) {
        super.onAdapterItemClick(position, item)

        when (membersIntent?.membersType) {
            MembersType.CREATE_GROUP,
            MembersType.MEMBER_DELETE,
            MembersType.MEMBER_ADD -> {
                // Mirrors the bind rules so that rows shown as disabled cannot be selected.
                if ((membersIntent?.membersType == MembersType.MEMBER_DELETE && MemberRoleType.isManager(item.role)) ||
                    (membersIntent?.membersType == MembersType.MEMBER_ADD && item.is_join == true)
                ) return
                // Tapping a selected user unselects them and tapping an unselected user selects
                // them, both matched by user_code.
                if (selectedItems.any {
                        it.user_code == item.user_code
                    }) {
                    selectedItems.removeIf { it.user_code == item.user_code }
                    when (membersIntent?.membersType) {
                        MembersType.MEMBER_ADD,
                        MembersType.MEMBER_DELETE -> {
                            // Only add and delete modes keep the header strip in step with the
                            // selection; CREATE_GROUP changes selectedItems alone.
                            headAdapter.remove(item)
                        }
                        else -> {}
                    }
                } else {
                    selectedItems.add(item)
                    when (membersIntent?.membersType) {
                        MembersType.MEMBER_ADD,
                        MembersType.MEMBER_DELETE -> {
                            headAdapter.add(item)
                            // Scrolls the strip to its last index so the avatar that was just
                            // added is in view.
                            RecyclerViewUtils.smoothScrollToChild(
                                headBinding.rvUserList,
                                headAdapter.items.size - 1
                            )
                        }
                        else -> {}
                    }

                }
                // The listener receives the selectedItems list object itself after each change.
                membersIntent?.choiceCallback?.invoke(selectedItems)
                // Rebinds the whole list because any row's checkbox may depend on the changed
                // selection.
                mItemAdapter.notifyDataSetChanged()
            }

            MembersType.AT,
            MembersType.CARD -> {
                // AT and CARD are single picks: the tapped user is reported and the dismiss
                // callback runs at once.
                membersIntent?.onAtUser?.invoke(item)
                membersIntent?.onDismiss?.invoke()
            }

            else -> {
                // MEMBER, ADMIN and a missing intent all land here and open the tapped user's
                // profile for the target group.
                membersIntent?.choiceCallback?.invoke(selectedItems)
                mItemAdapter.notifyItemChanged(position)
                RouterMine.openUserCenter(
                    item.user_code.toString(),
                    membersIntent?.targetId ?: ""
                )
            }
        }

    }

    /**
     * Turns item animations off for this list.
     */
    override fun animationEnable(): Boolean {
        return false
    }

    /**
     * 加载数据，获取数据
     */
    override fun loadData(page: Int, pageSize: Int) {
        // The mode picks the source: group members for member-based modes, relationships for
        // create and add, friends for CARD; any other mode loads nothing.
        when (membersIntent?.membersType) {
            MembersType.MEMBER,
            MembersType.ADMIN,
            MembersType.AT,
            MembersType.MEMBER_DELETE -> {
                // Filters the group's members by the current searchKeyword, so search() reuses
                // this path.
                HttpChatRequest.groupMembers(
                    mActivity.lifecycleScope,
                    membersIntent?.targetId.toString(),
                    searchKeyword,
                    page, pageSize,
                    onSuccess = { MemberListLoader(page, this).invoke(it) },
                    onFail = UserListHttpFailHandler(0, this),
                    onFinish = { MemberListSupplier(3, this).invoke() }
                )
            }

            MembersType.CREATE_GROUP,
            MembersType.MEMBER_ADD -> {
                // Passes the target id only in MEMBER_ADD; CREATE_GROUP has no group yet and sends
                // an empty string.
                HttpUserRequest.relationships(
                    mActivity.lifecycleScope,
                    5,
                    searchKeyword,
                    "",
                    page, pageSize,
                    if (membersIntent?.membersType == MembersType.CREATE_GROUP) "" else membersIntent?.targetId.toString(),
                    onSuccess = { HttpSuccessCallback(0, this).invoke(it) },
                    onFail = UserListHttpFailHandler(1, this),
                    onFinish = { MemberListSupplier(4, this).invoke() }
                )
            }

            MembersType.CARD -> {
                // Asks only for relationships of the FRIEND type.
                HttpUserRequest.relationships(
                    mActivity.lifecycleScope,
                    FriendType.FRIEND.code,
                    searchKeyword,
                    "",
                    page, pageSize,
                    onSuccess = { HttpSuccessCallback(1, this).invoke(it) },
                    onFail = UserListHttpFailHandler(2, this),
                    onFinish = { MemberListSupplier(0, this).invoke() }
                )
            }
            else -> {}
        }
    }

    override fun getItemLayout(): Int {
        return R.layout.item_user_list
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        // Adds dividers between the main list rows.
        binding.listRv.addItemDecoration(
            DividerItemDecoration.Builder(mActivity).decoration
        )

        // The selected avatars scroll sideways in a single row.
        headBinding.rvUserList.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        headBinding.rvUserList.adapter = headAdapter
        // A tap on a header avatar drops that user from selectedItems and rebinds the main list so
        // its checkbox clears. The avatar is removed from the strip as well.
        headAdapter.setOnItemClickListener { headAdapter, view, position ->
            headAdapter.items[position]?.let {
                selectedItems.removeIf { removeItem ->
                    removeItem.user_code == it.user_code
                }
                // Removed by position from the strip, after the match by user_code has cleared it
                // from selectedItems.
                headAdapter.removeAt(position)
                mItemAdapter.notifyDataSetChanged()
            }
        }
        // The strip is attached as a header of the main list, so it scrolls along with the rows.
        addHeaderLayout(headBinding.root)

        //适配器内view点击事件(例如列表item要删除，则此方法添加删除id，否则item不需要点击)
        addChildClickViewIds(R.id.tvAdminDo)
    }

    /**
     * 搜索用户信息
     */
    fun search(
        search: String,
        onCallback: () -> Unit,
    ) {
        // Keyword and callback are stored before loading so this request uses the new filter, and
        // page goes back to 1 so results start over from the first page.
        searchKeyword = search
        searchCallback = onCallback
        page = 1
        loadData(page, pageSize)
    }

    /**
     * Shows only each selected user's avatar; taps on it are handled by the listener set in
     * initView.
     */
    inner class ListHeadAdapter : BaseQuickAdapter<UserItem, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_user_head, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserItem?) {
            holder.getView<ImageView>(R.id.ivAvatar).apply {
                ImageLoadUtils.loadAvatar(mActivity, item?.avatar, this)
            }
        }
    }

    companion object {}
}
