/*
 * Shows the version history as a pull-to-load list of Versions. onCallback starts a load through
 * HttpAppRequest.getVersion, with LambdaDispatcher(this, 20) and DispatchCallback(this, 11) as its
 * two handlers. bindItemLayout fills each row with the version name, the update date and a nested
 * list of that version's notes, drawn by LogItemAdapter.
 */
package io.token.talk.mine.setting

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.toSafeInt
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.network.entity.setting.Versions
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.mine.R
import app.callback.LambdaDispatcher
import app.market.search.DispatchCallback

@Route(path = "/mine/UpdateLogActivity")
class UpdateLogActivity : BaseListPullLoadActivity<Versions>() {

  override fun getItemLayout(): Int {
    return R.layout.item_update_log
  }

  override fun getTitleLabel(): String {
    return mActivity.getString(R.string.about_us_update_log)
  }

  override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: Versions?) {

    holder.setText(R.id.tvVersion, "v${item?.version_name}")
    // update_at is in seconds
    holder.setText(
      R.id.tvTime, DateUtils.formatTime(
        (item?.update_at?.toSafeInt()?.toLong() ?: 0L) * 1000,
        "yyyy-MM-dd"
      )
    )

    // Each bind puts a new layout manager and LogItemAdapter on the row's inner list, so a
    // recycled row does not keep the previous version's notes.
    val rvList = holder.getView<RecyclerView>(R.id.rvList)
    rvList.layoutManager = LinearLayoutManager(mActivity)
    val adapter = LogItemAdapter()
    rvList.adapter = adapter
    adapter.submitList(item?.version_content)
  }


  /**
   * code and dispatcher are not read, so every call starts the same fetch.
   */
  override fun onCallback(code: Int, dispatcher: Int) {
    HttpAppRequest.getVersion(
      this.mActivity.lifecycleScope, LambdaDispatcher(this, 20)::invoke, DispatchCallback(this, 11)::invoke
    )
  }

  inner class LogItemAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * Each note string fills tvContent of one item_update_log_item row.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
      holder.setText(R.id.tvContent, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
      return QuickViewHolder(R.layout.item_update_log_item, parent)
    }
  }
}
