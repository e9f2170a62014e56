package com.app.common.etx

import androidx.viewpager.widget.ViewPager

/**
 * Calls onSelected with the new page and onStateChanged with each scroll state.
 */
fun ViewPager.setPageChangeListener(onSelected: (Int) -> Unit, onStateChanged: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = onSelected(position)
        override fun onPageScrollStateChanged(state: Int) = onStateChanged(state)
    })
}
