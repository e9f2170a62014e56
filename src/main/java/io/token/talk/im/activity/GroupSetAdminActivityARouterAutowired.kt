/*
 * ARouter injector that copies the "targetId" extra into GroupSetAdminActivity, keeping the
 * field's current value when the extras or the key are absent.
 */
package io.token.talk.im.activity

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `GroupSetAdminActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val targets = target as GroupSetAdminActivity
        // The getString default covers a missing key, and the elvis operator covers a null extras
        // bundle.
        targets.targetId = targets.intent.extras?.getString("targetId", targets.targetId) ?: targets.targetId
    }
}
