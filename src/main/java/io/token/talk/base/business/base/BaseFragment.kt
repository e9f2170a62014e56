/*
 * Base fragment that loads its content lazily, on the first time it is visible, and offers the
 * same progress-dialog helpers as the activity base. onViewCreated, onHiddenChanged,
 * setMenuVisibility and setUserVisibleHint record flags and call scheduleRefresh. scheduleRefresh
 * debounces them into one run of `run`, 320 ms after the latest call. That runnable calls lazyInit
 * once, after the view exists and any visibility flag is set. After loading, onResume and
 * setMenuVisibility start a countdown that calls onFragmentVisibleRefresh again if the fragment is
 * still loaded and menu-visible.
 */
package io.token.talk.base.business.base

import android.os.Bundle
import app.ui.focus.ShowKeyboardTask
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.bt.BtFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.livebus.OnDismissProgress
import com.app.common.utils.ActivityUtils
import com.app.common.widget.progress.ProgressDialogFragment
import io.token.talk.base.business.R
import io.token.talk.base.business.timer.TimerCountdownFinish

/**
 * 普通fragment基类
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VB : ViewBinding> : BtFragment<VB>() {

    /**
     * 成员变量信息
     */
    var isNotHidden = false
    /**
     * Set only by setUserVisibleHint.
     */
    var isUserVisible = false
    var isViewInitiated = false
    /**
     * Only ever set to true by this class, so lazyInit and showDefaultView run once per instance
     * unless a caller resets it.
     */
    var isLoaded = false
    /**
     * Mirrors the last setMenuVisibility value; it gates both the first load and the later refresh
     * timer.
     */
    var mMenuVisible = false
    private var mProgressDialog: ProgressDialogFragment?= null

    open fun initView(){
        // Subclasses that override this must call super to keep the theme background.
        setBackgroundColor(R.color.color_theme7)
    }
    /**
     * 显示对话框的进度动画
     */
    fun showProgressDialog() {
        showProgressDialog(topActivity(), getString(R.string.load_waiting),true)
    }

    fun showProgressDialog(activity: FragmentActivity) {
        showProgressDialog(activity , getString(R.string.load_waiting),true)
    }

    fun showProgressDialog(activity: FragmentActivity?, content: String, cancelable: Boolean = true) {
        if (activity == null) {
            return
        }
        if (activity.isDestroyed || activity.isFinishing) {
            dismissProgress()
            return
        }
        dismissProgress()
        val bundle = Bundle()
        bundle.putString("content", content)
        bundle.putBoolean("cancelable", cancelable)
        mProgressDialog = BaseDialogFragment.showDialog(activity, ProgressDialogFragment::class.java, bundle) as ProgressDialogFragment
    }

    override fun onResume() {
        super.onResume()
        // Before the first load, resuming does nothing here; the scheduled runnable handles the
        // initial load instead.
        if (isLoaded && mMenuVisible) {
            startVisibleTimer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed run so the runnable does not fire after the fragment is
        // destroyed.
        handler.removeCallbacks(run)
    }

    /**
     * 关闭对话框的进度动画
     */
    fun dismissProgress() {
        LiveEventBus.get(OnDismissProgress::class.java.simpleName, OnDismissProgress::class.java).post(OnDismissProgress())
    }

    override fun onPause() {
        super.onPause()
        // Pausing posts the global dismiss event, which reaches any dialog listening on that key,
        // not just one shown by this fragment.
        dismissProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onViewCreated(view, savedInstanceState)
        isViewInitiated = true
        // The loading view stays up until the runnable first loads and calls showDefaultView.
        showLoadingView()
        initView()
        scheduleRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored inverted, so "visible" is true whenever the fragment is not hidden.
        isNotHidden = !hidden
        scheduleRefresh()
    }

    /**
     * 显示软件盘同时获取焦点
     */
    fun showSoftInputEditText(editText: EditText, time: Long = 300){
        editText.requestFocus()
        editText.isFocusableInTouchMode = true
        editText.postDelayed(ShowKeyboardTask(editText, 1), time)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        mMenuVisible = menuVisible
        // This may be called before the view exists; the runnable then skips work and a later
        // onViewCreated reschedules it.
        scheduleRefresh()
        if (isLoaded && mMenuVisible) {
            startVisibleTimer()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        scheduleRefresh()
    }

    open fun onUserVisibleView() {
        // user visible
    }

    open fun onFragmentVisibleRefresh() {
        // user visible
    }

    fun scheduleRefresh() {
        handler.removeCallbacks(run)
        // Debounce: calls at 0 ms and 100 ms leave a single run at 420 ms.
        handler.postDelayed(run, 320)
    }

    fun startVisibleTimer() {
        // The callback re-checks both flags, because the fragment may have been hidden or unloaded
        // during the 200 countdown.
        TimerCountdownFinish(
            TAG + "1", 200, {
                if (isLoaded && mMenuVisible) {
                    onFragmentVisibleRefresh()
                }
            }
        ).start()
    }
    private val run: Runnable = Runnable {
        // onUserVisibleView runs on every run with a view, including runs after the first load.
        if (view != null) {
            onUserVisibleView()
        }
        // Example: setMenuVisibility(true) before the view exists leads to a run that does
        // nothing; onViewCreated then reschedules, and that run loads.
        if (view != null && (mMenuVisible || isNotHidden || isUserVisible) && !isLoaded) {
            showDefaultView()
            lazyInit()
            isLoaded = true
            onFragmentVisibleRefresh()
        }
    }

    companion object {
        /**
         * Runs the fragment's visibility check now.
         */
        @JvmStatic
        fun checkUserVisible(fragment: BaseFragment<*>) = fragment.run.run()
    }

    fun topActivity(): FragmentActivity {
        // Falls back to this fragment's own activity when no top activity is tracked.
        return ActivityUtils.get().topActivity() ?: mActivity
    }

}
