/*
 * Builds the settings screen as one list of seven items followed by a footer. Each item sends its
 * click to DispatchCallback(this, 10). The about item carries an unread mark when a newer version
 * exists, and the cache item shows the combined size of two cache folders. A QuickAdapterHelper
 * wraps the item adapter so that the footer can be added after the items.
 */
package io.token.talk.mine.setting

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.download.FileCacheManager
import com.app.common.utils.FileUtils
import com.chad.library.adapter4.QuickAdapterHelper
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.base.module.databinding.ActivityListBinding
import io.token.talk.mine.R
import app.market.search.DispatchCallback
import io.token.talk.base.business.network.request.CallbackDispatcher
import java.io.File

@Route(path = "/mine/SettingActivity")
class SettingActivity : BaseActivity<ActivityListBinding>() {
  /**
   * Created on first use; initView submits the item list to it.
   */
  val adapter by lazy {
    BindItemAdapter()
  }
  /**
   * Assigned in initView, so reading it before then throws.
   */
  private lateinit var helper: QuickAdapterHelper

  override fun getViewBind(inflater: LayoutInflater): ActivityListBinding {
    return ActivityListBinding.inflate(inflater)
  }

  override fun initView() {
    titleBar.setTitle(mActivity.getString(R.string.setting))
    binding.rvList.layoutManager = LinearLayoutManager(this)
    val settingList = mutableListOf<Item>()

    settingList.add(
      ItemManager.builder().title(R.string.account_information).style(ItemStyle.TOP).onItemClick(
          DispatchCallback(this, 10)::invoke
        ).build()
    )
    settingList.add(
      ItemManager.builder().title(R.string.privacy).style(ItemStyle.DOWN).onItemClick(
          DispatchCallback(this, 10)::invoke
        ).build()
    )
    settingList.add(
      ItemManager.builder().title(R.string.payment).style(ItemStyle.TOP).onItemClick(
          DispatchCallback(this, 10)::invoke
        ).build()
    )
    settingList.add(
      ItemManager.builder().title(R.string.general_settings).style(ItemStyle.DOWN).onItemClick(
          DispatchCallback(this, 10)::invoke
        ).build()
    )
    // The unread mark follows AppConfigManager's hasNewVersion check, read once when the list is
    // built.
    settingList.add(
      ItemManager.builder().title(R.string.about_us).style(ItemStyle.TOP).onItemClick(
          DispatchCallback(this, 10)::invoke
        ).unRead(AppConfigManager.getInstance().hasNewVersion(mActivity)).build()
    )
    settingList.add(
      ItemManager.builder().title(R.string.evaluation).style(ItemStyle.DOWN).onItemClick(
          DispatchCallback(this, 10)::invoke
        ).build()
    )
    // Cache size shown on the item: image disk cache plus the external cache directory
    val folderPath = mActivity.cacheDir.toString() + "/image_manager_disk_cache"
    val folderSize = FileUtils.getFolderSize(File(folderPath))
    // When externalCacheDir is null, only the image cache counts. For example, 3 MB in the image
    // cache plus 1 MB in the external cache is shown as getFormatSize of 4 MB.
    val cacheSize = (externalCacheDir?.let { FileUtils.getFolderSize(it) } ?: 0L)
    FileCacheManager.getInstance()
    settingList.add(
      ItemManager.builder().title(R.string.clear_cache).content(
          FileUtils.getFormatSize(folderSize + cacheSize)
        ).style(ItemStyle.SINGLE).onItemClick(DispatchCallback(this, 10)::invoke)
        .build()
    )

    // Inside apply, the lambda parameter adapter is the BindItemAdapter, while this.adapter is the
    // helper's adapter. The RecyclerView gets the helper's adapter, which chains the items with
    // the footer added below them.
    helper = adapter.let { adapter ->
      QuickAdapterHelper.Builder(adapter).build().apply {
        binding.rvList.adapter = this.adapter
        adapter.submitList(settingList)
        addAfterAdapter(
          FooterAdapter(R.layout.layout_setting_foot).apply { binder = CallbackDispatcher(21)::invoke }
        )
      }
    }
  }
}
