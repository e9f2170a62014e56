/*
 * Shows an about page made of a logo header followed by five rows, with a hidden tap sequence on
 * the logo. initView builds the rows and wraps the BindItemAdapter in a QuickAdapterHelper so that
 * a HeaderAdapter can sit before it. The RecyclerView is given the helper's combined adapter. The
 * header's binder passes its holder to eventObserver, which counts quick taps on the logo and
 * opens AppSetActivity after enough of them. openAppStore opens this app's store listing, trying
 * the store app first and then a web page.
 */
package io.token.talk.mine.setting

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.QuickAdapterHelper
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.HeaderAdapter
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.ItemStyle
import app.market.search.DispatchCallback
import app.callback.LambdaDispatcher
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.adapter.BindAction
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.base.module.adapter.FormAction
import io.token.talk.base.module.adapter.GeneralListAction
import io.token.talk.base.module.adapter.clicks
import io.token.talk.base.module.adapter.viewType
import io.token.talk.base.module.databinding.ActivityListBinding
import io.token.talk.mine.R

/**
 * 关于我们
 */

@Route(path = "/mine/AboutUsActivity")
class AboutUsActivity : BaseActivity<ActivityListBinding>() {

    /**
     * Rows are submitted to this adapter, while the RecyclerView shows the helper's adapter that
     * places the header in front of it.
     */
    val adapter by lazy {
        BindItemAdapter()
    }

    /**
     * Null until initView builds it; the !! uses in initView rely on it being assigned first.
     */
    private var adapterHelper: QuickAdapterHelper? = null
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Time of the previous counted logo tap, in milliseconds from System.currentTimeMillis.
     */
    @JvmField var lastClickTime: Long = 0
    /**
     * Number of taps in the current quick sequence, starting from DEFAULT_CODE.
     */
    @JvmField var pendingCount = DEFAULT_CODE

    override fun getViewBind(inflater: LayoutInflater): ActivityListBinding {
        return ActivityListBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.apply {
            showTitleBar(mActivity.getString(R.string.about_us))
            showTopView()
            setBackgroundColor(R.color.color_theme7)
            hideLine()
        }
        val itemsData = java.util.ArrayList<Item>()
        // The content shows the installed version name, and unRead is set from hasNewVersion,
        // which flags the row.
        itemsData.add(
            ItemManager.builder().id(0).title(R.string.about_us_app_update).content(mActivity.getString(R.string.about_us_app_last, AppConfigManager.getInstance().getVersionName(mActivity)))
                .unRead(AppConfigManager.getInstance().hasNewVersion(mActivity)).style(ItemStyle.TOP)
                .onItemClick(DispatchCallback(this, 6)::invoke).build()
        )
        itemsData.add(
            ItemManager.builder().id(1).title(R.string.about_us_update_log).style(ItemStyle.CENTER)
                .onItemClick(DispatchCallback(this, 6)::invoke).build()
        )
        itemsData.add(
            ItemManager.builder().id(2).title(R.string.about_us_agreement).style(ItemStyle.DOWN)
                .onItemClick(DispatchCallback(this, 6)::invoke).build()
        )
        // The styles restart at TOP here, so rows 3 and 4 form a second group after the TOP,
        // CENTER and DOWN group of rows 0 to 2.
        itemsData.add(
            ItemManager.builder().id(3).title(R.string.about_us_website).style(ItemStyle.TOP)
                .onItemClick(DispatchCallback(this, 6)::invoke).build()
        )
        itemsData.add(
            ItemManager.builder().id(4).title(R.string.about_us_website_x).style(ItemStyle.DOWN)
                .onItemClick(DispatchCallback(this, 6)::invoke).build()
        )
        adapterHelper = QuickAdapterHelper.Builder(adapter)
            .build()
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        // This must be the helper's adapter; assigning the BindItemAdapter directly would drop the
        // header that is added below.
        binding.rvList.adapter = adapterHelper!!.adapter
        adapter.submitList(itemsData)
        // The header's binder shows the version and hands the header views to eventObserver as BindAction.
        adapterHelper!!.addBeforeAdapter(
            adapterHelper!!.beforeAdapterList.size, HeaderAdapter(R.layout.layout_about_us_header).apply {
                binder = { LambdaDispatcher(this@AboutUsActivity, 16)(it); eventObserver(BindAction(it)) }
            }
        )
    }

    private fun eventObserver(action: FormAction) {
        when (action) {
            is GeneralListAction -> {
            }

            is BindAction -> {
                // Only header holders get the logo listener; holders of other view types are left
                // unchanged.
                when (action.holder.viewType) {
                    HeaderAdapter.TYPE_HEADER -> {
                        // The counter restarts when more than 1000 ms have passed since the
                        // previous tap. The 12th counted tap opens the page and resets the count
                        // to DEFAULT_CODE.
                        action.holder.clicks(R.id.rivLogo) { view ->
                            if (System.currentTimeMillis() - lastClickTime > 1000) {
                                pendingCount = DEFAULT_CODE
                            }
                            // The time is updated on every tap, so the 1000 ms limit applies
                            // between consecutive taps, not from the first one. For example, taps
                            // at 0, 900 and 1800 ms count 1, 2, 3, while a next tap at 2900 ms
                            // restarts the count at 1.
                            lastClickTime = System.currentTimeMillis()
                            pendingCount++
                            if (pendingCount >= 12) {
                                // Opened with an explicit Intent, not through a route.
                                startActivity(Intent(this, AppSetActivity::class.java))
                                pendingCount = DEFAULT_CODE

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The market URI, bound to the Play Store package, is tried first. If starting it throws, for
     * example when no app can handle it, the https listing is opened in any app that handles it.
     * Both use this app's package name.
     */
    fun openAppStore() {
        // 尝试打开 Google Play Store
        try {
            val uri = Uri.parse("market://details?id=${mActivity.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.android.vending") // Google Play包名
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=${mActivity.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }


}
