/*
 * Fills FavorListActivity's conversation field from the launching Intent's serializable extra
 * "conversation", leaving it null when that extra is absent. The target must be a
 * FavorListActivity or the cast throws, and the SerializationService that is looked up is stored
 * but not used here.
 */
package io.token.talk.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.raldazo.im.model.Conversation

public class `FavorListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Inject intent
   */
  public override fun inject(target: Any) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as FavorListActivity
    substitute.conversation = substitute.intent.getSerializableExtra("conversation") as Conversation?
  }
}
