/*
 * Shows a bottom-sheet dialog with a two-page pager: page 0 is an address list and page 1 is an
 * address-info page built from the AddressItem passed to show(). The item goes from the companion
 * show() into the fragment arguments under "address". initView reads it back and forwards it to
 * AddressInfoFragment under "addressItem". When an item is given, the dialog opens on page 1.
 * Otherwise page changes toggle the back arrow, and both the arrow and the hardware back key
 * return to page 0. Swiping is disabled, so pages change only from code.
 */
package io.token.talk.base.module.dialog.receive

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick
import com.app.common.utils.DisplayUtils
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentReceiveBinding
import okio.DispatchingFunction

class ReceiveDialogFragment : BaseBottomDialogFragment<DialogFragmentReceiveBinding>() {


    /**
     * 数据体
     */
    var addressItem: AddressItem? = null

    /**
     * Assigned in initView before the pager is built; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var mAddressInfoFragment: AddressInfoFragment

    /**
     * Gates the hardware back handling set in onStart; back moves the pager only while this is
     * true.
     */
    var initialized = false


    companion object {
        fun show(activity: FragmentActivity, addressItem: AddressItem?) {
            val args = Bundle()
            // This key must match the one read in initView.
            args.putSerializable("address", addressItem)
            showDialog(activity, ReceiveDialogFragment::class.java, args)
        }
    }

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentReceiveBinding {
        return DialogFragmentReceiveBinding.inflate(inflater, container, false)
    }

    override fun getHeight(): Int {
        // Five sixths of the screen height in pixels; for example, 2400 px gives 2000.
        return DisplayUtils.getDisplayPxHeight(mActivity) * 5 / 6
    }

    override fun initView() {
        // Any exception while reading the argument leaves addressItem null, which makes the dialog
        // start on the list page. API 33+ uses the typed overload, and older versions cast with
        // as?, so a value of another type also gives null.
        addressItem = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("address", AddressItem::class.java)
            } else {
                arguments?.getSerializable("address") as? AddressItem
            }
        } catch (e: Exception) {
            null
        }

        val infoArgs = Bundle()
        // The info page reads this under "addressItem", not the dialog's own "address" key; a null
        // item is stored as well.
        infoArgs.putSerializable("addressItem", addressItem)
        mAddressInfoFragment = AddressInfoFragment()
        mAddressInfoFragment.arguments = infoArgs

        binding.tvTitle.text = mActivity.getString(R.string.receive)
        binding.ivBack onClick {
            // A tap on a hidden arrow does nothing.
            if (binding.ivBack.isVisible) {
                binding.viewPager.currentItem = 0
                binding.ivBack.isVisible = false
            }
        }
        binding.ivCloseDialog onClick {
            dismiss()
        }

        val fragments = arrayListOf<Fragment>().apply {
            add(AddressListFragment().apply {
                itemClickListener = { DispatchingFunction(this@ReceiveDialogFragment, 18)(it) }
            })
            // Uses the same instance as mAddressInfoFragment, so bindData updates the page
            // that is shown.
            add(mAddressInfoFragment)
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            // Hash codes serve as stable IDs so that containsItem can match them; a position past
            // the list gives 0.
            override fun getItemId(position: Int): Long {
                return if (fragments.size > position) fragments[position].hashCode().toLong() else 0
            }

            // Scans the fragment list so that FragmentStateAdapter can tell whether a saved page
            // still exists.
            override fun containsItem(itemId: Long): Boolean {
                fragments.forEach {
                    if (it.hashCode().toLong() == itemId) return true
                }
                return false
            }
        }
        binding.viewPager.isUserInputEnabled = false

        // With an item given, the list page is skipped and the info page shows first.
        if (addressItem != null) {
            binding.viewPager.currentItem = 1
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The arrow is toggled only when no item was given; it shows on page 1 and hides
                // on page 0.
                if (addressItem == null) {
                    binding.ivBack.isVisible = position == 1
                }
            }
        })
    }


    override fun onStart() {
        super.onStart()
        // Back presses and outside touches do not cancel the dialog, so it closes only through
        // dismiss, for example from the close button.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Consumes only the back key's ACTION_UP, and only when initialized is true and the arrow
        // is visible; it then returns to page 0 and hides the arrow. In every other case it
        // returns false.
        dialog?.setOnKeyListener OnKeyListener@{ _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && (event!!.action == KeyEvent.ACTION_UP) && initialized) {
                if (binding.ivBack.isVisible) {
                    binding.viewPager.currentItem = 0
                    binding.ivBack.isVisible = false
                    return@OnKeyListener true
                }

            }
            return@OnKeyListener false
        }
    }


}
