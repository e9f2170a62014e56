/*
 * Copies the "choice" argument into FundAccountFragment.choice as ARouter's autowiring step. The
 * fragment must already have arguments, and a non-null value that is not an IntentChoiceAsset
 * makes the cast throw.
 */
package io.token.talk.wallet.fund

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import io.token.talk.base.module.intent.IntentChoiceAsset

class `FundAccountFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val target = `object` as FundAccountFragment
        target.choice = target.arguments!!.getSerializable("choice") as IntentChoiceAsset?
    }
}
