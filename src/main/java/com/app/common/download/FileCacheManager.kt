/*
 * Keeps the app's local cache folders and downloads remote files into them. Construction creates
 * six folders, one per FileType, and clearFolder empties one of them. download maps a FileType to
 * its folder and builds a flow of DownLoadStatus values that runs on the IO dispatcher. Any error
 * thrown in that flow becomes a LoadError. The flow is observed as LiveData tied to the activity's
 * lifecycle, so fetching starts only when the owner is active and the callbacks run on the main
 * thread.
 */
package com.app.common.download

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import app.dialog.callback.UpdateDialogButtonAction
import app.dialog.callback.UpdateDownloadCallback
import com.app.common.logger.LogUtils
import com.app.common.utils.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.await

class FileCacheManager {
    val picturesPath = FileUtils.filePicturesPath()

    //json路径
    val jsonPath = "${FileUtils.fileDownLoadPath()}json"

    //apk路径
    val apkPath = "${FileUtils.fileDownLoadPath()}apk"

    //音频路径
    val musicPath = FileUtils.fileMusicPath()

    //视频路径
    val videoPath = FileUtils.fileVideoPath()

    //转发路径
    val sharedPath = FileUtils.fileSharedPath()

    //初始化文件文件夹
    init {
        // Every folder is created up front so that later writes can assume it exists; mkdirs also
        // creates any missing parent folders.
        val array = arrayListOf(
            picturesPath,
            jsonPath,
            apkPath,
            musicPath,
            videoPath,
            sharedPath
        )
        array.forEach {
            val file = File(it)
            if (file.exists().not()) {
                file.mkdirs()
            }
        }

    }

    /**
     * 清理对应文件夹
     * @param dirEnum Dir 文件夹
     */
    fun clearFolder(dirEnum: FileType) {
        // This is the same FileType-to-folder mapping as in download. The when is exhaustive, so
        // adding a FileType entry forces both mappings to be updated.
        val path = when (dirEnum) {
            FileType.IMAGE -> picturesPath
            FileType.JSON -> jsonPath
            FileType.APK -> apkPath
            FileType.VOICE -> musicPath
            FileType.VIDEO -> videoPath
            FileType.SHARED -> sharedPath
        }
        FileUtils.deleteFolderFile(path, true)
    }

    fun download(
        owner: FragmentActivity,
        force: Boolean,
        fileType: FileType,
        filePath: String?,
        onSuccess: UpdateDownloadCallback,
        onError: UpdateDownloadCallback,
        onProgress: (Long, Long, Float) -> Unit,
        onFinished: UpdateDialogButtonAction
    ) {
        val path = when (fileType) {
            FileType.IMAGE -> picturesPath
            FileType.JSON -> jsonPath
            FileType.APK -> apkPath
            FileType.VOICE -> musicPath
            FileType.VIDEO -> videoPath
            FileType.SHARED -> sharedPath
        }
        //创建下载目录
        ensureDirectory(path)
        // The block does nothing until LiveData starts collecting it. Each emit reaches the
        // observer in order, and an early return ends the flow after its single error.
        val downloadStatusFlow = flow {
            if (TextUtils.isEmpty(filePath)) {
                emit(DownLoadStatus.LoadError("FilePath is Null"))
                return@flow
            }
            // This second check also rejects a non-empty path that does not start with http, such
            // as a local path, with the same LoadError message.
            val nativeFilePath = filePath?.takeIf {
                !TextUtils.isEmpty(it)
                        && it.startsWith("http")
            } ?: run {
                emit(DownLoadStatus.LoadError("FilePath is Null"))
                return@flow
            }
            val fileName = nativeFilePath.substringAfterLast('/')
            LogUtils.d("fileName:$fileName")
            val fileDir = "$path/$fileName"
            val nativeFile = File(fileDir)
            //先删除之前的
            if (force) {
                nativeFile.delete()
            }
            // After the forced delete, this branch always downloads again. Without force, an
            // existing file is reported as LoadSuccess with no network call.
            if (nativeFile.exists() && !force) {
                LogUtils.d("file.exists():${nativeFile.absolutePath}")
                //已经存在文件直接回调结束
                emit(DownLoadStatus.LoadSuccess(nativeFile.absolutePath))
            } else {
                // await suspends on the Retrofit Call. An HTTP error status or a network failure
                // throws here and is turned into a LoadError by catch below.
                val response = loadFileService.loadFile(nativeFilePath)
                val awaitResponse = response.await()
                // This is the length the server reported, and it is used as the total in every
                // progress event.
                val contentLength = awaitResponse.contentLength()
                awaitResponse.byteStream().let { inputStream ->
                    try {
                    val fileOutputStream = FileOutputStream(nativeFile)
                    val byteArray = ByteArray(8 * 1024)
                    var len = -1
                    var process = 0
                    val bis = BufferedInputStream(inputStream, 8 * 1024)
                    // Each read of up to 8 KB is written at once and followed by a LoadProcess
                    // event, so the observer gets one event per chunk.
                    while (bis.read(byteArray, 0, byteArray.size).also { len = it } != -1) {
                        fileOutputStream.write(byteArray, 0, len)
                        process += len
                        // Progress is the fraction loaded, cut to three decimals. For 1000 of 3000
                        // bytes, 0.3333 times 1000 truncates to 333, and dividing by 1000.0 gives
                        // 0.333.
                        emit(
                            DownLoadStatus.LoadProcess(
                                process.toLong(),
                                contentLength,
                                ((1000 * (process.toFloat() / contentLength)).toInt() / 1000.0).toFloat()
                            )
                        )
                    }
                    bis.close()
                    fileOutputStream.close()
                    inputStream.close()
                    } catch (e: Throwable) {
                        //下载中断时删除未完成的文件
                        nativeFile.delete()
                        // The exception is rethrown after the partial file is deleted, so catch
                        // below still reports the failure as a LoadError.
                        throw e
                    }
                    // Success is emitted only after all the streams are closed, and it carries the
                    // absolute path of the saved file.
                    emit(DownLoadStatus.LoadSuccess(nativeFile.absolutePath))
                }

            }

        }.catch { e ->
            emit(DownLoadStatus.LoadError(e.toString()))
        }.flowOn(Dispatchers.IO)
        // LiveData removes this observer when owner is destroyed. DownloadStatusObserver receives
        // every status together with the four callbacks.
        downloadStatusFlow.asLiveData().observe(
            owner, DownloadStatusObserver(onError, onFinished, onSuccess, onProgress)
        )
    }

    companion object {
        private var instance: FileCacheManager? = null

        /**
         * Synchronized so that concurrent first calls create only one instance; every later call
         * returns that same object.
         */
        @Synchronized
        fun getInstance(): FileCacheManager {
            if (instance == null) instance = FileCacheManager()
            return instance!!
        }

        /**
         * 判断文件是否存在，若不存在则创建
         *
         * @param filePath 文件路径
         */
        fun ensureDirectory(filePath: String) {
            // download calls this before each fetch, so a folder removed after construction is
            // recreated.
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
    }
}
