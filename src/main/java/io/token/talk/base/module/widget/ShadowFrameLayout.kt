/*
 * Card container that draws a blurred shadow, a rounded background, rounded clipping of its
 * children and a border, all inside its own bounds. The shadow inset on each enabled side is added
 * to the padding by applyPadding and used again by updatePaths to place the card rectangle, so
 * children lay out inside the drawn card. Setters store their values, then rerun only the steps
 * that depend on them before invalidating. Paths need the view size, so onSizeChanged rebuilds
 * them, and dispatchDraw paints shadow, fill, clipped children and border in that order.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import io.token.talk.base.module.R

class ShadowFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Blur radius of the shadow; together with the offsets it also sets how far the card is inset
     * from each edge.
     */
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColor = Color.parseColor("#40000000")

    /**
     * Per-corner radii in pixels, used for the rounded paths and to shorten border lines when
     * borders differ.
     */
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    /**
     * A side set to false gets no shadow inset, so the card reaches that edge of the view.
     */
    private var shadowLeft = true
    private var shadowTop = true
    private var shadowRight = true
    private var shadowBottom = true

    private var cardBackgroundColor = Color.WHITE
    private var borderColor = Color.GRAY

    /**
     * Border widths per side; when all four match, one rounded stroke is drawn, otherwise separate
     * straight lines.
     */
    private var borderWidthLeft = 0f
    private var borderWidthTop = 0f
    private var borderWidthRight = 0f
    private var borderWidthBottom = 0f

    /**
     * shadowPaint is given a transparent color in initPaints, so drawing with it shows only its
     * shadow layer.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * contentPath and shadowPath hold the same rounded rectangle; borderPath follows innerRect.
     */
    private val contentPath = Path()
    private val shadowPath = Path()
    private val borderPath = Path()

    /**
     * outerRect is the card area left after the shadow insets; innerRect carries the uniform
     * border stroke.
     */
    private val outerRect = RectF()
    private val innerRect = RectF()

    // Shadow insets last added to the padding, in the order left, top, right, bottom.
    private val appliedShadowPadding = IntArray(4)

    init {
        setWillNotDraw(false)
        // Shadow layers on shapes are not drawn by hardware acceleration on older API levels; the
        // software layer makes them render.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Without attrs the field defaults stay, and they differ from the XML defaults:
        // shadowRadius and shadowDy are 0 instead of 10 and 4, so a view built in code has no
        // shadow and no inset until a setter runs.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.ShadowFrameLayout, 0, 0)
            shadowRadius = ta.getDimension(R.styleable.ShadowFrameLayout_shadowRadius, 10f)
            shadowDx = ta.getDimension(R.styleable.ShadowFrameLayout_shadowDx, 0f)
            shadowDy = ta.getDimension(R.styleable.ShadowFrameLayout_shadowDy, 4f)
            shadowColor = ta.getColor(R.styleable.ShadowFrameLayout_shadowColor, Color.parseColor("#40000000"))

            val baseCornerRadius = ta.getDimension(R.styleable.ShadowFrameLayout_cornerRadius, 0f)
            // Each corner falls back to cornerRadius, which itself defaults to 0.
            topLeftRadius = ta.getDimension(R.styleable.ShadowFrameLayout_cornerRadiusTopLeft, baseCornerRadius)
            topRightRadius = ta.getDimension(R.styleable.ShadowFrameLayout_cornerRadiusTopRight, baseCornerRadius)
            bottomLeftRadius = ta.getDimension(R.styleable.ShadowFrameLayout_cornerRadiusBottomLeft, baseCornerRadius)
            bottomRightRadius = ta.getDimension(R.styleable.ShadowFrameLayout_cornerRadiusBottomRight, baseCornerRadius)

            shadowLeft = ta.getBoolean(R.styleable.ShadowFrameLayout_shadowLeft, true)
            shadowTop = ta.getBoolean(R.styleable.ShadowFrameLayout_shadowTop, true)
            shadowRight = ta.getBoolean(R.styleable.ShadowFrameLayout_shadowRight, true)
            shadowBottom = ta.getBoolean(R.styleable.ShadowFrameLayout_shadowBottom, true)

            cardBackgroundColor = ta.getColor(R.styleable.ShadowFrameLayout_cardBackgroundColor, Color.WHITE)
            borderColor = ta.getColor(R.styleable.ShadowFrameLayout_borderColor, Color.GRAY)

            val baseBorderWidth = ta.getDimension(R.styleable.ShadowFrameLayout_borderWidth, 0f)
            // Each side falls back to borderWidth, 0 by default, which means no border.
            borderWidthLeft = ta.getDimension(R.styleable.ShadowFrameLayout_borderWidthLeft, baseBorderWidth)
            borderWidthTop = ta.getDimension(R.styleable.ShadowFrameLayout_borderWidthTop, baseBorderWidth)
            borderWidthRight = ta.getDimension(R.styleable.ShadowFrameLayout_borderWidthRight, baseBorderWidth)
            borderWidthBottom = ta.getDimension(R.styleable.ShadowFrameLayout_borderWidthBottom, baseBorderWidth)

            ta.recycle()
        }

        // Padding is applied now, but paths wait for onSizeChanged, since they depend on width and
        // height.
        initPaints()
        applyPadding()
    }

    /**
     * Offsets change the shadow layer, the insets and the card rectangle, so paints, padding and
     * paths are all rebuilt.
     */
    fun setShadowOffset(dx: Float, dy: Float) {
        shadowDx = dx
        shadowDy = dy
        initPaints()
        applyPadding()
        updatePaths()
        invalidate()
    }
    fun setShadowRadius(radius: Float) {
        shadowRadius = radius
        initPaints()
        applyPadding()
        updatePaths()
        invalidate()
    }
    /**
     * Color affects only the shadow paint; padding and paths stay as they are.
     */
    fun setShadowColor(color: Int) {
        shadowColor = color
        initPaints()
        invalidate()
    }
    /**
     * Side flags change the insets and the card rectangle only, so the paints are left alone.
     */
    fun setShadowSides(left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        shadowLeft = left
        shadowTop = top
        shadowRight = right
        shadowBottom = bottom
        applyPadding()
        updatePaths()
        invalidate()
    }
    /**
     * Radii affect only the paths, not the padding, so children are not moved inward at rounded
     * corners; the clip in dispatchDraw cuts them instead.
     */
    fun setCornerRadius(radius: Float) {
        this.topLeftRadius = radius
        this.topRightRadius = radius
        this.bottomLeftRadius = radius
        this.bottomRightRadius = radius
        updatePaths()
        invalidate()
    }
    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        this.topLeftRadius = topLeft
        this.topRightRadius = topRight
        this.bottomRightRadius = bottomRight
        this.bottomLeftRadius = bottomLeft
        updatePaths()
        invalidate()
    }
    /**
     * Color setters write straight into their paint and need no path rebuild.
     */
    fun setBorderColor(color: Int) {
        this.borderColor = color
        strokePaint.color = color
        invalidate()
    }
    fun setCardBackgroundColor(color: Int) {
        this.cardBackgroundColor = color
        fillPaint.color = color
        invalidate()
    }
    /**
     * Border widths change innerRect, so paths are rebuilt; padding is untouched, so the border is
     * drawn over children near the edges.
     */
    fun setBorderWidth(width: Float) {
        this.borderWidthLeft = width
        this.borderWidthTop = width
        this.borderWidthRight = width
        this.borderWidthBottom = width
        updatePaths()
        invalidate()
    }
    fun setBorderWidth(left: Float, top: Float, right: Float, bottom: Float) {
        this.borderWidthLeft = left
        this.borderWidthTop = top
        this.borderWidthRight = right
        this.borderWidthBottom = bottom
        updatePaths()
        invalidate()
    }

    private fun initPaints() {
        shadowPaint.color = Color.TRANSPARENT
        // The shadow follows the drawn shape, shifted by dx and dy; with radius 0 Android removes
        // the shadow layer.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        fillPaint.color = cardBackgroundColor
        fillPaint.style = Paint.Style.FILL
        strokePaint.color = borderColor
        strokePaint.style = Paint.Style.STROKE
        // SQUARE caps extend each straight border line past its end points by half its width;
        // MITER joins matter only where the uniform stroke meets a corner of radius 0.
        strokePaint.strokeCap = Paint.Cap.SQUARE
        strokePaint.strokeJoin = Paint.Join.MITER
    }

    private fun applyPadding() {
        // These insets match updatePaths, so children sit inside the drawn card. Example: radius
        // 10, dx 0, dy 4 gives left 10, top 6, right 10, bottom 14. An offset larger than the
        // radius yields 0 on that side, never a negative value. A disabled side adds nothing, and
        // the result replaces the shadow inset added earlier, keeping the rest of the padding.
        val paddingLeft = if (shadowLeft) (shadowRadius - shadowDx).coerceAtLeast(0f).toInt() else 0
        val paddingTop = if (shadowTop) (shadowRadius - shadowDy).coerceAtLeast(0f).toInt() else 0
        val paddingRight = if (shadowRight) (shadowRadius + shadowDx).coerceAtLeast(0f).toInt() else 0
        val paddingBottom = if (shadowBottom) (shadowRadius + shadowDy).coerceAtLeast(0f).toInt() else 0
        
        setPadding(
            paddingLeft + getPaddingLeft() - appliedShadowPadding[0],
            paddingTop + getPaddingTop() - appliedShadowPadding[1],
            paddingRight + getPaddingRight() - appliedShadowPadding[2],
            paddingBottom + getPaddingBottom() - appliedShadowPadding[3]
        )
        appliedShadowPadding[0] = paddingLeft
        appliedShadowPadding[1] = paddingTop
        appliedShadowPadding[2] = paddingRight
        appliedShadowPadding[3] = paddingBottom
    }

    private fun updatePaths() {
        // Same insets as applyPadding, kept as floats. Example: radius 10, dx 0, dy 4 in a 200 by
        // 100 view gives outerRect 10, 6, 190, 86.
        val left = if (shadowLeft) (shadowRadius - shadowDx).coerceAtLeast(0f) else 0f
        val top = if (shadowTop) (shadowRadius - shadowDy).coerceAtLeast(0f) else 0f
        val right = width - (if (shadowRight) (shadowRadius + shadowDx).coerceAtLeast(0f) else 0f)
        val bottom = height - (if (shadowBottom) (shadowRadius + shadowDy).coerceAtLeast(0f) else 0f)

        outerRect.set(left, top, right, bottom)
        
        // The uniform border path is inset by half of the widest border
        val maxBorderWidth = maxOf(borderWidthLeft, borderWidthTop, borderWidthRight, borderWidthBottom)
        // Example: all widths 4 give halfBorder 2, so a 4px stroke centred on innerRect ends
        // exactly at the edge of outerRect.
        val halfBorder = maxBorderWidth / 2
        
        innerRect.set(
            outerRect.left + halfBorder,
            outerRect.top + halfBorder,
            outerRect.right - halfBorder,
            outerRect.bottom - halfBorder
        )
        
        contentPath.reset()
        shadowPath.reset()
        borderPath.reset()
        
        // addRoundRect takes x and y radius pairs clockwise from top-left, so each corner is
        // circular; innerRect reuses the same radii.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        
        contentPath.addRoundRect(outerRect, radii, Path.Direction.CW)
        shadowPath.addRoundRect(outerRect, radii, Path.Direction.CW)
        borderPath.addRoundRect(innerRect, radii, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The save before the clip and the restore after the children keep the clip from reaching
        // the border drawn afterwards, which is painted on top of the children.
        canvas.save()
        
        // 绘制阴影和内容背景
        if (shadowRadius > 0f) {
            canvas.drawPath(shadowPath, shadowPaint)
        }
        canvas.drawPath(contentPath, fillPaint)
        
        // 裁剪内容区域
        canvas.clipPath(contentPath)
        
        // 绘制子元素
        super.dispatchDraw(canvas)
        
        canvas.restore()
        
        // 绘制边框或四条单独的边框线
        if (borderWidthLeft > 0 || borderWidthTop > 0 || borderWidthRight > 0 || borderWidthBottom > 0) {
            val saveCount = canvas.save() // Save the canvas before drawing the borders
            
            // If all border widths are the same, draw a single stroke uniformly
            if (borderWidthLeft == borderWidthTop && 
                borderWidthTop == borderWidthRight && 
                borderWidthRight == borderWidthBottom) {
                if (borderWidthLeft > 0) {
                    strokePaint.strokeWidth = borderWidthLeft
                    canvas.drawPath(borderPath, strokePaint)
                }
                canvas.restoreToCount(saveCount) // Restore after uniform stroke
                return // Exit after drawing uniform border
            }

            // Otherwise, draw individual lines for each border
            // Draw left border
            if (borderWidthLeft > 0) {
                strokePaint.strokeWidth = borderWidthLeft
                // Each line sits half its width inside outerRect and stops at the corner radii on
                // both ends, so rounded corners get no border. Example: outerRect.left 10, width
                // 4, radii 8: x is 12, the stroke covers 10 to 14, running from top plus 8 to
                // bottom minus 8, extended by the square caps.
                val x = outerRect.left + borderWidthLeft / 2
                canvas.drawLine(x, outerRect.top + topLeftRadius, x, outerRect.bottom - bottomLeftRadius, strokePaint)
            }
            
            // Draw top border
            if (borderWidthTop > 0) {
                strokePaint.strokeWidth = borderWidthTop
                val y = outerRect.top + borderWidthTop / 2
                canvas.drawLine(outerRect.left + topLeftRadius, y, outerRect.right - topRightRadius, y, strokePaint)
            }
            
            // Draw right border
            if (borderWidthRight > 0) {
                strokePaint.strokeWidth = borderWidthRight
                val x = outerRect.right - borderWidthRight / 2
                canvas.drawLine(x, outerRect.top + topRightRadius, x, outerRect.bottom - bottomRightRadius, strokePaint)
            }
            
            // Draw bottom border
            if (borderWidthBottom > 0) {
                strokePaint.strokeWidth = borderWidthBottom
                val y = outerRect.bottom - borderWidthBottom / 2
                canvas.drawLine(outerRect.left + bottomLeftRadius, y, outerRect.right - bottomRightRadius, y, strokePaint)
            }
            
            canvas.restoreToCount(saveCount) // Restore after individual lines
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Paths depend on the new width and height; padding does not, so it is not reapplied.
        updatePaths()
    }
}
