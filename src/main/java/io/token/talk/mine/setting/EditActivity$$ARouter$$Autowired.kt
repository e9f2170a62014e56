package io.token.talk.mine.setting

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills EditActivity's @Autowired fields from the route's extras; a missing extra keeps the field's value. */
class `EditActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val activity = target as EditActivity
        activity.title = activity.intent.getStringExtra("title") ?: activity.title
        activity.content = activity.intent.getStringExtra("content") ?: activity.content
        activity.length = activity.intent.getIntExtra("length", activity.length)
    }
}
