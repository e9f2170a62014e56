/*
 * A bottom dialog as tall as the display pages through two fixed fragments in a ViewPager2:
 * recommended users first, then recommended groups. Swiping is disabled, so pages change only
 * through setCurrentItem. A selection change on either page hides the back arrow and turns Skip
 * into Complete. Both Skip and Complete dismiss the dialog and then initialize the library SDK.
 * The back arrow and the hardware Back key return from page 1 to page 0. Otherwise the dialog
 * cannot be cancelled.
 */
package io.token.talk.main

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import app.callback.RecommendConfirmCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onDebouncedClick
import com.app.common.utils.DisplayUtils

import io.token.talk.base.business.network.entity.RecommendUser
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.AppCacheManager
import io.token.talk.main.databinding.DialogFragmentRecommendBinding

/**
 * 启动APP的时候是否显示首页推荐DialogFragment
 */
class RecommendDialogFragment : BaseBottomDialogFragment<DialogFragmentRecommendBinding>() {
    @JvmField
    var recommendFragments: MutableList<Fragment> = ArrayList()
    /**
     * The users chosen on the first page, followed together with the groups chosen on the second.
     */
    var recommendUsers: List<RecommendUser> = emptyList()
    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogFragmentRecommendBinding {
        return DialogFragmentRecommendBinding.inflate(inflater, container, false)
    }

    /**
     * Uses the full display pixel height, so the bottom sheet fills the screen.
     */
    override fun getHeight(): Int = DisplayUtils.getDisplayPxHeight(mActivity)

    override fun initView() {
        // Records in the app cache that the recommendation dialog has been shown.
        AppCacheManager.getInstance().displayRecommend = true
        binding.ivBack.onDebouncedClick {
            binding.viewPager.setCurrentItem(0, false)
        }

        // Skipping still runs initLibrarySdk, just like completing, so SDK setup happens on either
        // exit.
        binding.tvSkip.onDebouncedClick {
            dialog?.dismiss()
            AppUtil.initLibrarySdk(mActivity)
        }
        val list = ArrayList<Fragment>()
        val recommendUserFragment = RecommendUserFragment()
        // On a selection change the Skip handler is registered again with the same
        // dismiss-and-init action under the Complete label. The group page below does the same.
        recommendUserFragment.onSelectionChanged = { _ ->
            binding.ivBack.isVisible = false
            binding.tvSkip.text = mActivity.getString(R.string.recommend_complete)
            binding.tvSkip.onDebouncedClick {
                dialog?.dismiss()
                AppUtil.initLibrarySdk(mActivity)
            }
        }
        recommendUserFragment.onConfirm = RecommendConfirmCallback(this, 0)
        list.add(recommendUserFragment)
        val recommendGroupFragment = RecommendGroupFragment()
        recommendGroupFragment.onSelectionChanged = { _ ->
            binding.ivBack.isVisible = false
            binding.tvSkip.text = mActivity.getString(R.string.recommend_complete)
            binding.tvSkip.onDebouncedClick {
                dialog?.dismiss()
                AppUtil.initLibrarySdk(mActivity)
            }
        }
        recommendGroupFragment.onConfirm = RecommendConfirmCallback(this, 1)
        list.add(recommendGroupFragment)
        // 创建适配器
        val adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            // This must agree with getItemId. Ids are fragment hash codes, so an id counts as
            // present only while its fragment is still in list.
            override fun containsItem(itemId: Long): Boolean {
                for (fragment in list) {
                    if (fragment.hashCode().toLong() == itemId) {
                        return true
                    }
                }
                return false
            }

            // Returns the prebuilt instances rather than new ones, so the callbacks assigned above
            // stay attached.
            override fun createFragment(position: Int): Fragment {
                return list[position]
            }

            override fun getItemCount(): Int {
                return list.size
            }

            // A position past the end yields 0. With two items, positions 0 and 1 give the hash
            // codes of the user and group fragments.
            override fun getItemId(position: Int): Long {
                return if (list.size > position) {
                    list[position].hashCode().toLong()
                } else {
                    0
                }
            }
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.currentItem = 0
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The back arrow shows only on page 1. A later move to page 1 shows it again even
                // after a selection hid it.
                binding.ivBack.isVisible = (position == 1)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches cannot dismiss the dialog. Only Skip or Complete closes
        // it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Back is handled on key-up only. On page 1 it returns to page 0 and consumes the event.
        // On page 0 it returns false, and because the dialog is not cancelable, nothing happens.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // 处理返回按钮的逻辑
                if (binding.viewPager.currentItem == 1) {
                    binding.viewPager.setCurrentItem(0, false)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    companion object
}
