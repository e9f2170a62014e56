/*
 * Adapts ViewPager page-change events to two dispatchers: the selected page index goes to
 * pageSelected and the new scroll state goes to scrollStateChanged.
 */
package com.app.common.etx

import androidx.viewpager.widget.ViewPager
import app.callback.CallbackDispatcher
import app.callback.LambdaDispatcher

class PageChangeListener(
    val pageSelected: LambdaDispatcher,
    val scrollStateChanged: CallbackDispatcher
) : ViewPager.OnPageChangeListener {
    /**
     * Scroll progress is dropped, so neither dispatcher hears offsets.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        pageSelected.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollStateChanged.invoke(state)
    }
}
