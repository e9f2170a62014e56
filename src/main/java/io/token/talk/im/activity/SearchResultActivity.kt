/*
 * Shows the users found for a keyword. It titles the screen with the users string and puts a
 * single SearchUserFragment into the view pager. The keyword extra, or an empty string, is set on
 * the fragment before the pager adapter receives it.
 */
package io.token.talk.im.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.widget.viewpager.TabViewPagerAdapter
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.im.R
import io.token.talk.im.databinding.ActivitySearchResultBinding
import io.token.talk.im.fragment.SearchUserFragment

/**
 * All users found for a keyword (the search screen's "Users" and "More"). Extra: keyword.
 */
@Route(path = "/talk/SearchResultActivity")
class SearchResultActivity : BaseActivity<ActivitySearchResultBinding>() {

    override fun getViewBind(inflater: LayoutInflater) = ActivitySearchResultBinding.inflate(inflater)

    override fun initView() {
        titleBar.showTitleBar(getString(R.string.users))
        // The keyword is assigned during apply, before the fragment is attached.
        val users = SearchUserFragment().apply { keyword = intent.getStringExtra("keyword").orEmpty() }
        // Passes a one-element list, so the pager has exactly one page.
        binding.viewPager.adapter = TabViewPagerAdapter(supportFragmentManager, listOf(users), null)
    }
}
