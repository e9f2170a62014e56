/*
 * Injects DeepLinkActivity's route parameter for ARouter: it reads the long extra "wid" from the
 * activity's intent and keeps the field's current value when the extra is absent.
 */
package io.token.talk.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入
 */
class `DeepLinkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as DeepLinkActivity
        t.wid = t.intent.getLongExtra("wid", t.wid)

    }
}
