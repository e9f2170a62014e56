/*
 * Shows a square image loaded from a path. While no image is showing, a background shape with a
 * single uppercase letter is shown in its place. The constructor reads a side length and a font
 * size from layout attributes and applies them to both image views and the letter.
 * setImageResource picks the letter, applies an oval or rounded shape, and starts an asynchronous
 * load. The load's success or failure callback toggles the fallback views, so the visibility set
 * before the load is only provisional.
 */
package io.token.talk.base.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.image.OnGlideRequestCallListener
import com.app.common.image.ScaleType
import com.app.common.utils.DisplayUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.LayoutImageTextViewBinding

class ImageTextView(val ctx: Context, at: AttributeSet) : FrameLayout(ctx, at) {

    private val binding: LayoutImageTextViewBinding =
        LayoutImageTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(at, R.styleable.ImageTextView)
        // The side defaults to 38dp in pixels when the attribute is absent and is truncated to Int
        // below, so 38.6px becomes 38.
        val size = typedArray.getDimension(R.styleable.ImageTextView_width_height,DisplayUtils.dp2px(38f).toFloat())
        // Read as a pixel size and applied with COMPLEX_UNIT_PX, so the fallback 13 is used as 13
        // raw pixels.
        val fontSize =
            typedArray.getDimensionPixelSize(R.styleable.ImageTextView_fontSize, 13)
        // The typed array must not be read after it is recycled, so both values are extracted
        // first.
        typedArray.recycle()
        binding.rimLogo.run {
            // Logo and background get the same square size so the fallback lies exactly under the
            // image.
            val params: ViewGroup.LayoutParams = layoutParams
            params.width = size.toInt()
            params.height = size.toInt()
            layoutParams = params
        }

        binding.rimBg.run {
            val params: ViewGroup.LayoutParams = layoutParams
            params.width = size.toInt()
            params.height = size.toInt()
            layoutParams = params
        }
        binding.tvFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
    }

    fun setImageResource(path: String?, label: String?, isOval: Boolean, round: Float) {
        // A null or empty label shows "N"; otherwise the first character is uppercased, e.g. "bob"
        // shows "B".
        binding.tvFont.text = if(TextUtils.isEmpty(label)){
            "N"
        }else{
            if(TextUtils.isEmpty(label)){
                "N"
            }else{
                label?.first()?.uppercase()
            }
        }
        binding.rimBg.setOval(isOval)
        binding.rimLogo.setOval(isOval)
        // A corner radius is applied only when not oval, so the oval flag takes precedence over
        // round.
        if (!isOval) binding.rimBg.setCornerRadius(round)
        if (!isOval) binding.rimLogo.setCornerRadius(round)
        // With an empty path the fallback is shown at once; with a path it is hidden up front and
        // the listener shows it again if the load fails.
        if (TextUtils.isEmpty(path)) {
            binding.rimBg.visibility = VISIBLE
            binding.tvFont.visibility = VISIBLE
        } else {
            binding.rimBg.visibility = GONE
            binding.tvFont.visibility = GONE
        }
        ImageLoadUtils.load2(
            ImageLoadBuilder.create(ctx, path, binding.rimLogo).apply {
                // Placeholder and error use the same drawable, and the letter fallback underneath
                // carries the visible content on failure.
                placeholderRes = R.drawable.round_tran
                errorRes = R.drawable.round_tran
                scaleType(ScaleType.NORMAL)
                timeout = 10000
                listener = object : OnGlideRequestCallListener {
                    override fun onRequestSuccess() {
                        binding.rimBg.visibility = GONE
                        binding.tvFont.visibility = GONE
                    }

                    override fun onRequestFailed() {
                        binding.rimBg.visibility = VISIBLE
                        binding.tvFont.visibility = VISIBLE
                    }
                }
            }
        )
    }

    @SuppressLint("CheckResult")
    fun setImageResource(path: String?, label: String?) {
        // Always draws an oval; the radius 0 is never applied.
        setImageResource(path, label, true, 0f)
    }


    @SuppressLint("CheckResult")
    fun setImageResource(id: Int) {
        // Sets the logo directly without changing the letter or background visibility left by an
        // earlier call.
        binding.rimLogo.setImageResource(id)
    }
}
