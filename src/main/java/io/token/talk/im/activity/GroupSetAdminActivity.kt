/*
 * An ARouter-routed screen that lists a group's admins and lets the user add or remove them. The
 * group id is injected into targetId before initView runs. On every resume, loadMembers sends that
 * id to groupMembers and passes the result to GroupAdminListUpdater. The inner adapter binds each
 * UserItem row and sends the row's remove click, with that item, to ActionFunction.
 */
package io.token.talk.im.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ActionFunction
import app.chat.emoji.ListenerDispatcher
import app.chat.handler.GroupAdminAction
import app.chat.handler.GroupAdminListUpdater

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.widget.decoration.DividerItemDecoration
import io.token.talk.im.R
import io.token.talk.im.databinding.ActivityGroupSetAdminBinding

import kotlin.jvm.JvmField

@Route(path = "/talk/GroupSetAdminActivity")
class GroupSetAdminActivity : BaseActivity<ActivityGroupSetAdminBinding>() {

    /**
     * Filled from the "targetId" intent extra by the ARouter injector. If that extra is missing it
     * stays an empty string and is sent to groupMembers unchanged.
     */
    @JvmField
    @Autowired
    var targetId: String = ""

    /**
     * Lazy because the inner adapter needs the activity instance. It is first created when
     * initView attaches it to rvList.
     */
    val adapter by lazy {
        GroupSetAdminAdapter()
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityGroupSetAdminBinding {
        return ActivityGroupSetAdminBinding.inflate(inflater)
    }

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.run {
            this.showTitleBar("")
            this.showTopView()
            this.setBackgroundColor(R.color.color_theme8)
            this.hideLine()
        }


        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.addItemDecoration(DividerItemDecoration.Builder(mActivity).decoration)
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener(ListenerDispatcher(this, 10) as BaseQuickAdapter.OnItemClickListener<UserItem>)
        binding.llAddAdmin.onClick { GroupAdminAction(this, 0).invoke() }
    }

    fun loadMembers() {
        // Only the first page of at most 10 members is requested; its admins replace the whole
        // list, so repeated loads never append duplicates.
        HttpChatRequest.groupMembers(
            mActivity.lifecycleScope,
            targetId,
            "",
            page = 1,
            size = 10,
            onSuccess = { GroupAdminListUpdater(this, 0).invoke(it) }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the admin list after a successful return from request 100
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            loadMembers()
        }
    }

    /**
     * Runs after initView on the first start and again on every later return to this screen, so
     * the list is reloaded each time. A successful result for request 100 reloads in
     * onActivityResult and then again here.
     */
    override fun onResume() {
        super.onResume()
        loadMembers()
    }

    companion object {}

    /**
     * Inner so that bindings can reach the activity's mActivity and pass the activity itself to
     * ActionFunction.
     */
    inner class GroupSetAdminAdapter : BaseQuickAdapter<UserItem, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserItem?) {
            // The avatar is loaded into rivAvatar at 44dp converted to pixels, with icon_avatar
            // passed as the fallback resource.
            ImageLoadUtils.loadSized(
                this@GroupSetAdminActivity.mActivity,
                item?.avatar,
                holder.getView<ImageView>(R.id.rivAvatar),
                R.mipmap.icon_avatar,
                DisplayUtils.dp2px(44.0f)
            )
            // Prefer the remark name, fall back to the user name
            val username = if (TextUtils.isEmpty(item?.remark_name)) {
                // A null item leaves both fields null, so the name text is set to null.
                item?.username
            } else {
                item?.remark_name
            }
            holder.setText(R.id.tvName, username)
            // Rows are recycled, so both branches set visibility. A row hidden for a user with no
            // address must be shown again when it is reused for one with an address.
            if (TextUtils.isEmpty(item?.evm_address)) {
                holder.setGone(R.id.tvAddress, true)
            } else {
                holder.setText(R.id.tvAddress, item?.evm_address)
                holder.setVisible(R.id.tvAddress, true)
            }
            // The listener is set again on each bind so that it captures this position's item
            // rather than one left over from a recycled row.
            holder.getView<View>(R.id.tvRemove).onClick { ActionFunction(19, this@GroupSetAdminActivity, item)() }
        }

        /**
         * Every row uses item_group_admin. viewType is ignored because the list has a single kind
         * of row.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_group_admin, parent)
        }
    }
}
