package io.token.talk.main

import androidx.media3.common.util.b_2

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * ARouter 参数注入
 */
class DeepLinkActivityAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = b_2.e(SerializationService::class.java) as SerializationService?
        val t = target as DeepLinkActivity
        // A missing extra keeps the current value, 0 by default, which DeepLinkActivity reads as
        // "no wallet requested".
        t.wid = t.intent.getLongExtra("wid", t.wid)

    }
}
