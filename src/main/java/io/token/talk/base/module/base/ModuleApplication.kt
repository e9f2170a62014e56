/*
 * Sets up the IM client when the application starts in its main process. It creates the IM manager
 * and conversation config, registers the app's custom message classes, builds an init config with
 * log and push settings, then picks the socket server list and key string based on the API base
 * URL. After init it attaches a connection status listener and a message listener. Other processes
 * skip all of this and run only the base application's onCreate.
 */
package io.token.talk.base.module.base

import com.raldazo.im.JIM
import com.raldazo.im.internal.logger.JLogConfig
import com.raldazo.im.internal.logger.JLogLevel
import com.raldazo.im.push.PushConfig
import io.token.talk.base.business.base.BaseApplication
import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.business.im.message.GiveawayMessage
import io.token.talk.base.business.im.message.GroupNoticeMessage
import io.token.talk.base.business.im.message.GroupNotificationMessage
import io.token.talk.base.business.im.message.GroupShareMessage
import io.token.talk.base.business.im.message.HistoryDividerMessage
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.im.message.MomentMessage
import io.token.talk.base.business.im.message.PersonCardMessage
import io.token.talk.base.business.im.message.RedPacketMessage
import io.token.talk.base.business.im.message.TimelineMessage
import io.token.talk.base.business.im.message.TransferMessage
import io.token.talk.base.business.network.HttpConstant
import io.token.talk.base.module.im.JIMConnectionStatusListener
import io.token.talk.base.module.im.JIMManager
import io.token.talk.base.module.im.JIMMessageListener
import io.token.talk.base.module.im.message.ConversationConfig

/**
 * Open so the app's own application class can extend it and inherit this startup work.
 */
open class ModuleApplication : BaseApplication() {

    /**
     * The base application's setup runs first, before any IM work.
     */
    override fun onCreate() {
        super.onCreate()
        // Every step below depends on this check; in other processes no IM setup happens.
        if (isMainProcess) {
            // The returned instances are discarded, so these two calls run only for what
            // getInstance itself does at this point, before messages are registered and before
            // init.
            JIMManager.getInstance()
            ConversationConfig.getInstance()
            // Each custom message class is registered with the message manager before init is
            // called.
            JIM.getInstance().messageManager.registerContentType(TimelineMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(HistoryDividerMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(GroupNotificationMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(GroupNoticeMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(LinkMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(PersonCardMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(MomentMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(GiveawayMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(GroupShareMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(EmojiMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(TransferMessage::class.java)
            JIM.getInstance().messageManager.registerContentType(RedPacketMessage::class.java)
            // Log settings are filled in field by field and attached to the builder, and push
            // settings come from a default PushConfig builder.
            val builder = JIM.InitConfig.Builder()
            val logConfig = JLogConfig()
            logConfig.a = this
            logConfig.b = JLogLevel.JLogLevelVerbose
            logConfig.c = null
            logConfig.d = null
            logConfig.e = 0L
            logConfig.f = 0L
            builder.a = logConfig
            builder.b = PushConfig.Builder().build()
            // The builder is not asked to build; its two fields are assigned one by one onto a new
            // InitConfig.
            val config = JIM.InitConfig()
            config.a = builder.a
            config.b = builder.b
            // The list receives exactly one socket URL, chosen by the branch below.
            val servers = arrayListOf<String>()
            // The if expression does two things: it adds one URL to servers and yields the key
            // string stored in server. When the base URL equals the production API address, the
            // first URL and key are used; any other base URL gets the second pair.
            val server = if (HttpConstant.baseSetUrl() == "https://app.example/api/") {
                val url = "wss://ws.app.example"
                servers.add(url)
                "YOUR_JUGGLE_APP_KEY"
            } else {
                val url = "wss://ws.juggle.im"
                servers.add(url)
                "YOUR_JUGGLE_TEST_APP_KEY"
            }
            // Server URLs are set before init, which receives the key string and the config built
            // above.
            JIM.getInstance().setServerUrls(servers)
            JIM.getInstance().init(this, server, config)
            // Both listeners are added after init, under the keys connection and init.
            JIM.getInstance()
                .getConnectionManager()
                .addConnectionStatusListener("connection", JIMConnectionStatusListener())
            JIM.getInstance().messageManager.addListener("init", JIMMessageListener())
        }
    }
}
