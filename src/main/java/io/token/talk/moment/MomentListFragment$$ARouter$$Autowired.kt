/*
 * Fills MomentListFragment's type and topic from its arguments bundle.
 */
package io.token.talk.moment

import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.enums.MomentPageType

class `MomentListFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as MomentListFragment
        // Missing arguments keep the defaults.
        val args = substitute.arguments ?: return
        substitute.type = args.getSerializable("type") as MomentPageType? ?: substitute.type
        // getString with a default also keeps the old topic when the stored value is null.
        substitute.topic = args.getString("topic", substitute.topic)
    }
}
