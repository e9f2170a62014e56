/*
 * Feeds a fixed fragment list to a pager, with optional tab titles matched to pages by index.
 */
package com.app.common.widget.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabViewPagerAdapter(fragmentManager: FragmentManager, private val mFragments: List<Any?>, private val titles: ArrayList<String>?) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position] as Fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        if (titles == null) return ""
        // Pages past the end of titles, or every page when titles is null, get an empty title.
        return if (titles.size > position) {
            titles[position].toString()
        } else {
            ""
        }
    }
}
