/*
 * Ordinary red packet form: the per-packet amount times the packet count gives the total. The
 * total is shown and compared with the chosen asset's balance to set the submit button's state and
 * label. initView reads gid and peopleCount from the arguments, sets input filters, and passes
 * text and click events to handler objects from app.redpacket, which are told apart by integer
 * codes. The public fields are the state that those handlers and updateTotalAmount share. Submit
 * stays disabled until both fields are filled and asset is non-null.
 */
package io.token.talk.base.module.im.tools.redpacket

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.utils.TextUtils
import com.app.common.etx.onClick
import com.app.common.utils.InputFilterEnCh
import com.app.common.utils.InputFilterMinMax
import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseFragment
import androidx.core.widget.doAfterTextChanged
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.databinding.FragmentRedPacketOrdinaryBinding
import app.redpacket.BottomTipLayoutListener
import app.redpacket.AdapterCallbacks
import app.redpacket.RedPacketOrdinaryClickHandler
import app.redpacket.RedPacketOrdinaryEventHandler
import java.math.BigDecimal

// Ordinary Red Packet Panel Fragment

class RedPacketOrdinaryFragment : BaseFragment<FragmentRedPacketOrdinaryBinding>() {

    /**
     * Set only by updateTotalAmount; true when the total is greater than the asset balance.
     */
    var insufficientBalance = false // Insufficient Balance

    var asset: FundingAssetItem? = null

    var gid = ""

    var peopleCount = 0 // Number of Red Packet Members in Group

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRedPacketOrdinaryBinding =
        FragmentRedPacketOrdinaryBinding.inflate(inflater, container, false)

    /** Update total amount display */
    fun updateTotalAmount() {
        // Empty or non-numeric text makes toBigDecimal throw, so control lands in the catch and
        // submit is disabled, for example when the count is left blank.
        try {
            val ps = binding.etBalance.textOf()
            val nu = binding.etCount.textOf()
            val total = ps.toBigDecimal().multiply(nu.toBigDecimal())
            binding.tvAllAmount.text = BigDecimalUtils.truncateDecimals(total, 3)
            binding.tvSubmit.isEnabled = !TextUtils.isEmpty(ps) && !TextUtils.isEmpty(nu) && asset != null
            // With no asset the balance counts as zero, so any positive total is insufficient. For
            // example, 0.5 × 3 = 1.5 against a balance of 1 switches the label to the recharge
            // text while the button stays enabled.
            insufficientBalance = total > (asset?.amount?.toBigDecimal() ?: BigDecimal.ZERO)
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
        // getInt yields 0 when the key is missing.
        peopleCount = arguments?.getInt("peopleCount") ?: 0
        binding.tvSubmit.isEnabled = false
        binding.etRemarks.filters = arrayOf<InputFilter>(InputFilterEnCh(32, 16, 24, AdapterCallbacks(0)))
        // Amount input is bounded between 0.001 and 100000000.
        binding.etBalance.filters = arrayOf<InputFilter>(InputFilterMinMax(0.001f, 1_0000_0000f))

        // Show number of group members
        binding.tvGroupContent.text = mActivity.getString(R.string.members_count, peopleCount.toString())

        // Change hint text
        binding.etBalance.hint = mActivity.getString(R.string.please_enter_quantity)

        // Both fields share one handler class, told apart by the codes 1 and 2.
        binding.etBalance.doAfterTextChanged(RedPacketOrdinaryEventHandler(this, 1))
        binding.etCount.doAfterTextChanged(RedPacketOrdinaryEventHandler(this, 2))

        binding.rlTokenChoice.onClick(RedPacketOrdinaryClickHandler(this, 2))
        binding.tvSubmit.onClick(RedPacketOrdinaryClickHandler(this, 3))
    }

    override fun lazyInit() {
        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(
            BottomTipLayoutListener(root, this, 1)
        )
    }

    companion object
}
