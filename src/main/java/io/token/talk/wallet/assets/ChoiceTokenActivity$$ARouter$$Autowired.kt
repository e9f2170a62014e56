/*
 * Fills ChoiceTokenActivity's choiceAsset from the "choiceAsset" extra of the launching intent.
 * Run inject before reading that field.
 */
package io.token.talk.wallet.assets

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.base.module.intent.IntentChoiceAsset

public class `ChoiceTokenActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as ChoiceTokenActivity
        // A missing extra leaves choiceAsset null. An extra of another type makes this cast throw
        // ClassCastException.
        substitute.choiceAsset = substitute.intent.getSerializableExtra("choiceAsset") as IntentChoiceAsset?

    }
}
