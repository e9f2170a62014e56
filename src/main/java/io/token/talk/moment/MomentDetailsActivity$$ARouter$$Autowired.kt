package io.token.talk.moment

import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.moment.MomentIntent

class `MomentDetailsActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        // Reads "momentIntent" as a Serializable extra; without it the default stays.
        val substitute = target as MomentDetailsActivity
        (substitute.intent.getSerializableExtra("momentIntent") as MomentIntent?)?.let { substitute.momentIntent = it }
    }

}
