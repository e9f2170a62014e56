package io.token.talk.main

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.callback.AppEventObserver
import app.callback.CallbackDispatcher
import app.callback.LambdaDispatcher
import app.callback.MainActivityObserver
import app.callback.MainTabCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.PageChangeListener
import com.app.common.livebus.OnShowProgressDialog
import com.app.common.utils.ActivityUtils
import com.app.common.utils.ClickDispatchListener
import com.app.common.utils.ToastUtil
import com.app.common.widget.viewpager.ViewPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.livebus.AccountTokenState
import io.token.talk.base.business.livebus.LoginOut
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.livebus.OnLongPressDownload
import io.token.talk.base.business.livebus.OnUnReadMessageCount
import io.token.talk.base.business.livebus.OpenDataEvent
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.TTUtils
import io.token.talk.app.databinding.ActivityMainBinding

/**
 * 主页TAB栏
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    @JvmField
    val tabViews = ArrayList<TextView>()
    @JvmField
    val fragments = ArrayList<Fragment>()
    @JvmField
    var backPressed = false
    /**
     * Kept by MainActivityObserver so a token expiry prompts a re-login only once.
     */
    var isReLoginShowing = false
    @JvmField
    var lastBackPressTime: Long = 0
    @JvmField
    val EXIT_INTERVAL_MILLIS: Long = 2000

    override fun getViewBind(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initView() {
        ActivityUtils.mainClassName = MainActivity::class.java.name
        // The main class name is registered before the rest of the activity stack is finished.
        ActivityUtils.get().finishAllActivity()
        val intent = intent
        // The launch intent goes through onNewIntent so a start-up URI is handled the same way as
        // one arriving later.
        onNewIntent(intent)
        tabViews.add(binding.tvHome)
        tabViews.add(binding.tvMoment)
        tabViews.add(binding.tvMine)
        // 获取Fragment实例，构造ArrayList
        fragments.add(ARouter.getInstance().build("/talk/SessionFragment").navigation() as Fragment)
        fragments.add(ARouter.getInstance().build("/moment/MomentFragment").navigation() as Fragment)
        fragments.add(ARouter.getInstance().build("/mine/MineFragment").navigation() as Fragment)
        val viewPager = binding.viewPager
        // 预加载ViewPager页面
        viewPager.offscreenPageLimit = fragments.size
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.fragments = ArrayList<Any?>(fragments)
        viewPager.adapter = viewPagerAdapter
        // 切换页面，更新Tab状态
        viewPager.addOnPageChangeListener(PageChangeListener(LambdaDispatcher(this, 0), CallbackDispatcher(0)))
        viewPager.currentItem = 0
        // The first tab is highlighted directly instead of waiting for the page-change listener to
        // fire for page 0.
        selectTab(0)
        // Tab栏点击事件，点击Tab切换ViewPager
        for ((pos, tvTab) in tabViews.withIndex()) {
            // Every tap switches; a double tap on the Chats or Moments tab also scrolls its list to the top.
            tvTab.setOnClickListener(ClickDispatchListener(2, MainTabCallback(this, pos, 0)))
        }
        LiveEventBus.get(AccountTokenState::class.java.simpleName, Any::class.java).observe(this, MainActivityObserver(this, 0))
        // 监听登录状态
        LiveEventBus.get(LoginStateEvent::class.java.simpleName, Any::class.java)
            .observe(this, MainActivityObserver(this, 1))

        // 获取未读消息数量
        LiveEventBus.get(OnUnReadMessageCount::class.java.simpleName, Any::class.java)
            .observe(this, MainActivityObserver(this, 2))
        LiveEventBus.get(
            OnShowProgressDialog::class.java.simpleName,
            OnShowProgressDialog::class.java
        ).observe(this, Observer { value: OnShowProgressDialog? ->
            if (value == null) {
                return@Observer
            }
            // The event carries no flag; OnDismissProgress closes the dialog.
            showProgressDialog()
        })
        LiveEventBus.get(OpenDataEvent::class.java.simpleName, Any::class.java).observe(this, AppEventObserver(0))
        LiveEventBus.get(
            OnLongPressDownload::class.java.simpleName,
            OnLongPressDownload::class.java
        )
            .observe(this, Observer { onMainThread: OnLongPressDownload? -> })
        LiveEventBus.get(LoginOut::class.java.simpleName, Any::class.java)
            .observe(this, MainActivityObserver(this, 4))
        AppConfigManager.getInstance().requestConfig(mActivity, false, {
        }, {
            // The recommend dialog shows only to a new user and only if it has not been shown
            // before. Otherwise the SDK is set up here. When the dialog is shown, SDK setup waits
            // for its skip or complete button.
            if (AppCacheManager.getInstance().getWallet()?.newUser == true && !AppCacheManager.getInstance().displayRecommend) {
                BaseDialogFragment.showDialog(mActivity, RecommendDialogFragment::class.java)
            } else {
                AppUtil.initLibrarySdk(this@MainActivity)
            }
        })
    }

    /**
     * 选中指定的TAB栏，改变选中的颜色
     *
     * @param pos 选中的第几个TAB栏
     */
    fun selectTab(pos: Int) {
        for (tvTab in tabViews) {
            tvTab.isSelected = false
        }
        // pos must be a valid index into tabViews, 0..2 here, or this throws.
        tabViews[pos].isSelected = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in fragments) {
            // Results go only to fragments that are currently added.
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tabViews.clear()
        fragments.clear()
    }

    /**
     * 监听两次返回按钮的点击
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // lastBackPressTime starts at 0, so the first press always shows the toast. For
            // example, presses at 10 000 ms and 11 500 ms are 1500 ms apart, so the second one
            // exits. A second press at 12 500 ms would toast again.
            if (currentTime - lastBackPressTime >= EXIT_INTERVAL_MILLIS) {
                lastBackPressTime = currentTime
                ToastUtil.showMessage(mActivity.getString(R.string.again_exit))
                return true
            }
            // The reset means a later return to this screen needs two presses again.
            lastBackPressTime = 0
            finish()
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        uri?.let {
            val uriString = it.toString()
            if (!TextUtils.isEmpty(uriString)) {
                // Only URIs that contain the "SCHEMES" meta-data value are passed on as scanned
                // data.
                if (uriString.contains(AppUtil.readMetaData("SCHEMES"))) {
                    TTUtils.handleScannedData(uriString)
                }
            }
        }

    }

    companion object
}
