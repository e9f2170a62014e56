/*
 * Copies the gid and userId extras from a UserCenterActivity's launch intent into its fields. A
 * field keeps its current value when the intent has no extras or lacks that key.
 */
package io.token.talk.mine.account

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `UserCenterActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance()
      .navigation(SerializationService::class.java)
    val substitute = target as UserCenterActivity?
    substitute!!.gid = if (substitute.intent.getExtras() == null)
      substitute.gid
    else substitute.intent.getExtras()!!.getString("gid", substitute.gid)
    substitute.userId = if (substitute.intent.getExtras() == null)
      substitute.userId
    else substitute.intent.getExtras()!!.getString("userId", substitute.userId)
  }
}
