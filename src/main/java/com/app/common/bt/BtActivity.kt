/*
 * Base activity that nests a subclass's view binding inside a shared page frame with a title bar
 * and swappable loading, empty and error panels. onCreate builds the status-bar config, inflates
 * the frame, puts the subclass's root into defaultView, attaches the title bar and registers with
 * ActivityUtils. It then shows the default view, sets the background and calls initView before
 * applying the status bar with mImmersionBar.init(). The show*View methods toggle visibility so
 * that either defaultView or otherLayout with one panel is visible. The title bar and the error
 * panel's refresh button route through BtActivityAction with codes 1 and 0.
 */
package com.app.common.bt

import android.graphics.Color
import app.bt.BtActivityAction
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import com.app.common.R
import com.app.common.databinding.BasePageBinding
import com.app.common.etx.onClick
import com.app.common.utils.ActivityUtils
import com.app.common.utils.NetworkUtils
import com.app.common.widget.TitleBar
import com.gyf.immersionbar.ImmersionBar

import io.token.talk.resource.ThemeUtils

abstract class BtActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Holds the subclass's own layout, created by getViewBind in onCreate; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Outer page frame holding defaultView, otherLayout and the loading, error and empty panels.
     */
    lateinit var _binding: BasePageBinding
    lateinit var titleBar: TitleBar
    lateinit var mActivity: FragmentActivity
    lateinit var mImmersionBar: ImmersionBar
    /**
     * Replaced in onCreate by the class name plus "_tag", for example "com.x.MainActivity_tag".
     */
    open var tag: String = javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before initImmersionBar, because ImmersionBar.with and isDarkTheme both read
        // mActivity.
        mActivity = this
        tag = mActivity.javaClass.name + "_tag"
        initImmersionBar()
        _binding = BasePageBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // The frame is already the content view, and only the inflater is passed, so the subclass
        // inflates without a parent and its root is then added into defaultView.
        binding = getViewBind(layoutInflater)
        _binding.defaultView.addView(binding.root)
        titleBar = TitleBar(mActivity)
        // The title bar's action invokes BtActivityAction with code 1.
        titleBar.attachTo(_binding.root) { BtActivityAction(this, 1)() }
        // Registration also happens again in every onResume.
        ActivityUtils.get().addActivity(this)
        showDefaultView()
        // Runs before initView, so a subclass can still replace this background there.
        setBackgroundColor(R.color.color_theme7)
        initView()
        // Applies the ImmersionBar config last, so status-bar changes made in initView or
        // setImmersionBar, such as setStatusBarDark, take effect.
        mImmersionBar.init()
    }

    override fun finish() {
        super.finish()
        // Unregisters after the base finish, pairing with the registration in onCreate and
        // onResume.
        ActivityUtils.get().remove(this)
    }

    /**
     * Only builds the config here; nothing is applied until init() at the end of onCreate.
     */
    private fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(mActivity)
        mImmersionBar.statusBarColor(R.color.transparent)
        val darkTheme = isDarkTheme()
        // Dark status bar text is the inverse of the dark-theme flag; setStatusBarDark and
        // setStatusBarWhite overwrite it later.
        mImmersionBar.statusBarDarkFont(!darkTheme)
        // Lets the content draw under the transparent status bar instead of being padded below it.
        mImmersionBar.fitsSystemWindows(false)
        // Subclass hook, called before the frame is inflated, so it must not touch views.
        setImmersionBar(mImmersionBar)
    }

    abstract fun initView()
    abstract fun onRefresh()

    fun isDarkTheme() : Boolean {
        return ThemeUtils.isDarkTheme(mActivity)
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.get().addActivity(this)
    }

    fun setBackground(@DrawableRes id: Int) {
        _binding.defaultView.setBackgroundResource(id)
    }

    /**
     * 设置页面背景，入参可以是int类型的resId，也可以为String类型#XXXXXX(带#)
     * @param color
     */
    fun setBackgroundColor(color: Any) {
        // A String goes through Color.parseColor, for example "#FF0000", which throws
        // IllegalArgumentException if it is malformed. An Int is read as a colour resource id, not
        // a raw colour, and any other type is ignored. Both layers get the same colour so the
        // panels match the page.
        when (color) {
            is String -> {
                val colorInt: Int = Color.parseColor(color)//解析String字符串颜色值
                _binding.defaultView.setBackgroundColor(colorInt)
                _binding.otherLayout.setBackgroundColor(colorInt)
            }

            is Int -> {
                _binding.defaultView.setBackgroundColor(ContextCompat.getColor(mActivity, color))
                _binding.otherLayout.setBackgroundColor(ContextCompat.getColor(mActivity, color))
            }
        }
    }

    /**
     * 设置标题行，状态栏、背景等为黑色风格
     */
    open fun setDarkStyle() {
        setStatusBarDark()
        titleBar.applyDefaultStyle()
        _binding.defaultView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_theme0))
        _binding.otherLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_theme0))
    }
    /**
     * 页面加载数据时显示的视图
     */
    open fun showLoadingView() {
        // Hides everything first so the loading panel appears alone inside otherLayout, with the
        // content gone.
        allViewGone()
        _binding.otherLayout.visibility = View.VISIBLE
        _binding.loadingLayout.root.visibility = View.VISIBLE
    }

    private fun allViewGone() {
        _binding.otherLayout.visibility = View.GONE
        _binding.defaultView.visibility = View.GONE
        _binding.loadingLayout.root.visibility = View.GONE
        _binding.errorLayout.root.visibility = View.GONE
        _binding.emptyLayout.root.visibility = View.GONE
    }

    /**
     * 页面正常显示的内容视图
     */
    open fun showDefaultView() {
        // Exact inverse of the panel states: every panel and otherLayout are hidden and only the
        // content is shown.
        _binding.otherLayout.visibility = View.GONE
        _binding.loadingLayout.root.visibility = View.GONE
        _binding.errorLayout.root.visibility = View.GONE
        _binding.emptyLayout.root.visibility = View.GONE
        _binding.defaultView.visibility = View.VISIBLE
    }

    /**
     * 页面数据为空时显示的视图
     */
    open fun showEmptyView() {
        showEmptyView(null)
    }

    /**
     * A String is shown as is, while an Int is resolved as a string resource through getString.
     * Null or any other type keeps the panel's current text.
     */
    open fun showEmptyView(msg : Any?) {
        allViewGone()
        _binding.otherLayout.visibility = View.VISIBLE
        _binding.emptyLayout.root.visibility = View.VISIBLE
        if (msg != null) {
            if (msg is String) {
                _binding.emptyLayout.emptyTv.text = msg
            } else if (msg is Int) {
                _binding.emptyLayout.emptyTv.text = getString(msg)
            }
        }
    }

    /**
     * 页面异常时显示的视图
     */
    open fun showErrorView() {
        showErrorView(null)
    }

    open fun showErrorView(msg : Any?) {
        allViewGone()
        _binding.otherLayout.visibility = View.VISIBLE
        _binding.errorLayout.root.visibility = View.VISIBLE
        // The icon reflects connectivity at the moment the panel is shown: the network icon when
        // offline, otherwise the failure icon.
        _binding.errorLayout.ivBaseError.setImageResource(if (!NetworkUtils.isConnect()) R.mipmap.icon_default_net else R.mipmap.icon_default_fail)
        if (msg != null) {
            if (msg is String) {
                _binding.errorLayout.errorTv.text = msg
            } else if (msg is Int) {
                _binding.errorLayout.errorTv.text = getString(msg)
            }
        }
        // The listener is set again each time the error view is shown, and a click invokes
        // BtActivityAction with code 0.
        onClick(_binding.errorLayout.btnRefresh) {
            // 刷新页面
            BtActivityAction(this, 0)()
        }
    }

    /**
     * 当前Activity渲染视图View
     */
    abstract fun getViewBind(inflater: LayoutInflater): VB

    /**
     * 子类可在此对状态栏做额外设置
     * @param immersionBar
     */
    open fun setImmersionBar(immersionBar: ImmersionBar) {}

    /**
     * 设置页面背景，入参可以是int类型的resId，也可以为String类型#XXXXXX(带#)
     * @param color
     */
    fun setPageBgColor(color: Any) {
        // Same String and Int rules as setBackgroundColor, but colours the outer fBasePage frame
        // instead of the content and panel layers.
        when (color) {
            is String -> {
                val colorInt: Int = Color.parseColor(color)//解析String字符串颜色值
                _binding.fBasePage.setBackgroundColor(colorInt)
            }

            is Int -> {
                _binding.fBasePage.setBackgroundColor(ContextCompat.getColor(mActivity, color))
            }
        }
    }

    /**
     * 设置状态栏为黑色风格
     */
    open fun setStatusBarDark() {
        // Changes only the builder config; ImmersionBar applies it on init().
        mImmersionBar.statusBarColor(R.color.color_theme0)
        mImmersionBar.statusBarDarkFont(false)
    }

    /**
     * 设置状态栏为白色
     */
    open fun setStatusBarWhite() {
        mImmersionBar.statusBarColor(R.color.color_theme8)
        mImmersionBar.statusBarDarkFont(true)
    }

    /**
     * Created with the instance and bound to the main looper, so posted work runs on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

}
