/*
 * Pager adapter over a fragment list assigned after construction; fragments must be set before the
 * pager queries it, and each entry must be a Fragment.
 */
package com.app.common.widget.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    lateinit var fragments: ArrayList<Any?>

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position] as Fragment
    }
}
