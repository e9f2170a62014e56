/*
 * Fills MomentTopicActivity's topic from the "topic" string extra. When there are no extras, or
 * the key is missing or null, topic keeps its current value (an empty string unless changed).
 */
package io.token.talk.moment

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `MomentTopicActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as MomentTopicActivity
        substitute.topic = substitute.intent.extras
            ?.getString("topic", substitute.topic)
            ?: substitute.topic
    }

}
