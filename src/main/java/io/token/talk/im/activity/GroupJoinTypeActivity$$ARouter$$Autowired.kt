/*
 * Sets GroupJoinTypeActivity's group from the launching intent's serializable "group" extra, and a
 * missing extra leaves group null. The SerializationService is fetched on each inject, but this
 * field does not use it.
 */
package io.token.talk.im.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.chat.GroupInfo

class `GroupJoinTypeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as GroupJoinTypeActivity
    substitute.group = substitute.intent.getSerializableExtra("group") as GroupInfo?
  }
}
