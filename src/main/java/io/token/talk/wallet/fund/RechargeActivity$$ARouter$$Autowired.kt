/*
 * ARouter injector for RechargeActivity: it first fetches the SerializationService, then reads the
 * Serializable "token" extra from the activity's intent into its token field, as a TokenItem or
 * null when the extra is absent.
 */
package io.token.talk.wallet.fund

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.wallet.TokenItem

class `RechargeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as RechargeActivity
        substitute.token = substitute.getIntent().getSerializableExtra("token") as TokenItem?
    }
}
