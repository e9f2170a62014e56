/*
 * Copies a ConversationActivity's launch extras into its autowired fields, and each field keeps
 * its current value when its extra is missing. The serialization service is looked up again on
 * every inject call.
 */
package io.token.talk.im.conversation

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `ConversationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as ConversationActivity
        // getExtras() can be null, so that case is checked first, and then targetId keeps its
        // empty default.
        substitute.targetId = (if ((substitute.getIntent().getExtras() == null)) substitute.targetId else substitute.getIntent()
            .getExtras()!!.getString("targetId", substitute.targetId)!!)
        substitute.conversationTypeCode =
            substitute.getIntent().getIntExtra("conversationTypeCode", substitute.conversationTypeCode)
        substitute.indexTime = substitute.getIntent().getLongExtra("indexTime", substitute.indexTime)
    }
}
