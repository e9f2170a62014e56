/*
 * Lists one AddressItem per chain stored in the realm RmChains table, each paired with an address
 * from the cached wallet. Paging is not used: initView calls loadData(1, 100), and loadData
 * ignores both values and hands the full list to onHttpSuccess. A row click forwards the item to
 * itemClickListener. Each row shows the chain logo at 44dp, the name, the address, and QR and copy
 * icons.
 */
package io.token.talk.base.module.dialog.receive

import android.widget.ImageView
import app.wallet.receive.AddressListAction
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.base.pull.BaseListPullLoadFragment
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.business.wallet.WalletHelper
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R

/**
 * @class AddressListFragment
 * @description: 地址列表
 */
class AddressListFragment : BaseListPullLoadFragment<AddressItem>() {

    /**
     * Defaults to a no-op, so clicks do nothing until a host assigns a listener.
     */
    var itemClickListener: ((AddressItem) -> Unit) = {}

    companion object {}

    override fun getItemLayout(): Int = R.layout.item_dialog_address_list

    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.color_theme8)
        loadData(1, 100)
    }

    override fun onAdapterItemClick(position: Int, item: AddressItem) {
        super.onAdapterItemClick(position, item)
        itemClickListener.invoke(item)
    }

    override fun animationEnable(): Boolean = false

    /**
     * Reads every stored chain synchronously and reports it as one successful load.
     */
    override fun loadData(page: Int, pageSize: Int) {
        // 加载链列表
        val chainList = mutableListOf<AddressItem>()
        ChainsRepository.get().getRealm().where(RmChains::class.java).findAll().forEach {
            // The wallet is fetched again on each loop iteration.
            val wallet = AppCacheManager.getInstance().getWallet()
            // A chain of type "solana" uses solAddress. Chain id 195 uses imToken from a wallet
            // restored from the mnemonic, which redoes the restore on every load. All other chains
            // use the wallet's address.
            val address = when {
                it.type == "solana" -> wallet?.solAddress
                it.id == 195L -> wallet?.let { w -> WalletHelper.restoreWallet(w.mnemonic).imToken }
                else -> wallet?.address
            }
            chainList.add(AddressItem(it.id, "${it.logo}", "${it.name}", "$address"))
        }
        onHttpSuccess(chainList)
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: AddressItem?) {
        ImageLoadUtils.loadSized(
            mActivity,
            item?.chainLogo,
            holder.getView<ImageView>(R.id.rivIcon),
            R.mipmap.default_photo,
            DisplayUtils.dp2px(44f)
        )
        holder.setText(R.id.tvName, item?.chainName)
        holder.setText(R.id.tvAddress, item?.address)
        // The QR icon passes (item, this) and the copy icon passes (this, item); the argument
        // order selects a different AddressListAction constructor.
        holder.getView<ImageView>(R.id.ivQrcode).setOnClick { AddressListAction(item, this).invoke() }
        // 复制地址
        holder.getView<ImageView>(R.id.ivCopy).setOnClick { AddressListAction(this, item).invoke() }
    }
}
