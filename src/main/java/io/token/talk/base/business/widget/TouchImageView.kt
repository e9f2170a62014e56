/*
 * Lets an image view be dragged around by touch and snaps it to a side of the screen when
 * released. One touch listener, attached in init, does all of this. On down it records the touch
 * point. On each move it shifts the view, pinning it at the top-left and top-right corners. On
 * release it picks the left or right edge from the view's position. The startX/startY offset from
 * the last move is shared between the move and up branches, and screen sizes come from
 * DisplayUtils.
 */
package io.token.talk.base.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.app.common.utils.AnimationUtil
import com.app.common.utils.DisplayUtils

class TouchImageView @JvmOverloads constructor(val ctx:Context,attributeSet:AttributeSet):AppCompatImageView(ctx,attributeSet) {

    companion object {
        const val STATE_IDLE = 0x00
    }

    // offset of the last move from the touch-down point
    var startX = 0f
    var startY = 0f
    // touch-down point
    var downX = 0f
    var downY = 0f
    var downTime:Long = 0

    init {

    // drags the view and snaps it to the screen edges on release
    setOnTouchListener { v, event ->
        var result = false
        when (event.action) {
            // Down leaves result false, so the view's own onTouchEvent still receives it.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startX = 0f
                startY = 0f
                downTime = event.downTime
            }

            MotionEvent.ACTION_MOVE -> {
                // event.x is relative to the view, which moves with every step, so this difference
                // is the shift since the previous move, not a running total from the first touch.
                startX = event.x - downX
                startY = event.y - downY
                val vx = (v.x + startX).toInt()
                val vy = (v.y + startY).toInt()
                // Example: with the view at (10, 5) and a move of (-30, -20), the target is (-20,
                // -15), so the view is pinned to (0, 0). Only this corner and the top-right corner
                // are clamped.
                if (vx <= 0 && vy <= 0 ) {
                    v.x =  0f
                    v.y = 0f
                }else{

                    if (vx  >= DisplayUtils.getDisplayPxWidth()-v.width && vy <= 0){
                        v.x =  (DisplayUtils.getDisplayPxWidth()-v.width).toFloat()
                        v.y = 0f
                    }else {
                        v.x = (v.x + startX)
                        v.y = (v.y + startY)
                    }

                }
                result = true


            }

            MotionEvent.ACTION_UP -> {

                val x = v.x.toInt()
                val y = v.y.toInt()
                val w = v.width
                val h = v.height

                // Example on a 1080 px wide screen with a 100 px wide view: x = 40 is within half
                // the width and snaps to x = 0. x = 900 is at least 1080 - 200 and snaps to x =
                // 980. x = 500 keeps its x.
                if (x <= w / 2){

                    if (y<= h/2){
                        v.x = 0f
                        v.y = 0f
                    }else if (y >= DisplayUtils.getDisplayPxHeight(context) - h*2){
                        v.x = 0f
                        v.y = (DisplayUtils.getDisplayPxHeight(context)- h*2).toFloat()
                    }else{
                        v.x = 0f
                        v.y = (v.y + startY)
                    }
                }else{
                    if (x >= DisplayUtils.getDisplayPxWidth() - w*2){

                        if (y<= w*2){
                            v.x = (DisplayUtils.getDisplayPxWidth() - w).toFloat()
                            v.y = 0f
                        }else if (y >= DisplayUtils.getDisplayPxHeight(context) - h*2){
                            v.x = (DisplayUtils.getDisplayPxWidth() - w).toFloat()
                            v.y = (DisplayUtils.getDisplayPxHeight(context)- h*2).toFloat()
                        }else{
                            v.x = (DisplayUtils.getDisplayPxWidth() - w).toFloat()
                            v.y = (v.y + startY)
                        }
                    }else{
                        v.y = (v.y + startY)
                    }
                }

                result = true

            }


            else -> {
                result = true
            }
        }

        result
    }

    }


    /**
     * Hands this view to AnimationUtil's rightMoveToLeftLocation with 500L and an empty callback.
     */
    fun show(){
        AnimationUtil.get()
            .rightMoveToLeftLocation(
                this,
                500L,
                {
                }
            )


    }

}
