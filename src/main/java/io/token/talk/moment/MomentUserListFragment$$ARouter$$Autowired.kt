package io.token.talk.moment

import androidx.media3.common.util.b_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `MomentUserListFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = b_2.e(
            SerializationService::class.java
        )
        val substitute = target as MomentUserListFragment
        // Injection throws if the fragment has no arguments. A missing "userId" key keeps the
        // empty default.
        substitute.userId = substitute.arguments!!
            .getString("userId", substitute.userId)
    }

}
