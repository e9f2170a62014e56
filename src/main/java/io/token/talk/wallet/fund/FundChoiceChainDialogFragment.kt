/*
 * A bottom-sheet dialog, 3/4 of the screen tall, that lists the chains returned by
 * HttpChainRequest.fundingOptions. Picking a chain whose id differs from selectedChainId stores
 * the new id, reports the item through onChainSelected and dismisses the dialog. Rows show an icon
 * from the locally stored chain with the same id, and a selected indicator on the row matching
 * selectedChainId. The progress view is shown before the request and hidden on success and on both
 * failure paths.
 */
package io.token.talk.wallet.fund

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView

import io.token.talk.base.business.network.entity.wallet.FundOptionsChains
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentChoiceChainBinding

class FundChoiceChainDialogFragment : BaseBottomDialogFragment<DialogFragmentChoiceChainBinding>() {

    /**
     * The caller sets this before showing the dialog to mark the current chain. With the default
     * 0, no row is marked unless a chain has id 0.
     */
    var selectedChainId: Long = 0


    //选定回调
    var onChainSelected: (FundOptionsChains) -> Unit = {}

    companion object {}

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentChoiceChainBinding =
        DialogFragmentChoiceChainBinding.inflate(inflater, container, false)


    /**
     * For example, 2400 * 3 / 4 gives 1800 px on a 2400 px display.
     */
    override fun getHeight(): Int = (DisplayUtils.getDisplayPxHeight(mActivity) * 3) / 4

    override fun initView() {
        binding.ivCloseDialog.setOnClick { dismiss() }
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = chainAdapter
        chainAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.items[position]
            // Tapping the chain that is already selected does nothing and leaves the dialog open.
            if (item.chain_id != selectedChainId) {
                // The id is stored before the callback runs and before dismissal.
                selectedChainId = item.chain_id
                onChainSelected(item)
                dismiss()
            }
        }
        binding.progress.visibility = View.VISIBLE
        // The request takes a success lambda followed by two failure lambdas with different
        // shapes, and each one hides the progress view.
        HttpChainRequest.fundingOptions(mActivity.lifecycleScope, {
            binding.progress.visibility = View.GONE
            // submitList replaces the whole item list with the response.
            chainAdapter.submitList(it)
        }, { _, _ ->
            binding.progress.visibility = View.GONE
        }, {
            binding.progress.visibility = View.GONE
        })
    }

    /**
     * Created on first access in initView. As an inner class, the adapter reads the outer
     * selectedChainId each time a row is bound.
     */
    val chainAdapter: ChainAdapter by lazy {
        ChainAdapter()
    }


    inner class ChainAdapter :
        BaseQuickAdapter<FundOptionsChains, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_choice_chain, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: FundOptionsChains?
        ) {
            // A null item leaves the holder's previous contents untouched.
            if (item == null) return
            val ivChainIcon = holder.getView<RoundedImageView>(R.id.iv_chain_icon)
            // The logo comes from the stored chain record. If no record matches chain_id, a null
            // logo is passed and default_photo serves as the placeholder.
            val rmChains = ChainsRepository.get().findChain(item.chain_id)
            ImageLoadUtils.loadPlaceholder(
                context, rmChains?.logo, ivChainIcon, R.mipmap.default_photo
            )
            holder.setText(R.id.tv_chain_name, item.chain_name)
            val ivSelected = holder.getView<AppCompatImageView>(R.id.iv_selected)
            // Both branches set visibility, so a recycled holder never keeps a stale indicator
            // from another chain.
            if (item.chain_id == selectedChainId) {
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelected.visibility = View.GONE
            }
        }

    }

}
