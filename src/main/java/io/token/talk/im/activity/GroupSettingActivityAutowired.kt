/*
 * When ARouter injects GroupSettingActivity, this copies the launching intent's "targetId" extra
 * into its targetId field. If the intent has no extras or no such key, the field keeps its current
 * value, which is empty by default.
 */
package io.token.talk.im.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `GroupSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as GroupSettingActivity?
        substitute!!.targetId = (
            if (substitute.intent.extras == null) {
                // A null target or one of another class throws before any field is set.
                substitute.targetId
            } else {
                substitute.intent.extras!!.getString("targetId", substitute.targetId)
            }
            )
    }
}
