/*
 * Shows a settings screen with a logging switch and a list of server hosts the user can pick from.
 * The host list starts from HttpConstant.getHosts(), HostAdapter marks the row whose host equals
 * its currentHost, and a tap stores the pick under "choice_host" before HttpConstant.resetUrl() is
 * called. An add button opens a dialog that parses "name-host" text into a new row.
 */
package io.token.talk.mine.setting

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.etx.onClick
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.HttpConstant
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityAppSetBinding

class AppSetActivity : BaseActivity<ActivityAppSetBinding>() {
    companion object {}

    override fun getViewBind(inflater: LayoutInflater): ActivityAppSetBinding = ActivityAppSetBinding.inflate(inflater)

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        setBackgroundColor(R.color.color_theme7)
        titleBar.showTitleBar(mActivity.getString(R.string.set))
        // The switch starts from the stored log flag, and LogSwitchListener receives later
        // toggles.
        binding.switchCompat.isChecked = SpTokenTalkUtils.isLogOpen()
        binding.switchCompat.setOnCheckedChangeListener(LogSwitchListener())
        binding.rvHost.layoutManager = LinearLayoutManager(this)
        val adapter = HostAdapter()
        adapter.currentHost = ""
        binding.rvHost.adapter = adapter
        // The stored choice is what each row's host is compared against when rows are first bound.
        adapter.currentHost = SpTokenTalkUtils.getChoiceHost()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val newHost = item?.host
            adapter.currentHost = newHost
            // Every row is rebound, so the old check mark hides and the new one shows.
            adapter.notifyDataSetChanged()
            // newHost is null when the tapped position has no item; that stores an empty choice.
            SpUtils.getInstance().putValue(newHost ?: "", "choice_host")
            // Calls made from now on go to the chosen host.
            HttpConstant.resetUrl()
        }

        binding.btnAdd.onClick() {
            AlertDialog.Builder(mActivity).setTitle("请输入 Name-Host 例如：name-https://192.168.0.255:8081")
                .setIcon(R.mipmap.ic_launcher).setView(R.layout.dialog_add_host).setPositiveButton("确定") { dialog, _ ->
                    val dialogView = dialog as? AlertDialog
                    val nameHostStr = dialogView?.findViewById<EditText>(R.id.etNameHost)?.text?.toString()
                    if (!nameHostStr.isNullOrEmpty()) {
                        val arr = nameHostStr.split("-")
                        if (arr.size == 2) {
                            val entity = Host(name = arr[0], host = arr[1])
                            // The new row goes into the adapter's list and is not selected until
                            // it is tapped.
                            adapter.add(entity)
                        } else {
                            Toast.makeText(mActivity, "输入有误 请输入 NameHost-http://", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        dialog.dismiss()
                    }
                }.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.show()
        }
        // Keys and values of the host map are cast to String, so an entry of any other type throws
        // here.
        val list = HttpConstant.getHosts().map { entry ->
            Host(name = entry.key as String, host = entry.value as String)
        }
        adapter.submitList(list)
    }

    data class Host(
        @JvmField
        val name: String,
        @JvmField
        val host: String
    )

    inner class HostAdapter : BaseQuickAdapter<Host, QuickViewHolder>() {
        @JvmField
        var currentHost: String? = null
        /**
         * A row's check mark is visible only when its host string equals currentHost.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Host?) {
            holder.setText(R.id.tvHostContent, item?.name + ":  " + item?.host)
            val isSelected = item?.host == currentHost
            holder.setVisible(R.id.ivSelected, isSelected)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_host, parent)
        }
    }
}
