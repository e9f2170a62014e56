/*
 * Builds a title bar from an inflated layout and inserts it as the first child of a LinearLayout.
 * attachTo must run first, because every other method reads the lateinit binding and would
 * otherwise throw UninitializedPropertyAccessException. The bar starts GONE and appears only when
 * showTitleBar makes its root, left, title and right areas visible and then sets the title. The
 * right area shows either text or an icon: setRightTitle hides the icon, setRightIcon hides the
 * text, and the right click callback reports the current right text.
 */
package com.app.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.app.common.R
import com.app.common.databinding.LayoutTitleBarBinding
import com.app.common.etx.onClick
import com.app.common.etx.onClick
import android.widget.LinearLayout

class TitleBar(ctx: FragmentActivity) {
    val context: Context = ctx
    lateinit var binding: LayoutTitleBarBinding

    /**
     * Inflates with no parent and adds at index 0, so the bar sits above existing children; a
     * second call adds another bar and replaces binding. This handler covers rLayoutLeft only,
     * while setLeftClickListener also covers tvLeft.
     */
    fun attachTo(rootView: LinearLayout, function: () -> Unit) {
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context))
        binding.rLayoutLeft.onClick { function() }
        binding.root.visibility = View.GONE
        rootView.addView(binding.root, 0)
    }

    /**
     * colorId is a color resource id, and null throws at !!; this colors the view bound as
     * rootView, not binding.root.
     */
    fun setBackgroundColor(colorId: Int?) {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(context, colorId!!))
    }

    fun applyDefaultStyle() {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_black
            )
        )
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_white))
        binding.tvTitleRight.setTextColor(ContextCompat.getColor(context, R.color.color_white))
        binding.ivLeft.setImageResource(R.mipmap.icon_back)
    }

    fun setLeftClickListener(function: () -> Unit) {
        binding.rLayoutLeft.onClick { function() }
        binding.tvLeft.onClick { function() }
    }

    fun hideLine() {
        binding.lineView.visibility = View.GONE
    }

    /**
     * The callback gets the right text as it is at click time, even while the icon is shown
     * instead.
     */
    fun setRightClickListener(function: (Any) -> Unit) {
        binding.rLayoutRight.onClick { function(binding.tvTitleRight.text.toString()) }
    }

    /**
     * Both right views are made visible first, so null then hides them again; a String or Int
     * resource id sets text and hides the icon, and any other type leaves text and visibility as
     * set here.
     */
    fun setRightTitle(title: Any?) {
        binding.tvTitleRight.visibility = View.VISIBLE
        binding.rLayoutRight.visibility = View.VISIBLE
        when (title) {
            null -> {
                binding.rLayoutRight.visibility = View.GONE
                binding.tvTitleRight.visibility = View.GONE
            }
            is String -> {
                binding.ivRight.visibility = View.GONE
                binding.tvTitleRight.text = title
            }
            is Int -> {
                binding.ivRight.visibility = View.GONE
                binding.tvTitleRight.text = context.resources.getString(title)
            }
        }
    }

    fun setRightIcon(resId: Int?) {
        binding.rLayoutRight.visibility = View.VISIBLE
        binding.ivRight.visibility = View.VISIBLE
        binding.tvTitleRight.visibility = View.GONE
        // A null resId throws here, after the visibility changes above have already been applied.
        binding.ivRight.setImageResource(resId!!)
    }

    fun setRightTextColor(color: Int?) {
        binding.tvTitleRight.setTextColor(ContextCompat.getColor(context, color!!))
    }

    /**
     * 设置标题栏
     */
    fun showTitleBar(title: Any?) {
        binding.root.visibility = View.VISIBLE
        binding.rootView.visibility = View.VISIBLE
        binding.titleLayout.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.ivLeft.visibility = View.VISIBLE
        binding.rLayoutLeft.visibility = View.VISIBLE
        // This forces the right area visible even after setRightTitle(null) hid it, so call
        // setRightTitle after showTitleBar to keep it hidden.
        binding.rLayoutRight.visibility = View.VISIBLE
        setTitle(title)
    }

    //设置标题栏
    fun setTitle(title: Any?) {
        // Null or any type other than String and Int leaves the current title unchanged.
        when (title) {
            is String -> {
                binding.tvTitle.text = title
            }
            is Int -> {
                binding.tvTitle.text = context.resources.getString(title)
            }
        }
    }

    fun showTopView() {
        binding.topView.visibility = View.VISIBLE
    }

}
