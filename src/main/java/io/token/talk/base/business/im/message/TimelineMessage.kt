package io.token.talk.base.business.im.message

import android.content.Context
import com.app.common.logger.LogUtils
import com.app.common.utils.DateUtils
import com.raldazo.im.model.MessageContent

/**
 * Timeline message displayed in chat to show time separators
 * This is a system message type that doesn't need encode/decode logic
 */

open class TimelineMessage(
    private var time: Long,
    var context: Context?,
):MessageContent() {
    
    init {
        // Encode sends no payload, so the timestamp and context exist only in this instance.
        mContentType = "jg:Timeline"
    }

    /**
     * Format time for display in chat
     */
    private fun formatTimeMessage(): String {
        // IllegalArgumentException must be caught before Exception. It falls back to the fixed
        // pattern, while any other failure gives raw milliseconds.
        return try {
            DateUtils.formatChatTime(context, time)
        } catch (e: IllegalArgumentException) {
            LogUtils.e("TimelineMessage", "SimpleDateFormat pattern error: ${e.message}")
            // Fallback to simple format
            formatTimeSimple()
        } catch (e: Exception) {
            LogUtils.e("TimelineMessage", "Failed to format chat time: ${e.message}")
            // Fallback to raw timestamp
            time.toString()
        }
    }
    
    /**
     * Simple fallback time format with a fixed pattern
     */
    private fun formatTimeSimple(): String {
        return try {
            // Fixed pattern in the default locale; the year is left out.
            val format = java.text.SimpleDateFormat("MM/dd HH:mm", java.util.Locale.getDefault())
            format.format(java.util.Date(time))
        } catch (e: Exception) {
            LogUtils.e("TimelineMessage", "Even simple format failed: ${e.message}")
            // As a last resort it returns the epoch milliseconds as plain digits, so a time of 0
            // gives "0".
            time.toString()
        }
    }

    /**
     * Decode message data - TimelineMessage doesn't need decoding
     * @param data Raw message data
     */
    override fun decode(data: ByteArray?) {
        // Nothing to decode
    }

    /**
     * Encode message data - TimelineMessage doesn't need encoding
     * @return Empty message data
     */
    override fun encode(): ByteArray {
        // Nothing to encode
        return ByteArray(0)
    }

    /**
     * Get the formatted time message
     * @return Formatted time string
     */
    var message: String = ""
        get() = formatTimeMessage()
        set(message) {
            field = message
        }

    /**
     * Get the timestamp
     * @return Timestamp
     */
    var timestamp: Long
        get() = time
        set(value) {
            time = value
        }
}
