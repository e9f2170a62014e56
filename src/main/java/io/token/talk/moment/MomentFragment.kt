/*
 * Hosts the moment tab: two feed pages in a ViewPager driven by a tab strip, plus the notification
 * and post buttons. initView builds the pages and the wiring. Each visible refresh fetches the
 * unread-notice count into the badge, and a RESULT_OK from the post screen reloads whichever page
 * is current.
 */
package io.token.talk.moment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callback.DispatchObserver
import app.moment.MomentFragmentClickHandler
import app.moment.MomentListRunnable
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.widget.viewpager.TabViewPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.enums.MomentPageType
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.livebus.RvScrollToTop
import io.token.talk.moment.databinding.FragmentMomentBinding

/**
 * Moment tab of the main screen: explore and following feeds in tabs, the notification bell and
 * the post button.
 */
@Route(path = "/moment/MomentFragment")
class MomentFragment : BaseFragment<FragmentMomentBinding>() {

    /**
     * The index matches the tab order, 0 for explore and 1 for following; onActivityResult relies
     * on it to find the page shown.
     */
    val fragments = ArrayList<Fragment>()

    /**
     * Request code of the post screen; a RESULT_OK reloads the feed shown.
     */
    val refreshRequestCode = 1000

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentMomentBinding {
        return FragmentMomentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        fragments.add(RouterMoment.getMomentListFragment(MomentPageType.EXPLORE, ""))
        fragments.add(RouterMoment.getMomentListFragment(MomentPageType.FOLLOW, ""))
        val titles = arrayListOf(getString(R.string.discover), getString(R.string.following))
        binding.viewPager.adapter = TabViewPagerAdapter(childFragmentManager, fragments, titles)
        binding.tabLayout.setViewPager(binding.viewPager)
        // Both buttons go through MomentFragmentClickHandler, told apart by the second argument: 0
        // for the notice area and 1 for the post button.
        binding.flMomentNotice.onClick { MomentFragmentClickHandler(this, 0).invoke(null) }
        binding.ivMomentPush.onClick { MomentFragmentClickHandler(this, 1).invoke(null) }
        // A double tap on the main tab scrolls the feed shown back to the top.
        LiveEventBus.get(RvScrollToTop::class.simpleName.toString(), Any::class.java)
            .observe(this, DispatchObserver(this, 4))
    }

    /**
     * Left empty: all setup happens in initView, and the count fetch happens in
     * onFragmentVisibleRefresh.
     */
    override fun lazyInit() {
    }

    override fun onFragmentVisibleRefresh() {
        super.onFragmentVisibleRefresh()
        // Runs in the activity's lifecycleScope, so the request is tied to the activity rather
        // than to this fragment's view.
        HttpMomentRequest.momentNoticeCount(mActivity.lifecycleScope, { binding.tvMomentCount.setUnReadMsgSmall(it.count) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == refreshRequestCode && resultCode == Activity.RESULT_OK) {
            // The cast assumes every page is a MomentListFragment. Posting through handler runs
            // the reload later instead of inside onActivityResult.
            handler.post(MomentListRunnable(fragments[binding.viewPager.currentItem] as MomentListFragment, 0))
        }
    }
}
