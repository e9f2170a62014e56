package io.token.talk.moment

import androidx.media3.common.util.b_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.moment.MomentInfo

class `MomentPushActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = b_2.e(
            SerializationService::class.java
        )
        // Reads "moment" as a Serializable extra. If the extra is missing, moment stays null and
        // the screen opens as a new post.
        val substitute = target as MomentPushActivity
        substitute.moment = substitute.intent
            .getSerializableExtra("moment") as MomentInfo?
    }

}
