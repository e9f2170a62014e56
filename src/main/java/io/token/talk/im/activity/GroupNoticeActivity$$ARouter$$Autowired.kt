/*
 * Copies four launch extras into GroupNoticeActivity's fields. Each field keeps its current value
 * as the default when its extra is absent.
 */
package io.token.talk.im.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.enums.MemberRoleType

class `GroupNoticeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as GroupNoticeActivity
    // getString runs only when a Bundle exists. Without one, targetId keeps its initial empty
    // value.
    substitute.targetId = if (substitute.intent.extras == null) substitute.targetId else substitute.intent.extras!!.getString("targetId", substitute.targetId)
    substitute.isNotice = substitute.intent.getBooleanExtra("isNotice", substitute.isNotice)
    substitute.content = if (substitute.intent.extras == null) substitute.content else substitute.intent.extras!!.getString("content", substitute.content)
    // A missing or null role extra falls back to the current value, so role stays MEMBER unless
    // the extra supplies one.
    substitute.role = substitute.intent.getSerializableExtra("role") as MemberRoleType? ?: substitute.role
  }
}
