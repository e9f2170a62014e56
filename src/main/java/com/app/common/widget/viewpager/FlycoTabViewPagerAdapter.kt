/*
 * Pager adapter that reports an empty title for every page, while its page count and page lookups
 * throw NullPointerException.
 */
package com.app.common.widget.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FlycoTabViewPagerAdapter protected constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        throw NullPointerException()
    }

    override fun getItem(position: Int): Fragment {
        throw NullPointerException()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
