/*
 * Supplies the selector with its engines when it rebuilds its configuration: GlideEngine for
 * images, ImageFileCompressEngine for compression, ExoPlayerEngine for video, and the layout
 * listener. Every method that returns null leaves that slot to the library's default.
 */
package io.token.talk.base.business.picture

import com.luck.picture.lib.basic.IBridgeLoaderFactory
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.ExtendLoaderEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.engine.SandboxFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The engines the selector restores after its process was recreated: the same ones
 * PictureSelector sets; null leaves the library's default.
 */
class PictureSelectorEngineImp : PictureSelectorEngine {
    override fun createImageLoaderEngine(): ImageEngine = GlideEngine()
    override fun createCompressEngine(): CompressEngine? = null
    /**
     * 1024 goes to ImageFileCompressEngine unchanged. What it limits is decided inside that class.
     */
    override fun createCompressFileEngine() = ImageFileCompressEngine(1024)
    override fun createLoaderDataEngine(): ExtendLoaderEngine? = null
    override fun createVideoPlayerEngine() = ExoPlayerEngine()
    override fun onCreateLoader(): IBridgeLoaderFactory? = null
    override fun createSandboxFileEngine(): SandboxFileEngine? = null
    override fun createUriToFileTransformEngine(): UriToFileTransformEngine? = null
    /**
     * This listener always answers InjectResourceSource.DEFAULT_LAYOUT_RESOURCE, so restored
     * screens keep the library's layouts.
     */
    override fun createLayoutResourceListener() = MeOnInjectLayoutResourceListener()
    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia>? = null
}
