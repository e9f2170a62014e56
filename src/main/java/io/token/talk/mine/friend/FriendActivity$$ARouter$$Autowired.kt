/*
 * Router injector that fills FriendActivity's type and userId from its launch intent. type is cast
 * straight from the "type" extra, so a missing or wrong extra throws. userId keeps its current
 * value when there are no extras or no key.
 */
package io.token.talk.mine.friend

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.enums.FriendType

class `FriendActivity$$ARouter$$Autowired` : ISyringe {
    //全局通用的序列化服务
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if the target is not a FriendActivity.
        val activity = target as FriendActivity
        activity.type =
            activity.intent.getSerializableExtra("type") as FriendType
        activity.userId = if (activity.intent.extras == null) activity.userId else activity.intent.extras!!
            .getString("userId", activity.userId)
    }
}
