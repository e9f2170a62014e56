/*
 * Builds the form for sending a lucky red packet to a group: an amount, a count and remarks, plus
 * a token choice and a submit button. initView reads gid and peopleCount from the arguments and
 * sets the input filters. It also hands text changes and clicks to handlers from app.redpacket,
 * giving each one this fragment and a number. updateTotalAmount recomputes the shown total, the
 * button's enabled state and label, and insufficientBalance.
 */
package io.token.talk.base.module.im.tools.redpacket

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import app.redpacket.AdapterCallbacks
import app.redpacket.BottomTipLayoutListener
import app.redpacket.RedPacketLuckyClickHandler
import app.redpacket.RedPacketLuckyEventHandler

import com.alibaba.android.arouter.utils.TextUtils
import com.app.common.etx.onClick
import com.app.common.utils.InputFilterEnCh
import com.app.common.utils.InputFilterMinMax

import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.databinding.FragmentRedPacketLuckyBinding

import java.math.BigDecimal

/**
 * @describe: 拼手气红包
 **/
@Suppress("DEPRECATION")
class RedPacketLuckyFragment : BaseFragment<FragmentRedPacketLuckyBinding>() {

    companion object

    /**
     * Set in updateTotalAmount. The submit click reads it to choose between funding and creating
     * the packet.
     */
    var insufficientBalance = false
    /**
     * Empty when the "gid" argument is missing.
     */
    var gid = ""
    private var peopleCount = 0
    var asset: FundingAssetItem? = null

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRedPacketLuckyBinding {
        return FragmentRedPacketLuckyBinding.inflate(inflater, container, false)
    }

    /**
     * Reads both fields, and the catch disables submit on any failure. For example, an amount of
     * "5" against an asset amount of 3 sets insufficientBalance to true and shows the recharge
     * label. With no asset the comparison is against 0.0, so any positive amount counts as
     * insufficient.
     */
    fun updateTotalAmount() {
        try {
            val balance = binding.etBalance.textOf()
            val size = binding.etCount.textOf()
            // BigDecimal("") throws on empty or non-numeric text. The catch then skips the rest
            // and disables the button.
            val money = BigDecimal(balance).let {
                BigDecimalUtils.truncateDecimals(it, 3)
            }
            binding.tvAllAmount.text = money
            // Enabled only when both fields are non-empty and asset is non-null.
            binding.tvSubmit.isEnabled = !TextUtils.isEmpty(balance) && !TextUtils.isEmpty(size)
                    && asset != null
            insufficientBalance = balance.toDouble() > asset?.amount?.toDouble() ?: 0.0
            if (insufficientBalance) {
                binding.tvSubmit.text = mActivity.getString(R.string.balance_insufficient_recharge)
            } else {
                binding.tvSubmit.text = mActivity.getString(R.string.put_money)
            }
        } catch (e: Exception) {
            binding.tvSubmit.isEnabled = false
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        gid = arguments?.getString("gid") ?: ""
        // A missing argument gives 0, which is then shown as the member count.
        peopleCount = arguments?.getInt("peopleCount") ?: 0
        binding.tvSubmit.isEnabled = false
        // Assigning filters replaces any set in the layout, and the range passed is 0.001 to
        // 1.0E8.
        binding.etBalance.filters = arrayOf(InputFilterMinMax(0.001f, 1.0E8f))
        binding.etRemarks.filters = arrayOf(InputFilterEnCh(32, 16, 24, AdapterCallbacks(0)))
        binding.tvGroupContent.text = mActivity.getString(R.string.members_count, peopleCount.toString())
        binding.etBalance.hint = mActivity.getString(R.string.please_enter_quantity)
        binding.etBalance.doAfterTextChanged(RedPacketLuckyEventHandler(this, 2))
        binding.etCount.doAfterTextChanged(RedPacketLuckyEventHandler(this, 3))

        binding.rlTokenChoice.onClick(RedPacketLuckyClickHandler(this, 2))
        binding.tvSubmit.onClick(RedPacketLuckyClickHandler(this, 3))
    }

    override fun lazyInit() {
        val root = binding.root
        // The listener fires on every layout pass of the root and is not removed here.
        root.viewTreeObserver.addOnGlobalLayoutListener(BottomTipLayoutListener(root, this, 0))
    }
}
