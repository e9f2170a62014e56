package io.token.talk.base.business.etx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SlidingTabLayout
import io.token.talk.base.business.network.entity.ImageEntity
import io.token.talk.base.business.picture.PictureSelector

/**
 * Shows the fragments as pages, in order.
 */
fun ViewPager2.bindFragments(activity: FragmentActivity, fragments: List<Fragment>) {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}

/** Same as bindFragments. */
fun ViewPager2.setup(activity: FragmentActivity, fragments: List<Fragment>) = bindFragments(activity, fragments)

/** Same as bindFragments. */
fun ViewPager2.setupPager(activity: FragmentActivity, fragments: List<Fragment>) = bindFragments(activity, fragments)

/**
 * Shows the fragments as pages of viewPager under these tab titles (same order) and selects index.
 */
fun SlidingTabLayout.setupTabs(fm: FragmentManager, index: Int, viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>) {
    viewPager.adapter = object : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
    setViewPager(viewPager, titles.toTypedArray())
    setCurrentTab(index)
}

/**
 * Opens the full-screen image preview at the given position.
 */
fun List<ImageEntity>.goImageActivity(position: Int) {
    PictureSelector.previewPaths(position, map { it.url })
}
