/*
 * Shows a user's relationship lists in tabs. The choice depends on type, which the router fills
 * along with userId. FRIEND hides the custom top bar, uses the standard title bar and shows a
 * single friends tab. Any other type shows the custom top bar with a close button and two tabs,
 * follow and fans, each a FriendListFragment for the same userId.
 */
package io.token.talk.mine.friend

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.setOnClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.FriendType
import io.token.talk.base.business.etx.setupTabs
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityFriendBinding
import kotlin.jvm.JvmField

@Route(path = "/mine/FriendActivity")
class FriendActivity : BaseActivity<ActivityFriendBinding>() {
    /**
     * These defaults stand until router injection overwrites them.
     */
    @Autowired
    @JvmField
    var type = FriendType.FANS

    @Autowired
    @JvmField
    var userId: String = ""

    /**
     * initView fills this list in the same order as titles, so tab i shows fragments[i] under
     * titles[i].
     */
    val fragments = arrayListOf<Fragment>()
    override fun getViewBind(inflater: LayoutInflater): ActivityFriendBinding {
        return ActivityFriendBinding.inflate(inflater)
    }

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        // In FRIEND mode the custom top bar is hidden and the standard title bar shows the friends
        // title without its divider line.
        if (type == FriendType.FRIEND) {
            binding.rlTopTitle.visibility = View.GONE
            titleBar.apply {
                showTitleBar(mActivity.getString(R.string.friend_follow))
                hideLine()
            }
        } else binding.rlTopTitle.visibility = View.VISIBLE
        binding.ivClose.setOnClick {
            finish()
        }
        var titles = arrayListOf<String>()
        if (type == FriendType.FRIEND) {
            titles.add(mActivity.getString(R.string.friend_follow))
            // FRIEND passes its own type, so the single tab lists friends.
            fragments.add(FriendListFragment.newInstance(type, userId))
        } else {
            titles.add(mActivity.getString(R.string.follow_title))
            titles.add(mActivity.getString(R.string.fans))
            fragments.add(FriendListFragment.newInstance(FriendType.FOLLOW, userId))
            fragments.add(FriendListFragment.newInstance(FriendType.FANS, userId))
        }
        // Initial tab: FANS opens on index 1, the fans tab. FOLLOW opens on index 0. FRIEND also
        // opens on 0, its only tab.
        binding.tabLayout.setupTabs(
            supportFragmentManager,
            if (type == FriendType.FANS) 1 else 0,
            binding.viewPager,
            titles,
            fragments
        )
    }
}
