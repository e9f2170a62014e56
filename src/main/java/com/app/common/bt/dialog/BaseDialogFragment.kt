/*
 * Base for dialog fragments that subclasses place on screen through getGravityStyle, with static
 * helpers that create and add them by class. The companion's showDialog builds an instance through
 * its no-argument constructor, hands it the arguments and activity, and adds it to the activity's
 * fragment manager with the class name as tag. The tagged variant also caches instances in a
 * static map, so a repeated tag reuses one instance until clearCache drops it. The progress
 * helpers open a ProgressDialogFragment the same way and keep it in mProgressDialog, which
 * dismissProgress closes, including on every onPause.
 */
package com.app.common.bt.dialog

import android.content.Context
import app.ui.focus.ShowKeyboardTask
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.app.common.R
import com.app.common.livebus.OnDismissProgress
import com.app.common.utils.ActivityUtils
import com.app.common.widget.progress.ProgressDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.HashMap

/**
 * dialog基类
 */
abstract class BaseDialogFragment : DialogFragment() {


    /**
     * Set by showDialog before the fragment is added, then again in onAttach and onCreate; the
     * cast in onAttach throws if the host is not a FragmentActivity.
     */
    lateinit var mActivity: FragmentActivity

    /**
     * Holds the last progress dialog opened by showProgressDialog so dismissProgress can close it;
     * it stays null until one is shown.
     */
    private var mProgressDialog: ProgressDialogFragment? = null

    /**
     * 获取显示位置
     */
    abstract fun getGravityStyle(): Int

    /**
     * dialog是否正在显示
     */
    open val isShowing: Boolean
        get() = if (dialog == null) {
            // Before the dialog has been created, or once it is gone, this reports false instead
            // of failing.
            false
        } else dialog!!.isShowing

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            mActivity = activity as FragmentActivity
        }
        // This must run in onCreate, before the dialog is built, for the style to take effect;
        // subclasses call super first and then apply their own style.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomerStyle)
    }

    override fun onPause() {
        super.onPause()
        // The loading indicator is closed whenever this dialog pauses, so it does not stay on
        // screen over whatever comes next.
        dismissProgress()
    }

    override fun onStart() {
        super.onStart()
        // 获得dialog的window窗口
        val window = dialog?.window
        // 设置window背景
        if (null != window) {
            // A transparent window background lets the content layout draw its own shape, shown
            // full width and at content height at the subclass's gravity.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = getGravityStyle()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        dialog?.setCanceledOnTouchOutside(true)
    }


    companion object {
        private val map = HashMap<String, BaseDialogFragment>()

        /**
         * 弹出窗
         *
         * @param activity
         * @param dialogClass
         * @return
         */
        fun showDialog(
            activity: FragmentActivity,
            dialogClass: Class<out BaseDialogFragment>
        ): BaseDialogFragment? {
            return showDialog(activity, dialogClass, null)
        }


        /**
         * 弹出窗
         * @param activity
         * @param dialogClass
         * @param args
         * @return
         */
        fun showDialog(
            activity: FragmentActivity,
            dialogClass: Class<out BaseDialogFragment>,
            args: Bundle?
        ): BaseDialogFragment? {
            return try {
                // This needs an accessible no-argument constructor; any failure here or in the
                // transaction is printed and null is returned.
                val instance = dialogClass.getDeclaredConstructor().newInstance()
                instance.arguments = args
                instance.mActivity = activity
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, though the add is then not kept if that state is restored.
                activity.supportFragmentManager.beginTransaction()
                    .add(instance, dialogClass.name)
                    .commitAllowingStateLoss()
                instance
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }


        /**
         * 弹出窗
         *
         * @param tag
         * @param activity
         * @param dialogClass
         * @param args
         * @return
         */
        fun showDialog(
            tag: String, activity: FragmentActivity,
            dialogClass: Class<out BaseDialogFragment>, args: Bundle?
        ): BaseDialogFragment? {
            try {
                // A cached instance that is still added is returned as is, ignoring the new args;
                // one that is no longer added is reused and added again with them.
                var instance = map[tag]
                if (instance != null) {
                    if (instance.isAdded) { // 先判断该Fragment有没有被加载
                        return instance
                    }
                } else {
                    instance = dialogClass.getDeclaredConstructor().newInstance()
                    map[tag] = instance
                }
                instance.arguments = args
                instance.mActivity = activity
                if (!instance.isAdded) {// 先判断该Fragment有没有被加载
                    // The map is keyed by the caller's tag, but the fragment manager tag is still
                    // the class name.
                    activity.supportFragmentManager.beginTransaction().add(instance, dialogClass.name)
                        .commitAllowingStateLoss()
                }
                return instance
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * After removal, the next showDialog with this tag builds a fresh instance.
         */
        fun clearCache(tag: String) {
            map.remove(tag)
        }


    }

    var handler: Handler = Handler(Looper.getMainLooper())

    fun showProgressDialog() {
        val topActivity = ActivityUtils.get().topActivity()
        val text = getString(R.string.load_waiting)
        showProgressDialog(topActivity, text)
    }

    fun showProgressDialog(activity: FragmentActivity) {
        activity.let {
            val text = getString(R.string.load_waiting)
            showProgressDialog(activity, text)
        }
    }


    fun showProgressDialog(activity: FragmentActivity?, content: String) {
        // Nothing is shown when there is no live activity, because a fragment transaction on a
        // finishing or destroyed one would not display.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        val args = Bundle()
        // The text reaches the new fragment as its content argument.
        args.putString("content", content)
        mProgressDialog = showDialog(
            activity,
            ProgressDialogFragment::class.java, args
        ) as ProgressDialogFragment
    }


    /**
     * 背景透明
     */
    open fun dialogTransparent(transparent: Float) {
        // 获得dialog的window窗口
        val window = dialog?.window
        if (null != window) {
            val params = window.attributes
            params.dimAmount = transparent
            // dimAmount only applies with FLAG_DIM_BEHIND set, so the flag is OR-ed in and
            // existing flags are kept; 0 leaves the background undimmed and 1 makes it fully dark.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = params
        }
    }


    /**
     * 关闭loading
     */
    fun dismissProgress() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog!!.dismiss()
            }
            // This is posted even when mProgressDialog is null, so every call notifies observers
            // keyed by OnDismissProgress's simple name.
            LiveEventBus.get(
                OnDismissProgress::class.java.simpleName,
                OnDismissProgress::class.java
            )
                .post(OnDismissProgress())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var TAG: String = javaClass.name

    /**
     * 延迟弹出软键盘
     */
    fun showSoftInputEditText(editText: EditText, time: Long = 300) {
        // Focus is taken first, and the keyboard task runs after time milliseconds (300 by
        // default), once the view has had a chance to attach.
        editText.requestFocus()
        editText.isFocusableInTouchMode = true
        editText.postDelayed(ShowKeyboardTask(editText, 2), time)
    }
}
