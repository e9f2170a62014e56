/*
 * Wraps a subclass's view binding in a shared page layout that also holds a title bar and loading,
 * error and empty states, and switches which of these is visible. onCreateView inflates the shared
 * page, gets the subclass binding through getViewBind, adds its root to defaultView and attaches
 * the title bar; onViewCreated then shows the default content. Each show method first hides
 * everything, then reveals one state inside otherLayout, so only one state is on screen at a time.
 * The handler is created lazily and kept across view recreation.
 */
package com.app.common.bt

import android.content.Context
import app.bt.BtFragmentAction
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.app.common.R
import com.app.common.databinding.BasePageBinding
import com.app.common.etx.setOnClick
import com.app.common.utils.NetworkUtils
import com.app.common.utils.SafeHandlerUtils
import com.app.common.utils.createSafeHandler
import com.app.common.widget.TitleBar

abstract class BtFragment<VB : ViewBinding> : Fragment() {
    var TAG = javaClass.name

    lateinit var titleBar: TitleBar

    private lateinit var _binding: BasePageBinding

    val baseBinding get() = _binding

    lateinit var mActivity: FragmentActivity

    lateinit var binding: VB

    /**
     * Set true once the views exist in onCreateView; nothing here sets it back to false, so it
     * stays true after onDestroyView.
     */
    var isCreate = false

    private var _safeHandler: SafeHandlerUtils.SafeHandler? = null

    abstract fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): VB


    abstract fun lazyInit()

    /**
     * Created on first access and cached in _safeHandler, so one fragment instance keeps using the
     * same handler even after its view is recreated.
     */
    val handler: SafeHandlerUtils.SafeHandler
        get() = _safeHandler ?: createSafeHandler().also { _safeHandler = it }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        mActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        TAG = javaClass.name
        // Set again here so that mActivity holds a value before TitleBar uses it as its context
        // below.
        mActivity = requireActivity()
        _binding = BasePageBinding.inflate(inflater, container, false)
        binding = getViewBind(inflater, container)
        // The subclass root is added as a child of defaultView, so it must not already have a
        // parent when getViewBind returns, or addView throws IllegalStateException.
        _binding.defaultView.addView(binding.root)
        titleBar = TitleBar(mActivity).also {
            // The title bar's back action closes the host activity
            it.attachTo(_binding.root) { BtFragmentAction(this, 0)() }
        }
        isCreate = true
        return _binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pending callbacks are dropped so they cannot touch a destroyed view. The handler itself
        // is kept and reused by handler.
        _safeHandler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDefaultView()
    }

    /**
     * A String goes through Color.parseColor, so "#RRGGBB" or a named color works and any other
     * text throws IllegalArgumentException. An Int is read as a color resource id, not as an ARGB
     * value. Any other type changes nothing.
     */
    fun setBackgroundColor(color: Any) {
        when (color) {
            is String -> {
                _binding.defaultView.setBackgroundColor(Color.parseColor(color))
                _binding.otherLayout.setBackgroundColor(Color.parseColor(color))
                _binding.fBasePage.setBackgroundColor(Color.parseColor(color))
            }

            is Int -> {
                _binding.defaultView.setBackgroundColor(ContextCompat.getColor(mActivity, color))
                _binding.otherLayout.setBackgroundColor(ContextCompat.getColor(mActivity, color))
                _binding.fBasePage.setBackgroundColor(ContextCompat.getColor(mActivity, color))
            }
        }

    }


    /**
     * Unlike setBackgroundColor, this colors only the two content containers and leaves fBasePage
     * unchanged.
     */
    open fun setDarkStyle(isShowStatusBar: Boolean = true) {
        titleBar.binding.topView.isVisible = isShowStatusBar
        titleBar.applyDefaultStyle()
        _binding.defaultView.setBackgroundColor(
            ContextCompat.getColor(mActivity, R.color.color_theme0)
        )
        _binding.otherLayout.setBackgroundColor(
            ContextCompat.getColor(mActivity, R.color.color_theme0)
        )
    }


    /**
     * Undoes any loading, error or empty state by hiding otherLayout and all three state layouts.
     */
    open fun showDefaultView() {
        _binding.otherLayout.isGone = true
        _binding.loadingLayout.root.isGone = true
        _binding.errorLayout.root.isGone = true
        _binding.emptyLayout.root.isGone = true
        _binding.defaultView.isVisible = true
    }

    open fun showLoadingView() {
        allViewGone()
        _binding.otherLayout.isVisible = true
        _binding.loadingLayout.root.isVisible = true
    }

    @JvmOverloads
    open fun showErrorView(msg: Any? = null) {
        allViewGone()
        _binding.otherLayout.isVisible = true
        _binding.errorLayout.root.isVisible = true
        // The icon is icon_default_fail when the network is connected and icon_default_net when it
        // is not.
        _binding.errorLayout.ivBaseError.setImageResource(
            when (NetworkUtils.isConnect()) {
                true -> R.mipmap.icon_default_fail
                false -> R.mipmap.icon_default_net
            }
        )
        // A null msg keeps whatever text the error view already shows. An Int is read as a string
        // resource id, and other types are ignored.
        msg?.run {
            when (this) {
                is String -> _binding.errorLayout.errorTv.text = this
                is Int -> _binding.errorLayout.errorTv.text = getString(this)
            }
        }

        _binding.errorLayout.btnRefresh.setOnClick { BtFragmentAction(this, 1)() }

    }


    @JvmOverloads
    open fun showEmptyView(msg: Any? = null) {
        allViewGone()
        _binding.otherLayout.isVisible = true
        _binding.emptyLayout.root.isVisible = true
        // Uses the same message rule as the error view: null keeps the old text, and an Int is a
        // string resource id.
        msg?.run {
            when (this) {
                is String -> _binding.emptyLayout.emptyTv.text = this
                is Int -> _binding.emptyLayout.emptyTv.text = getString(this)
            }
        }
    }

    /**
     * Also hides defaultView, so the page stays blank until the caller makes one layout visible
     * again.
     */
    private fun allViewGone() {
        _binding.otherLayout.isGone = true
        _binding.defaultView.isGone = true
        _binding.loadingLayout.root.isGone = true
        _binding.errorLayout.root.isGone = true
        _binding.emptyLayout.root.isGone = true
    }

}
