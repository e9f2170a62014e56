/*
 * Keeps one lazily created JIMManager for the whole process and offers connect2 on the companion.
 * connect2 passes a login token straight to the JIM connection manager and needs no instance.
 */
package io.token.talk.base.module.im

import android.annotation.SuppressLint
import com.raldazo.im.JIM

class JIMManager {

    companion object {

        @Synchronized
        fun getInstance(): JIMManager {
            // After the first creation, later calls return the stored instance without locking on
            // the class.
            if (instance == null) {
                synchronized(JIMManager::class.java) {
                    if (instance == null) {
                        instance = JIMManager()
                    }
                }
            }
            return instance!!
        }

        @SuppressLint("StaticFieldLeak")
        private var instance: JIMManager? = null

        /**
         * 根据token连接juggle聊天
         */
        fun connect2(token: String) {
            JIM.getInstance().connectionManager.connect(token)
        }
    }
}
