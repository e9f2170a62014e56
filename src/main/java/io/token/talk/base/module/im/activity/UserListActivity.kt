/*
 * Shows the members of one group as a list and is opened for a result. start() puts a
 * GroupMembersIntent holding the group id and list mode into TTCacheUtils.cacheMap. initView()
 * takes that entry back out, sets up the title bar for the mode and shows a single
 * UserListFragment inside the view pager. In the add and remove modes, the title bar's right-hand
 * action sends the picked user codes to the server. When the request succeeds, the screen returns
 * RESULT_OK and closes.
 */
package io.token.talk.base.module.im.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.callbacks.UserListCallback
import com.app.common.widget.viewpager.TabViewPagerAdapter
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityUserListBinding
import io.token.talk.base.module.fragment.UserListFragment

class UserListActivity : BaseActivity<ActivityUserListBinding>() {
    /**
     * Stays null until initView() builds the fragment, so submit() and the search callback do
     * nothing before that.
     */
    private var fragment: UserListFragment? = null
    /**
     * Only a placeholder; initView() swaps in the instance that start() cached.
     */
    private var membersIntent = GroupMembersIntent()

    companion object {
        fun start(
            activity: FragmentActivity,
            targetId: String,
            membersType: MembersType,
            requestCode: Int
        ) {
            // Only the mode and group id are set here, and a new object is built for each launch.
            val intent = GroupMembersIntent()
            intent.membersType = membersType
            intent.targetId = targetId
            // Handed over through the in-memory cache and taken out again in initView
            TTCacheUtils.cacheMap.put("membersIntent", intent)
            activity.startActivityForResult(
                Intent(activity, UserListActivity::class.java),
                requestCode
            )
        }
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityUserListBinding {
        return ActivityUserListBinding.inflate(inflater)
    }

    /** Invites (add) or removes (delete) the picked users; the caller reloads the group on the result. */
    private fun submit(invite: Boolean) {
        // A missing fragment stops the method before the progress dialog appears. An empty
        // selection still sends the request, with an empty code list.
        val codes = fragment?.selectList?.mapNotNull { it.user_code } ?: return
        showProgressDialog()
        // The success handler returns RESULT_OK with an empty Intent and closes the screen.
        // onFinish runs UserListCallback with 1 once the request ends.
        val done: (Any?) -> Unit = { setResult(RESULT_OK, Intent()); finish() }
        val onFinish: () -> Unit = { UserListCallback(this, 1).invoke() }
        if (invite) HttpChatRequest.groupInvite(lifecycleScope, membersIntent.targetId, codes, done, onFinish = onFinish)
        else HttpChatRequest.groupRemove(lifecycleScope, membersIntent.targetId, codes, done, onFinish = onFinish)
    }

    override fun initView() {
        setBackground(R.color.color_theme8)

        // Requires an entry put by start(); if it is missing or of another type, the screen
        // closes.
        membersIntent =
            TTCacheUtils.cacheMap["membersIntent"] as? GroupMembersIntent ?: run { finish(); return }
        // Removing the entry stops it from leaking into a later launch; a launch that skips
        // start() finds nothing and closes.
        TTCacheUtils.cacheMap.remove("membersIntent")

        // MEMBER and ADMIN only set a title, while MEMBER_ADD and MEMBER_DELETE also add a
        // right-hand action that calls submit(). Any other mode leaves the title bar as it is.
        when (membersIntent.membersType) {
            MembersType.MEMBER -> {
                titleBar.showTitleBar(R.string.group_members)
                titleBar.hideLine()
            }

            MembersType.ADMIN -> {
                titleBar.showTitleBar(R.string.group_admin)
                titleBar.hideLine()
            }

            MembersType.MEMBER_ADD -> {
                titleBar.showTitleBar(R.string.invite_new_members)
                titleBar.setRightTitle(R.string.complete)
                titleBar.setRightTextColor(R.color.app_theme_color)
                titleBar.hideLine()
                titleBar.setRightClickListener { submit(true) }
            }

            MembersType.MEMBER_DELETE -> {
                titleBar.showTitleBar(R.string.remove_members)
                titleBar.setRightTitle(R.string.remove)
                titleBar.setRightTextColor(R.color.red)
                titleBar.hideLine()
                titleBar.setRightClickListener { submit(false) }
            }

            else -> {}
        }


        binding.searchView.setHint(mActivity.getString(R.string.search_users))
        // Each search query goes to the fragment; its callback runs UserListCallback with 0.
        binding.searchView.setCallback { fragment?.search(it) { UserListCallback(this, 0).invoke() } }

        // The fragment shares this same GroupMembersIntent object, so it knows the group and the
        // mode.
        fragment = UserListFragment().apply {
            this.membersIntent = this@UserListActivity.membersIntent
        }

        val fragmentList = arrayListOf<Fragment>().apply {
            add(fragment!!)
        }

        // The limit equals the page count, which is 1 here, so the only page is kept alive.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.adapter =
            TabViewPagerAdapter(supportFragmentManager, fragmentList, null)

        binding.viewPager.currentItem = 0
    }
}
