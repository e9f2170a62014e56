/*
 * Shows a bottom sheet listing every RmChains row stored in Realm and reports the chain the user
 * taps. The caller goes through show, which opens the dialog and then sets the current chain id
 * and the callback on the returned instance. The adapter reads that id to mark the current row,
 * and the click listener compares against it so that re-picking the current chain closes the sheet
 * without a callback.
 */
package io.token.talk.base.module.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView

import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentChoiceChainBinding

class ChoiceChainDialogFragment :
    BaseBottomDialogFragment<DialogFragmentChoiceChainBinding>() {

    val chainAdapter by lazy { ChainAdapter() }
    /**
     * Current chain id, set only by show. The default 0 marks no row unless a chain's id is 0.
     */
    private var selectedChainId = 0L
    /**
     * Receives the id of a newly picked chain. The default does nothing, so a dialog opened
     * without show reports nothing.
     */
    var onChainSelected: (Long) -> Unit = {}

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentChoiceChainBinding {
        return DialogFragmentChoiceChainBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.ivCloseDialog.onClick {
            dismiss()
        }
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = chainAdapter

        // Loads all chains from Realm with no filter or sort, so the rows appear in the order
        // Realm returns them.
        val data = ChainsRepository.get().getRealm().where(RmChains::class.java).findAll()
        chainAdapter.submitList(data)

        chainAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // The item is read after dismiss() from the adapter's list, which initView set.
            val chains = chainAdapter.items[position]
            // A chain whose id equals selectedChainId closes the sheet without a callback. For
            // example, with selectedChainId 1, tapping chain 1 only dismisses, while tapping chain
            // 5 calls onChainSelected(5).
            if (chains.id != selectedChainId) {
                onChainSelected.invoke(chains.id!!)
            }
        }
    }

    inner class ChainAdapter :
        BaseQuickAdapter<RmChains, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: RmChains?
        ) {
            item?.run {
                val ivIcon: RoundedImageView = holder.getView(R.id.iv_chain_icon)
                ImageLoadUtils.loadPlaceholder(
                    context,
                    logo,
                    ivIcon,
                    R.mipmap.default_photo
                )
                holder.setText(R.id.tv_chain_name, name)
                val ivSelected: AppCompatImageView = holder.getView(R.id.iv_selected)
                // The tick shows only on the row matching selectedChainId. GONE on every other row
                // clears a tick left on a recycled view.
                if (id == selectedChainId) {
                    ivSelected.visibility = View.VISIBLE
                } else {
                    ivSelected.visibility = View.GONE
                }
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_choice_chain, parent)
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            chainId: Long,
            onChainSelected: ((Long) -> Unit),
        ) {
            (BaseDialogFragment.showDialog(activity, ChoiceChainDialogFragment::class.java) as ChoiceChainDialogFragment).apply {
                // Both values go straight into this instance's fields rather than into a Bundle.
                selectedChainId = chainId
                this.onChainSelected = onChainSelected
            }
        }
    }
}
