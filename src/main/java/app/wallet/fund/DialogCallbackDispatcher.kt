/*
 * Each instance is a one-argument callback whose behaviour is fixed by the kind passed to its
 * constructor: invoke casts the argument to the type that kind expects, then acts on it. Kinds 1,
 * 2, 13 and 17 show the string as a toast. Kind 4 colours a QR vector builder scope, kind 7 hands
 * scanned text to TTUtils, kinds 8 and 9 save config on a background executor, and kind 10 opens a
 * web page. Kind 18 returns the result of SessionType.isNotice, and every other kind returns Unit.
 */
package app.wallet.fund

import com.app.common.utils.ToastUtil
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorColorsBuilderScope
import com.github.bririria.customqrgenerator.vector.style.QrVectorColor
import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.business.network.entity.wallet.FundOptionsChains
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.qrcode.getAppColor
import io.token.talk.base.module.web.WebIntent
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DialogCallbackDispatcher(
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Because kind never changes, one instance always takes the same branch; any kind other
        // than 0 to 19 falls to the else branch and expects a FundingAssetItem.
        when (kind) {
            0 -> {
                // Each cast throws if the argument has a different type, and a null argument
                // throws for every non-nullable target type.
                val chain = p1 as FundOptionsChains
                return Unit
            }
            1 -> {
                val msg = p1 as String
                ToastUtil.showMessage(msg)
                return Unit
            }
            2 -> {
                val msg = p1 as String
                ToastUtil.showMessage(msg)
                return Unit
            }
            3 -> {
                val gas = p1 as SuggestedGasFees
                return Unit
            }
            4 -> {
                val colorScope = p1 as QrVectorColorsBuilderScope
                // Inside apply, the three assignments set properties on the builder scope: dark
                // modules and frame get the black colour resource and the ball gets app_color.
                colorScope.apply {
                    dark = QrVectorColor.Solid(R.color.color_black.getAppColor())
                    ball = QrVectorColor.Solid(R.color.app_color.getAppColor())
                    frame = QrVectorColor.Solid(R.color.color_black.getAppColor())
                }
                return Unit
            }
            5 -> {
                val url = p1 as String
                return Unit
            }
            6 -> {
                val entity = p1 as ClassSerialDescriptorBuilder
                return Unit
            }
            7 -> {
                val content = p1 as String
                TTUtils.handleScannedData(content)
                return Unit
            }
            8 -> {
                val data = p1 as SysConfigEntity
                // run makes saveJsonConfig resolve against AppConfigManager.
                AppConfigManager.run {
                    // The save is queued on the shared executor, so it runs after invoke has
                    // already returned Unit and the calling thread does not wait for it.
                    ExecutorHelper.getInstance().executor.execute(Runnable {
                        saveJsonConfig(data)
                    })
                }
                return Unit
            }
            9 -> {
                // The cast is to a nullable list of any element type, so null is accepted here and
                // passed on to saveJsonConfig.
                val chains = p1 as List<*>?
                AppConfigManager.run {
                    ExecutorHelper.getInstance().executor.execute(Runnable {
                        saveJsonConfig(chains)
                    })
                }
                return Unit
            }
            10 -> {
                val url = p1 as String
                WebIntent.goH5Title(url)
                return Unit
            }
            11 -> {
                val type = p1 as Int
                return Unit
            }
            12 -> {
                val chainId = p1 as Long
                return Unit
            }
            13 -> {
                val msg = p1 as String
                ToastUtil.showMessage(msg)
                return Unit
            }
            14 -> {
                val uid = p1 as Long
                return Unit
            }
            15 -> {
                val imAddress = p1 as String
                return Unit
            }
            16 -> {
                val authorizationId = p1 as String
                return Unit
            }
            17 -> {
                val msg = p1 as String
                ToastUtil.showMessage(msg)
                return Unit
            }
            18 -> {
                val info = p1 as UIConversationInfo
                // This is the only branch whose result is not Unit; the conversation id alone
                // decides it.
                return SessionType.isNotice(info.conversationId)
            }
            19 -> {
                val address = p1 as AddressItem
                return Unit
            }
            else -> {
                val asset = p1 as FundingAssetItem
                return Unit
            }
        }
    }
}
