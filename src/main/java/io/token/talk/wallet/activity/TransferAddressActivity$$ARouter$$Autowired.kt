/*
 * ARouter injector for TransferAddressActivity. inject casts its argument to that activity and
 * sets token from the "token" serializable intent extra, which is null when the extra is absent.
 * Each call also fetches the SerializationService from ARouter into a field.
 */
package io.token.talk.wallet.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.wallet.TokenItem

class `TransferAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val instance = `object` as TransferAddressActivity
        instance.token = instance.intent.getSerializableExtra("token") as TokenItem?
    }


}
