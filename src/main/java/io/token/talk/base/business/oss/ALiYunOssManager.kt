/*
 * Uploads an image file path through the JIM message manager and passes the outcome to caller
 * callbacks, from a single lazily created instance. Success and error each call their own callback
 * and then onFinishedCallback, so it runs once per finished upload. Progress goes only to the
 * local onProgressCallback and never triggers onFinishedCallback.
 */
package io.token.talk.base.business.oss

import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import io.token.talk.base.business.network.request.CallbackDispatcher
import io.token.talk.mine.RouteActionHandler

class ALiYunOssManager private constructor() {

    fun asyncPutImage(path: String?, onSuccessCallback: ((filePath: String) -> Unit), onErrorCallback: (Int) -> Unit, onFinishedCallback: () -> Any? = RouteActionHandler(18)) {
        val onProgressCallback = CallbackDispatcher(22)
        JIM.getInstance().messageManager.uploadImage(path, object : JIMConst.IResultCallback<String> {
            override fun onSuccess(result: String?) {
                // A null result becomes an empty string, so onSuccessCallback always gets a
                // non-null value.
                val url: String = result as String? ?: ""
                onSuccessCallback(url)
                onFinishedCallback()
            }

            override fun onError(code: Int) {
                onErrorCallback(code)
                onFinishedCallback()
            }

            override fun onProgress(progress: Int) {
                onProgressCallback(progress)
            }
        })
    }

    companion object {
        private var instance: ALiYunOssManager? = null

        @Synchronized
        fun getInstance(): ALiYunOssManager {
            // getInstance is already @Synchronized, and the inner block checks again under a
            // second lock on the class before creating the instance.
            if (instance == null) {
                synchronized(ALiYunOssManager::class.java) {
                    if (instance == null) {
                        instance = ALiYunOssManager()
                    }
                }
            }
            return instance!!
        }
    }
}
