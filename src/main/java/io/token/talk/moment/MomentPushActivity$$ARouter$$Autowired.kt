/*
 * Fills MomentPushActivity's moment field when ARouter injects it: the "moment" intent extra is
 * read as a Serializable and cast to MomentInfo. An absent extra leaves moment null. A value of
 * another type throws ClassCastException.
 */
package io.token.talk.moment

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.moment.MomentInfo

class `MomentPushActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as MomentPushActivity
        substitute.moment = substitute.intent
            .getSerializableExtra("moment") as MomentInfo?
    }

}
