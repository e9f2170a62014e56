/*
 * Fills MomentUserListFragment's userId from its arguments bundle under "userId". The bundle must
 * exist, since !! throws otherwise. A missing key keeps the current value.
 */
package io.token.talk.moment

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `MomentUserListFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as MomentUserListFragment
        substitute.userId = substitute.arguments!!
            .getString("userId", substitute.userId)
    }

}
