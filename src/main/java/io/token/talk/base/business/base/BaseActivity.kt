/*
 * Base activity for view-binding screens that adds progress-dialog helpers, keyboard-height
 * tracking and a one-time restart redirect. onCreate injects router fields. If AppStatusManager
 * reports 0, it opens a deep link built from the "SCHEMES" meta-data and finishes, and
 * loadBindData is still called afterwards; onRefresh also calls loadBindData. Two keyboard
 * listeners, one from ImmersionBar and one from KeyboardUtils, feed a running maximum keyHeight,
 * which is persisted and then handed to onCallKeyboardHeight.
 */
package io.token.talk.base.business.base

import android.content.Intent
import app.ui.focus.ShowKeyboardTask
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.viewbinding.ViewBinding
import co.infinum.goldfinger.Goldfinger
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.AppStatusManager
import com.app.common.bt.BtActivity
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.livebus.OnDismissProgress
import com.app.common.logger.LogUtils
import com.app.common.utils.ActivityUtils
import com.app.common.widget.progress.ProgressDialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import io.token.talk.base.business.R
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.resource.ThemeNightEnum

/**
 * 普通activity基类
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VB : ViewBinding> : BtActivity<VB>() {
    /**
     * Set to true before the redirect is attempted, so the redirect fires at most once for this
     * instance even if starting the activity throws.
     */
    private var isReStartPage = false //是否开启重启界面
    private var mProgressDialog: ProgressDialogFragment?=null

    /**
     * 显示对话框的进度动画
     */
    fun showProgressDialog() {
        // The dialog is attached to whatever activity ActivityUtils reports on top, which may not
        // be this one.
        showProgressDialog(topActivity(), getString(R.string.load_waiting),true)
    }

    fun showProgressDialog(activity: FragmentActivity) {
        showProgressDialog(activity , getString(R.string.load_waiting),true)
    }

    /**
     * A null activity does nothing. A destroyed or finishing one only posts the dismiss event.
     * Otherwise the text and flag reach ProgressDialogFragment as arguments under the keys
     * "content" and "cancelable".
     */
    fun showProgressDialog(activity: FragmentActivity?, content: String, cancelable: Boolean = true) {
        if (activity == null) {
            return
        }
        if (activity.isDestroyed || activity.isFinishing) {
            dismissProgress()
            return
        }
        // Posting the dismiss event before showing targets any dialog still open from an earlier
        // call, so dialogs do not stack.
        dismissProgress()
        val bundle = Bundle()
        bundle.putString("content", content)
        bundle.putBoolean("cancelable", cancelable)
        mProgressDialog = BaseDialogFragment.showDialog(activity, ProgressDialogFragment::class.java, bundle) as ProgressDialogFragment
    }

    override fun onRefresh() {
        loadBindData()
    }

    /**
     * 关闭对话框的进度动画
     */
    fun dismissProgress() {
        // Only posts an OnDismissProgress event on the shared bus key; it does not use
        // mProgressDialog, so any listener of that key reacts, not just this activity's dialog.
        LiveEventBus.get(OnDismissProgress::class.java.simpleName, OnDismissProgress::class.java).post(OnDismissProgress())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only when the theme follows the system is the activity recreated on a configuration
        // change, so night-mode resources reload; a fixed theme keeps the current instance.
        if (ThemeNightEnum.FOLLOW_SYSTEM === SpTokenTalkUtils.getAppTheme()) {
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so routed fields are already set when the base
        // class's creation code runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // The status is compared with 0, the same value as INITIAL_STATE.
        if (AppStatusManager.getInstance().getAppStatus() == 0 && !isReStartPage) {
            isReStartPage = true
            try {
                val intent = Intent()
                //Intent.ACTION_VIEW，指明这是一个查看操作。
                intent.setAction(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(String.format(AppUtil.readMetaData("SCHEMES") + "://open/start?isRestartLogin=%1s", false)))
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                // On failure the stack trace is printed and the activity continues without
                // finishing.
                e.printStackTrace()
            }
        }
        loadBindData()
    }


    /**
     * Hook for Goldfinger biometric results; it does nothing by default and is not called from
     * this class.
     */
    open fun checkBiometric(result: Goldfinger.Result) {}
    override fun setImmersionBar(immersionBar: ImmersionBar) {
        super.setImmersionBar(immersionBar)
        // Keyboard handling is enabled on the bar before listeners are set. Both callbacks below
        // report heights, so onCallKeyboardHeight can run twice for one keyboard change.
        mImmersionBar.keyboardEnable(true)
        mImmersionBar.setOnKeyboardListener { _: Boolean, keyboardHeight: Int ->
            handleKeyHeightChange(this, keyboardHeight)
        }
        KeyboardUtils.registerSoftInputChangedListener(mActivity) { height: Int ->
            handleKeyHeight(this, height)
        }
    }

    open fun onCallKeyboardHeight(height: Int) {}
    open fun loadBindData() {}

    /**
     * 显示软件盘同时获取焦点
     */
    fun showSoftInputEditText(editText: EditText, time: Long = 300){
        editText.requestFocus()
        editText.isFocusableInTouchMode = true
        editText.postDelayed(ShowKeyboardTask(editText, 0), time)
    }

    /**
     * keyHeight only grows: a report of 800 after 0 saves 800, and a later 0 (keyboard closed)
     * keeps 800 stored but still passes 0 to the hook.
     */
    fun handleKeyHeightChange(activity: BaseActivity<*>, height: Int) {
        if (height > keyHeight) {
            SpTokenTalkUtils.saveSoftInputHeight(height)
            keyHeight = height
        }
        LogUtils.d("键盘高度:height= $height")
        activity.onCallKeyboardHeight(height)
    }

    /**
     * Same update rule as handleKeyHeightChange, but it logs the stored maximum instead of the
     * reported height.
     */
    fun handleKeyHeight(activity: BaseActivity<*>, height: Int) {
        if (height > keyHeight) {
            SpTokenTalkUtils.saveSoftInputHeight(height)
            keyHeight = height
        }
        LogUtils.d("键盘高度:keyHeight= $keyHeight")
        activity.onCallKeyboardHeight(height)
    }

    /**
     * Starts at 0 for each instance, so the first positive height an activity sees is saved again,
     * even if it matches the stored value.
     */
    private var keyHeight = 0

    fun topActivity(): FragmentActivity {
        // Falls back to this screen's own activity when no top activity is tracked.
        return ActivityUtils.get().topActivity()?: mActivity
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
