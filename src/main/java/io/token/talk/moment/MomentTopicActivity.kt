/*
 * Screen showing the moments of one topic. The injected topic string titles the bar and selects a
 * single TOPIC-type moment list fragment, which is placed in a tab pager adapter.
 */
package io.token.talk.moment

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.widget.viewpager.TabViewPagerAdapter
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.MomentPageType
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.moment.databinding.ActivityMomentTopicBinding

/**
 * 话题详情
 */
@Route(path = "/moment/MomentTopicActivity")
class MomentTopicActivity : BaseActivity<ActivityMomentTopicBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityMomentTopicBinding {
        return ActivityMomentTopicBinding.inflate(inflater)
    }

    /**
     * Injected from the "topic" extra. An empty string gives an empty title and is still passed to
     * the list fragment.
     */
    @Autowired
    @JvmField
    var topic:String = ""

    override fun initView() {
        titleBar.showTitleBar(topic)
        val pageType = MomentPageType.TOPIC
        val momentFragment = RouterMoment.getMomentListFragment(pageType,topic)
        // A single-page adapter with no tab titles (the third argument is null), built from a
        // one-element fragment list.
        binding.viewPager.adapter = TabViewPagerAdapter(supportFragmentManager, listOf(momentFragment), null)
    }
}
