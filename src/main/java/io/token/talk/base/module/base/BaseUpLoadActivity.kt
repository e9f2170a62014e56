/*
 * Gives subclasses a screen that lets the user pick images into a three-column grid and upload
 * them. initView first lets the subclass set up through onInit, then binds its recyclerView to a
 * shared ChoicePhotoAdapter. Tapping a grid item opens the album picker, whose result fills the
 * adapter and starts the upload callback. Images queued in pendingMedia are sent one at a time by
 * uploadPendingMedia, which calls a final action once the queue runs dry.
 */
package io.token.talk.base.module.base

import androidx.recyclerview.widget.GridLayoutManager
import app.list.listeners.ItemChildClickDispatcher
import app.ui.upload.UploadFailureCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.upload.UploadCallback
import com.app.common.utils.DisplayUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.oss.ALiYunOssManager
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.adapter.ChoicePhotoAdapter
import java.util.LinkedList

/**
 * 选择图片并上传的基础界面
 */
abstract class BaseUpLoadActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * Read once in initView, after onInit, so a subclass may set it up inside onInit.
     */
    abstract val recyclerView: RecyclerView

    /**
     * image spec
     */
    private val spanCount = 3

    /**
     * image recyclerview
     */
    private var mRecyclerView: RecyclerView? = null

    /**
     * images waiting to be uploaded
     */
    val pendingMedia = LinkedList<LocalMedia?>()

    /**
     * image adapter
     */
    open val mPhotoAdapter: ChoicePhotoAdapter by lazy { ChoicePhotoAdapter() }

    /**
     * Grid setup, click wiring and clearing the queue all come after onInit.
     */
    override fun initView() {
        onInit()
        mRecyclerView = recyclerView
        mRecyclerView?.layoutManager = GridLayoutManager(mActivity, spanCount)
        mRecyclerView?.adapter = mPhotoAdapter
        // The decoration uses the same column count as the layout manager and a 12dp gap converted
        // to pixels.
        mRecyclerView?.addItemDecoration(GridSpacingItemDecoration(spanCount, DisplayUtils.dp2px(mActivity, 12f), false))
        // Taps on a row's ivDelete view are routed through an ItemChildClickDispatcher built with
        // this activity and the number 3.
        mPhotoAdapter.addOnItemChildClickListener(R.id.ivDelete, ItemChildClickDispatcher(this, 3))
        mPhotoAdapter.setOnItemClickListener { _, _, _ ->
            onChoicePhoto()
        }
        // Clears the queue, so anything added before initView ran is dropped.
        pendingMedia.clear()
    }

    abstract fun onInit()

    /**
     * Open so subclasses can replace the picking step; this version hides the keyboard first.
     */
    open fun onChoicePhoto() {
        KeyboardUtils.hideSoftInput(mActivity)
        // spanCount also caps the count: with 2 images the picker opens, with 3 a tap does
        // nothing.
        if (mPhotoAdapter.items.size < spanCount) {
            // only images that already carry an uploaded url are passed back as selected
            val images = mPhotoAdapter.items
                    .filter { item -> item.customData.isNullOrEmpty().not() }
            // spanCount is passed again as the picker limit, so one pick can hold at most three
            // images.
            PictureSelector.selectAlbum(
                    SelectMimeType.ofImage(),
                    spanCount,
                    1024,
                    0,
                    0,
                    mActivity,
                    images,
                    // The picked images show at once and upload in the background (UploadCallback 0).
                    { result -> mPhotoAdapter.submitList(result?.filterNotNull()); UploadCallback(this, 0).invoke(result) },
                    false,
                    false,
                    false
            )
        }
    }

    /**
     * Uploads the queued images one by one and runs [action] once the queue is empty.
     */
    fun uploadPendingMedia(action: () -> Unit) {
        // An empty queue, whether at the first call or after the last upload, runs action at once.
        if (pendingMedia.isEmpty()) {
            action.invoke()
        } else {
            // poll takes the head of the queue, so images upload in the order they were queued.
            val pollImage = pendingMedia.poll()
            // A null entry is skipped by recursing without an upload; on success the url is saved
            // in customData, which onChoicePhoto uses to tell uploaded images apart.
            if (pollImage != null) {
                ALiYunOssManager.getInstance().asyncPutImage(
                        pollImage.availablePath,
                        { url ->
                            pollImage.customData = url
                            // The next upload starts only inside this success callback, so at most
                            // one upload is in flight; with two queued images action runs after
                            // the second url arrives.
                            uploadPendingMedia(action)
                        },
                        UploadFailureCallback(0, this, action))
            } else {
                // Recursing here means each null in the queue costs no upload and does not stop
                // the chain.
                uploadPendingMedia(action)
            }
        }
    }


}
