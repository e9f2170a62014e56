/*
 * Copies route extras into ChoiceItemActivity's fields.
 */
package io.token.talk.mine.setting

import com.alibaba.android.arouter.facade.template.ISyringe
import io.token.talk.base.business.network.entity.setting.ChoiceItem

/** Fills ChoiceItemActivity's @Autowired fields from the route's extras; a missing extra keeps the field's value. */
class `ChoiceItemActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Needed for the ArrayList<ChoiceItem> cast, whose element type cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        val activity = target as ChoiceItemActivity
        // An extra that is present but of another type throws ClassCastException rather than
        // keeping the field.
        activity.item = activity.intent.getSerializableExtra("item") as ChoiceItem? ?: activity.item
        activity.title = activity.intent.getStringExtra("title") ?: activity.title
        activity.label = activity.intent.getStringExtra("label") ?: activity.label
        activity.list = activity.intent.getSerializableExtra("list") as ArrayList<ChoiceItem>? ?: activity.list
    }
}
