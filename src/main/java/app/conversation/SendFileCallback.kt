/*
 * Sends a picked item into a conversation, choosing by mode. Mode 0 passes a LocalMedia to
 * prepareAndSendMedia. Other modes take a content Uri, read its display name and size, and copy
 * its bytes into the app cache. They then build a FileMessage that points at that copy. The
 * message goes out at once when the client is connected; otherwise it waits in a connection-status
 * listener.
 */
package app.conversation

import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.app.common.logger.LogUtils
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.messages.FileMessage
import com.luck.picture.lib.entity.LocalMedia
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.JIMMessageManager.SendMediaWhenConnectedListener
import io.token.talk.im.conversation.ConversationActivity
import java.io.File

class SendFileCallback(
    val activity: ConversationActivity,
    val conversation: Conversation,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val media = p1 as LocalMedia
                JIMMessageManager.getInstance().prepareAndSendMedia(
                    activity,
                    conversation,
                    media
                )
            }

            else -> {
                val uri = p1 as Uri
                val manager = JIMMessageManager.getInstance()
                val cr = activity.contentResolver
                // These are the defaults used when the provider returns no cursor, no row or no
                // matching columns.
                var name = "file"
                var fileSize = 0L
                // The use block closes the cursor whether or not a row is read.
                cr.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 for a missing column, and the checks below
                        // skip that case.
                        val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (nameIdx >= 0) name = cursor.getString(nameIdx) ?: name
                        // A null size column leaves fileSize at 0, so the copied file's length is
                        // used later.
                        if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) fileSize =
                            cursor.getLong(sizeIdx)
                    }
                }
                // An unknown type falls back to the generic binary MIME type.
                val mimeType = cr.getType(uri) ?: "application/octet-stream"
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                // A name without a dot gets an extension from its MIME type. For example, "report"
                // with "application/pdf" becomes "report.pdf". With no known extension it becomes
                // "report.bin".
                val fileName = if (name.contains('.')) name else "$name.${ext ?: "bin"}"
                // Keep only the last path segment so the copy stays inside the cache directory
                val cacheFile = File(activity.cacheDir, "file_${System.currentTimeMillis()}_${File(fileName).name}")
                // If the copy throws, the failure is logged and nothing is sent. If
                // openInputStream returns null, the copy is skipped and sending continues with an
                // empty cache file.
                try {
                    cr.openInputStream(uri)?.use { input ->
                        cacheFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d("sendFileMessage copy failed: ${e.message}")
                    return
                }

                val message = FileMessage().let {
                    // The message carries the display name, not the extended fileName.
                    it.name = name
                    // A known provider size wins. Otherwise the size of the cache copy is used.
                    it.size = if (fileSize > 0) fileSize else cacheFile.length()
                    it.type = mimeType
                    it.localPath = cacheFile.absolutePath
                    it
                }

                val jim = JIM.getInstance()
                val connectionManager = jim.connectionManager
                // When connected, the message is sent immediately. Otherwise a listener keyed by a
                // timestamp id is registered, and it receives the id, the manager, the
                // conversation and the message.
                if (connectionManager.connectionStatus == JIMConst.ConnectionStatus.CONNECTED) {
                    manager.sendMediaMessage2(conversation, message)
                } else {
                    val listenerId = "send_file_${System.currentTimeMillis()}"
                    connectionManager.addConnectionStatusListener(
                        listenerId,
                        SendMediaWhenConnectedListener(
                            connectionManager,
                            listenerId,
                            manager,
                            conversation,
                            message
                        )
                    )
                }

            }
        }

    }
}
