/*
 * Builds the placeholder views shown for empty, failed or offline pages, and draws views into
 * bitmaps. Every placeholder goes through createEmptyView, which inflates the shared empty-view
 * layout and sets its icon and text. The network-aware variants check NetworkUtils.isConnect()
 * once, when they are called, so the icon does not change if connectivity changes later.
 * getViewBitmaps captures only after its permission check grants access, while captureView draws
 * at once.
 */
package io.token.talk.base.business.utils

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity

import com.app.common.utils.NetworkUtils

import io.token.talk.base.business.R
import io.token.talk.base.business.databinding.LayoutEmptyViewBinding
import io.token.talk.base.business.permission.PermissionsUtils

object ViewUtils {

    fun createEmptyView(ctx: Context, @DrawableRes iconRes: Int, text: String): LinearLayout {
        // Inflate layout
        val binding = LayoutEmptyViewBinding.inflate(LayoutInflater.from(ctx))
        binding.imageEmpty.setImageResource(iconRes)
        binding.textEmpty.text = text
        return binding.root
    }

    // Creates default "no data" view
    @JvmStatic
    fun createDefaultEmptyView(context: FragmentActivity): LinearLayout {
        return createEmptyView(
            context, R.mipmap.icon_default_empty, context.getString(R.string.page_empty)
        )
    }

    fun createEmptyViewForIcon(context: Context, @DrawableRes iconRes: Int, text: String): LinearLayout {
        return createEmptyView(context, iconRes, text)
    }

    /**
     * Automatically creates network or failure view.
     */
    fun createNetworkErrorView(context: FragmentActivity, text: String): LinearLayout {
        // Is this a network exception?
        val isNetworkError = !NetworkUtils.isConnect()
        // Select icon
        val iconRes = if (isNetworkError) {
            // Only the icon follows connectivity; the text is shown exactly as given.
            R.mipmap.icon_default_net
        } else {
            R.mipmap.icon_default_fail
        }
        // Generate View
        return createEmptyViewForIcon(context, iconRes, text)
    }

    // Empty-list view: the empty text when online, the retry text when the network is down
    fun createListEmptyView(context: Context, emptyText: String, failText: String): LinearLayout {
        // When offline, both the icon and the text change: the net icon shows with failText, while
        // online the default empty icon shows with emptyText.
        val online = NetworkUtils.isConnect()
        return createEmptyView(context, if (online) R.mipmap.icon_default_empty else R.mipmap.icon_default_net, if (online) emptyText else failText)
    }

    /**
     * Delayed execution: applies the visibility to the view, then passes it to the action
     */
    fun postWithDelay(view: LinearLayout, visibility: Int, action: (LinearLayout) -> Unit) {
        // Posting moves both the visibility change and the action onto the view's queue after 50
        // ms, so neither has happened when this method returns.
        view.postDelayed({
            view.visibility = visibility
            action(view)
        }, 50L)
    }

    fun getViewBitmaps(
        activity: FragmentActivity,
        view: NestedScrollView,
        callBack: (Bitmap?) -> Any?
    ) {
        // Permissions are requested only on API 33 and up, and older versions pass an empty array.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
            )
        } else {
            arrayOf<String>()
        }

        PermissionsUtils.checkPermission(
            activity, permissions, activity.getString(R.string.share),
            object : PermissionsUtils.OnCallBackListener {
                // On denial nothing is called, so callBack never fires in that case.
                override fun onDenied() {}

                override fun onGranted() {
                    view.postDelayed({
                        // Draw the scroll content into a bitmap
                        val content = view.getChildAt(0)
                        val bitmap = if (content != null && content.width > 0 && content.height > 0) {
                            Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
                                .also { content.draw(Canvas(it)) }
                        } else {
                            // Missing or unlaid-out content is reported as null rather than passed
                            // to createBitmap, which rejects a zero size.
                            null
                        }
                        callBack(bitmap)
                    }, 50L)
                }
            })
    }

    /**
     * Draws the view, as laid out, over the background colour and hands the bitmap on.
     */
    fun captureView(view: View, @ColorInt background: Int, callBack: (Bitmap) -> Any?) {
        // A view with no size returns without calling callBack, because createBitmap rejects a
        // zero size.
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Painting the colour first fills the areas that the view leaves transparent.
        canvas.drawColor(background)
        view.draw(canvas)
        callBack(bitmap)
    }
}
