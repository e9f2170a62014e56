/*
 * Wraps the PictureSelector library to pick media from the gallery, capture with the camera and
 * preview images full screen. selectAlbum asks for runtime permissions through PermissionsUtils.
 * Only when they are granted does it build a crop engine and a long builder chain styled by
 * buildStyle, then pass the picked items to the caller's lambda. previewPaths wraps plain path
 * strings in LocalMedia, and startPreview turns them back into strings for
 * PictureViewPager2Activity. SelectCameraCallback is a permission listener that opens the camera
 * once permission is granted. Both directory fields are resolved once, when the object
 * initializes, and the gallery and camera flows share them.
 */
package io.token.talk.base.business.picture

import android.Manifest
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.app.common.download.FileCacheManager
import com.app.common.language.LanguageType
import com.app.common.utils.ActivityUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.R
import io.token.talk.base.business.im.activity.PictureViewPager2Activity
import io.token.talk.base.business.permission.PermissionsUtils

object PictureSelector {

    /**
     * The pictures path from FileCacheManager. Because apply returns the receiver, the field holds
     * that same string after ensureDirectory has run on it. It is the camera, audio and sandbox
     * directory for every non-audio gallery pick, the edit directory and the camera flow's audio
     * output.
     */
    @JvmField
    val cacheDir: String = FileCacheManager.getInstance().picturesPath.apply {
        FileCacheManager.ensureDirectory(this)
    }
    /**
     * Taken from the music path. It is used only when selectAlbum is called with mediaType equal
     * to SelectMimeType.ofAudio().
     */
    @JvmField
    val outputDir: String = FileCacheManager.getInstance().musicPath.apply {
        FileCacheManager.ensureDirectory(this)
    }

    /**
     * 构建选择器 UI 样式
     */
    @JvmStatic
    fun buildStyle(activity: FragmentActivity): PictureSelectorStyle {
        // Colors and strings are read from the given activity on every call, so each call builds a
        // fresh style and nothing is cached between pickers.
        return PictureSelectorStyle().apply {
            windowAnimationStyle = PictureWindowAnimationStyle().apply {
                setActivityEnterAnimation(R.anim.ps_anim_up_in)  // 进入动画
                setActivityExitAnimation(R.anim.ps_anim_down_out) // 退出动画
            }
            titleBarStyle = TitleBarStyle().apply {
                isHideCancelButton = true
                isAlbumTitleRelativeLeft = true
                titleAlbumBackgroundResource = R.drawable.ps_album_bg
                titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
                previewTitleLeftBackResource = R.drawable.ps_ic_normal_back
                setTitleTextSize(14)
            }
            // Sets up the preview bar. Unselected preview text uses ps_preview in the 9b color,
            // and selected preview text uses ps_preview_num in white. The count tip on the
            // complete button is turned off.
            bottomBarStyle = BottomNavBarStyle().apply {
                setBottomPreviewNarBarBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        activity, R.color.ps_color_half_grey
                    )
                )
                setBottomPreviewNormalText(
                    activity.getString(R.string.ps_preview)
                )
                setBottomPreviewNormalTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        activity, R.color.ps_color_9b
                    )
                )
                setBottomPreviewNormalTextSize(16)
                isCompleteCountTips = false
                setBottomPreviewSelectText(
                    activity.getString(R.string.ps_preview_num)
                )
                setBottomPreviewSelectTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        activity, R.color.ps_color_white
                    )
                )
            }
            // Grid items show numbered selection badges, but the preview screen does not. The
            // preview screen shows a strip of the selected items instead.
            selectMainStyle = SelectMainStyle().apply {
                isSelectNumberStyle = true
                isPreviewSelectNumberStyle = false
                isPreviewDisplaySelectGallery = true
                setSelectBackground(R.drawable.ps_default_num_selector)
                setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
                setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
                setSelectNormalTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        activity, R.color.ps_color_53575e
                    )
                )
                setSelectNormalText(activity.getString(R.string.ps_send))
                adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
                // The size is converted from dp to pixels for the activity's screen. For example,
                // 52 dp at a density of 3.0 comes to about 156 px.
                adapterPreviewGalleryItemSize =
                    DensityUtil.dip2px(activity, 52f)
                setPreviewSelectText(
                    activity.getString(R.string.ps_select)
                )
                previewSelectTextSize = 14
                setPreviewSelectTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        activity, R.color.ps_color_white
                    )
                )
                setPreviewSelectMarginRight(
                    DensityUtil.dip2px(activity, 6f)
                )
                setSelectBackgroundResources(R.drawable.ps_select_complete_bg)
                setSelectText(activity.getString(R.string.ps_send_num))
                setSelectTextSize(13)
                setSelectTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        activity, R.color.ps_color_white
                    )
                )
                mainListBackgroundColor = androidx.core.content.ContextCompat.getColor(
                    activity, R.color.ps_color_black
                )
                isCompleteSelectRelativeTop = true
                isPreviewSelectRelativeBottom = true
                isAdapterItemIncludeEdge = false
            }
        }
    }

    @JvmStatic
    fun previewPaths(position: Int, paths: List<String>) {
        // Each path is copied into customData, path and originalPath of a new LocalMedia, so list
        // order and position stay aligned. An empty list still reaches startPreview.
        val medias = ArrayList<LocalMedia>()
        paths.forEach { path ->
            val media = LocalMedia()
            media.customData = path
            media.path = path
            media.originalPath = path
            medias.add(media)
        }
        // Without a current top activity the method returns quietly and shows no preview.
        val activity = ActivityUtils.get().topActivity() ?: return
        startPreview(activity, medias, position)
    }

    /**
     * 跳转相册预览大图
     */
    @JvmStatic
    fun startPreview(
        activity: FragmentActivity,
        list: ArrayList<LocalMedia>,
        position: Int
    ) {
        // Only the path of each item is passed on. position is forwarded unchanged, with no range
        // check here.
        val paths: ArrayList<String> = ArrayList(list.size)
        for (localMedia in list) {
            paths.add(localMedia.path.toString())
        }
        PictureViewPager2Activity.start(activity, paths, position)
    }


    /**
     * 相册、拍照+相册
     */
    @JvmStatic
    fun selectAlbum(
        mediaType: Int,
        maxSelectNum: Int,
        compressMaxSize: Int,
        cropWidth: Int,
        cropHeight: Int,
        activity: FragmentActivity,
        selectedData: List<LocalMedia>,
        callback: (ArrayList<LocalMedia?>?) -> Unit,
        isWithSelectVideoImage: Boolean,
        useImageCropEngine: Boolean,
        onlyGif: Boolean,
    ) {
        // On API 33 (TIRAMISU) and above, the request covers the camera plus the separate image,
        // video and audio read permissions. Below that level, only CAMERA is requested.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
            )
        } else
            arrayOf(Manifest.permission.CAMERA)
        val desc = activity.getString(R.string.select_album)
        // All picker setup lives in onGranted, so nothing opens and callback is never called
        // unless PermissionsUtils reports a grant.
        PermissionsUtils.checkPermission(activity, permissions, desc, object : PermissionsUtils.OnCallBackListener {
            override fun onGranted() {
                // 裁剪配置
                val cropEngine = ImageFileCropEngine().apply {
                    // Only when both crop sizes are positive are they used; otherwise 1 and 1 are
                    // set. For example, cropWidth 0 with cropHeight 300 falls back to 1 and 1.
                    if (cropWidth > 0 && cropHeight > 0) {
                        this.activity = activity
                        this.width = cropWidth
                        this.height = cropHeight
                    } else {
                        this.width = 1
                        this.height = 1
                        this.activity = activity
                    }
                }

                // The crop engine is built even when useImageCropEngine is false, because its
                // cropOptions are still handed to the edit intercept listener below.
                com.luck.picture.lib.basic.PictureSelector.create(activity)
                    .openGallery(mediaType)
                    .setSelectorUIStyle(buildStyle(activity))    //设置UI样式，可自定义UI
                    .setImageEngine(GlideEngine())
                    .setVideoPlayerEngine(ExoPlayerEngine())
                    .setCropEngine(if (useImageCropEngine) cropEngine else null)
                    .setCompressEngine(ImageFileCompressEngine(compressMaxSize)) //压缩引擎
                    .setSelectMaxFileSize(20480L)
                    .setCameraInterceptListener(null)
                    .setRecordAudioInterceptListener(null)
                    .setSelectLimitTipsListener(MeOnSelectLimitTipsListener())
                    .setEditMediaInterceptListener(MeOnMediaEditInterceptListener(cacheDir, cropEngine.cropOptions()))
                    .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
                    .setPreviewInterceptListener(null)
                    .setPermissionDeniedListener(null)
                    .setAddBitmapWatermarkListener(null)
                    .setVideoThumbnailListener(null)
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .isPageSyncAlbumCount(true)
                    .setCustomLoadingListener(OnPsCustomLoadingListener())
                    .setQueryFilterListener(MeOnQueryFilterListener())
                    .setInjectLayoutResourceListener(MeOnInjectLayoutResourceListener())
                    .setSelectionMode(if (maxSelectNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)// 多选 or 单选
                    .setLanguage(if (AppConstant.currentLocale().language == LanguageType.CHINESE.locale.language) LanguageConfig.CHINESE else LanguageConfig.ENGLISH)// 设置语言
                    .setQuerySortOrder("")//查询排序 例如：MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
                    .setOutputCameraDir(if (mediaType == SelectMimeType.ofAudio()) outputDir else cacheDir)//自定义拍照保存路径,可不填
                    .setOutputAudioDir(if (mediaType == SelectMimeType.ofAudio()) outputDir else cacheDir)//自定义录音保存路径,可不填
                    .setQuerySandboxDir(if (mediaType == SelectMimeType.ofAudio()) outputDir else cacheDir)//自定义沙盒文件夹,可不填
                    .isDisplayTimeAxis(true)//是否显示时间轴
                    .isOnlyObtainSandboxDir(false)//是否只查询指定目录
                    .isPageStrategy(true)//分页模式
                    .isOriginalControl(true)
                    .isDisplayCamera(true)//是否显示拍照按钮
                    .isOpenClickSound(false)//是否开启点击音效
                    .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
                    .isFastSlidingSelect(true)//是否支持滑动选择
                    .isWithSelectVideoImage(isWithSelectVideoImage)//图片和视频是否可以同选,只针对单选模式
                    .isPreviewFullScreenMode(true)//预览图片、视频是否显示为全屏模式
                    .isVideoPauseResumePlay(true)//视频暂停重播
                    .isPreviewZoomEffect(true)//图片预览缩放效果
                    .isPreviewImage(true)//是否可预览图片
                    .isPreviewVideo(true)//是否可预览视频
                    .isPreviewAudio(true)//是否可播放音频
                    .setGridItemSelectAnimListener(SelectAnimListener())//自定义item选中动画效果
                    .isMaxSelectEnabledMask(true)
                    .isDirectReturnSingle(true)//单选模式下是都直接返回结果(Camera方式无效)
                    .setMaxSelectNum(maxSelectNum)//图片或视频总最大选择数
                    .setMaxVideoSelectNum(maxSelectNum)//视频最大选择数量
                    .setRecyclerAnimationMode(-1)//列表动画效果
                    .isGif(onlyGif)
                    .setSelectedData(selectedData)
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        // Cancelling does not call callback, so the caller gets no signal that the
                        // picker closed.
                        override fun onCancel() {}
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            // The library's list is forwarded as is, including a possible null
                            // list or null entries.
                            callback.invoke(result)
                        }
                    })
            }

            // A denied permission ends the flow silently, and callback is not invoked.
            override fun onDenied() {
            }
        })
    }


    /**
     * A permission listener for the camera flow. It holds the activity, the preselected items and
     * the result lambda until PermissionsUtils reports a decision.
     */
    class SelectCameraCallback(
        private val activity: FragmentActivity,
        private val selectedData: List<LocalMedia>,
        private val callback: (ArrayList<LocalMedia>?) -> Unit,
    ) : PermissionsUtils.OnCallBackListener {

        override fun onGranted() {
            // Opens the camera for all media types with no crop engine and compression set to
            // 1024. Audio recordings go to cacheDir.
            com.luck.picture.lib.basic.PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofAll())
                .setCameraInterceptListener(null)
                .setRecordAudioInterceptListener(null)
                .setCropEngine(null as CropFileEngine?)
                .setCompressEngine(ImageFileCompressEngine(1024))
                .setAddBitmapWatermarkListener(null)
                .setVideoThumbnailListener(null)
                .setCustomLoadingListener(OnPsCustomLoadingListener())
                .setLanguage(if (AppConstant.currentLocale().language == LanguageType.CHINESE.locale.language) LanguageConfig.CHINESE else LanguageConfig.ENGLISH) // 设置语言
                .isOriginalControl(true)
                .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
                .setOutputAudioDir(cacheDir)
                .setSelectedData(selectedData)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Cancelling the capture leaves callback uncalled.
                    override fun onCancel() {}

                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        callback.invoke(result)
                    }
                })
        }

        /**
         * If permission is denied, the camera never opens and callback is not invoked.
         */
        override fun onDenied() {
        }
    }

}
