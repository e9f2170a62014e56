/*
 * A full-screen picture pager that subclasses reuse. They fill pictures, call showPictures, and
 * attach listeners to each page in bindPage. The ViewPager is the whole content view. Its adapter
 * inflates one page per picture, and Glide loads the path or url into that page's photo view.
 * Saving runs in three steps: askSave shows a confirm dialog, openPicture asks for storage or
 * media permission, and savePicture downloads the bitmap and writes it to the album.
 */
package io.token.talk.base.business.im.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.actions.ActionFunction
import com.app.common.config.AppConfig
import com.app.common.dialog.AlertDialog
import com.app.common.utils.FileUtils
import com.app.common.utils.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.databinding.ItemMinePhotoViewBinding
import io.token.talk.base.business.permission.PermissionsUtils

/**
 * Full-screen pager of pictures (paths or urls): a tap closes it, a long press offers to save the
 * picture to the gallery.
 */
abstract class BasePictureViewPagerActivity : BaseActivity<ViewBinding>() {
    /**
     * Built lazily with this activity as its context, and returned as the binding root by
     * getViewBind.
     */
    val viewPager by lazy { ViewPager(this) }
    /**
     * Subclasses fill this before showPictures, because the adapter's getCount reads its size.
     */
    val pictures = ArrayList<String>()

    override fun getViewBind(inflater: LayoutInflater) = ViewBinding { viewPager }

    override fun onRefresh() {}

    // Shows pictures from position on
    fun showPictures(position: Int) {
        // The adapter is set before currentItem because ViewPager clamps the position to the
        // adapter's count. For example, position 5 with 3 pictures opens page 2.
        viewPager.adapter = PhotoPagerAdapter()
        viewPager.currentItem = position
    }

    // Listeners of one page; index is the page's position in pictures
    abstract fun bindPage(page: View, index: Int)

    // Asks whether to save the picture and saves it on confirm
    fun askSave(url: String): Boolean {
        // The confirm callback is ActionFunction's invoke, built from the code 2, this activity
        // and url. The method returns true, the value a long-click handler gives to mark the event
        // consumed.
        val dialog = AlertDialog(mActivity)
        dialog.setContent(getString(R.string.save_picture))
        dialog.setConfirmButton(null, ActionFunction(2, this, url)::invoke)
        dialog.show()
        return true
    }

    inner class PhotoPagerAdapter : PagerAdapter() {
        override fun getCount() = pictures.size

        /**
         * instantiateItem returns the page's root view itself as the key, so identity comparison
         * matches a page to its view.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = ItemMinePhotoViewBinding.inflate(layoutInflater, container, false)
            // The progress view is hidden and never shown, since Glide loads straight into the
            // photo view.
            page.progress.visibility = View.GONE
            Glide.with(page.photoView).load(pictures[position]).into(page.photoView)
            // Subclasses get the photo view, not the root, so their tap and long-press listeners
            // sit on the picture.
            bindPage(page.photoView, position)
            container.addView(page.root)
            return page.root
        }

        /**
         * item is the root view that instantiateItem returned.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    companion object {
        // Saves the picture once storage access is granted
        @JvmStatic
        fun openPicture(activity: BasePictureViewPagerActivity, url: String) {
            // On API 33 (TIRAMISU) and above the request is for READ_MEDIA_IMAGES; below that it
            // is for WRITE_EXTERNAL_STORAGE.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionsUtils.checkPermission(activity, permissions, activity.getString(R.string.save_picture), object : PermissionsUtils.OnCallBackListener {
                override fun onGranted() = savePicture(url)
                // A denial does nothing and shows no message.
                override fun onDenied() {}
            })
        }

        // Downloads the picture and stores it in the gallery, then tells the result
        @JvmStatic
        fun savePicture(url: String) {
            // The application context keeps the download independent of the activity. Without an
            // application the method returns and shows no toast.
            val context = AppConfig.application ?: return
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val saved = FileUtils.saveBitmapToAlbum(context, resource)
                    ToastUtil.showMessage(context.getString(if (saved) R.string.save_picture_success else R.string.save_picture_error))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) = ToastUtil.showMessage(context.getString(R.string.save_picture_error))

                // Nothing to clear, since the bitmap is used only inside onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}
