/*
 * Copies launch arguments into ReportActivity's fields. It reads the "type" int extra and the
 * "targetId" string extra, and each field keeps its current value when its extra is absent.
 */
package io.token.talk.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ReportActivity
        target.type = target.intent.getIntExtra("type", target.type)
        // When the intent has no extras at all, the elvis keeps the existing targetId.
        target.targetId = target.intent.extras?.getString("targetId", target.targetId) ?: target.targetId
    }
}
