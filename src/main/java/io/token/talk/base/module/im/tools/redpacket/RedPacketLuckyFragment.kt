package io.token.talk.base.module.im.tools.redpacket

import android.graphics.Rect
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.alibaba.android.arouter.utils.TextUtils
import com.app.common.etx.onClick
import com.app.common.utils.InputFilterEnCh
import com.app.common.utils.InputFilterMinMax

import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.etx.onTextChangedListener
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
     * Set in updateSubmitState. The submit click reads it to choose between funding and creating
     * the packet.
     */
    private var insufficient = false
    private var gid = ""
    private var peopleCount = 0
    private var selectedAsset: FundingAssetItem? = null

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRedPacketLuckyBinding {
        return FragmentRedPacketLuckyBinding.inflate(inflater, container, false)
    }

    private fun updateSubmitState() {
        try {
            val balance = binding.etBalance.textOf()
            val size = binding.etCount.textOf()
            // BigDecimal("") throws on empty or non-numeric text. The catch then skips the rest,
            // so the button state stays as it was.
            val money = BigDecimal(balance).let {
                BigDecimalUtils.truncateDecimals(it, 3)
            }
            binding.tvAllAmount.text = money
            // Enabled needs an amount, a count and a chosen asset. An insufficient balance leaves
            // it enabled so the tap leads to funding.
            binding.tvSubmit.isEnabled = !TextUtils.isEmpty(balance) && !TextUtils.isEmpty(size)
                    && selectedAsset != null
            // With no asset or no amount the limit is 0.0, so any positive entry counts as
            // insufficient.
            insufficient = balance.toDouble() > selectedAsset?.amount?.toDouble() ?: 0.0
            if (insufficient) {
                binding.tvSubmit.text = mActivity.getString(R.string.balance_insufficient_recharge)
            } else {
                binding.tvSubmit.text = mActivity.getString(R.string.put_money)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        gid = arguments?.getString("gid") ?: ""
        // getInt returns 0 when the key is missing.
        peopleCount = arguments?.getInt("peopleCount") ?: 0
        binding.tvSubmit.isEnabled = false
        // The amount is limited to the range 0.001 to 1e8.
        binding.etBalance.filters = arrayOf(InputFilterMinMax(0.001f, 1.0E8f))
        binding.etRemarks.filters = arrayOf(InputFilterEnCh(32, 16, 24) {})
        binding.tvGroupContent.text = mActivity.getString(R.string.members_count, peopleCount.toString())
        binding.etBalance.hint = mActivity.getString(R.string.please_enter_quantity)
        binding.etBalance.onTextChangedListener {
            updateSubmitState()
        }
        binding.etCount.onTextChangedListener {
            updateSubmitState()
        }
        binding.etBalance.onTextChangedListener {
            updateSubmitState()
        }

        onClick(binding.rlTokenChoice) {
            // The chosen token comes back to the host activity under REQUEST_CODE_TOKEN_SELECT.
            PacketSelectTokenActivity.start(activity, LuckyMoneyManager.REQUEST_CODE_TOKEN_SELECT)
        }
        onClick(binding.tvSubmit) {
            if (insufficient) {
                //余额不足：要充值
                ARouterTest.goFunding(disable = true, callback = {
                    ToastUtils.showToast(R.string.insufficient_fund)
                })
                return@onClick
            }
            //下一步：输入支付密码 创建红包
            LuckyMoneyManager.createPacketFinish(
                mActivity,
                1,
                binding.etBalance.textOf(),
                selectedAsset?.asset?.type ?: "",
                binding.etRemarks.text.trimEnd().isEmpty().let {
                    // A blank or whitespace-only remark is sent as the field's hint text.
                    if (it) {
                        binding.etRemarks.hint
                    } else {
                        binding.etRemarks.text.trimEnd().toString()
                    }
                },
                gid,
                null
            ) {
                // The whole creation screen closes once the packet is created.
                mActivity.finish()
            }
        }
    }

    override fun lazyInit() {
        binding.root.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    this@apply.getWindowVisibleDisplayFrame(r)
                    val screenHeight = this@apply.height
                    // The keyboard counts as open when the hidden height is over a third of the
                    // root height. For example, with height 1800 and a visible frame of 1000, 800
                    // > 600, so the bottom tip hides.
                    if ((screenHeight - (r.bottom - r.top)).toFloat() > (screenHeight / 3).toFloat()) {
                        //键盘弹出，隐藏底部固定View
                        binding.rlBottomTip.visibility = View.GONE
                    } else {
                        binding.rlBottomTip.visibility = View.VISIBLE
                    }
                }
            })
        }
    }
}
