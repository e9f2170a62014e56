/*
 * Shows the stored wallets as accounts and either switches the current account or, in edit mode,
 * marks other accounts for deletion. loadWallets turns RmWallet rows from Realm into walletList,
 * and the inner adapter binds each row with the user centre info for its userId. The click
 * handler, refreshEditMode and onBindViewHolder share editMode and selectedWallets, and all three
 * treat the current user's row as unselectable. A switch stores the userId, moves the Realm
 * `select` flag to the clicked address, and after 500 ms runs ActionDispatcher with code 11.
 */
package io.token.talk.mine.account

import android.content.Context
import androidx.camera.core.featuregroup.ActionDispatcher
import app.mine.actions.SwitchAccountAction
import app.mine.actions.SwitchAccountViewAction
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.app.common.utils.animBtmToTopShow
import com.app.common.utils.animTopToBtmHide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.realm.Sort
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.TTUtils
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivitySwitchAccountBinding

@Route(path = "/mine/SwitchAccountActivity")
class SwitchAccountActivity : BaseActivity<ActivitySwitchAccountBinding>() {

    /**
     * Flipped by the title bar's right button and read during binding to show or hide the
     * checkboxes.
     */
    var editMode = false
    val itemAdapter by lazy { SwitchAccountItemAdapter() }
    private val adapterHelper by lazy { QuickAdapterHelper.Builder(itemAdapter).build() }

    /**
     * This stays null unless it is assigned, and the safe calls in refreshEditMode then skip it.
     */
    var manageHint: TextView? = null
    private var walletList = ArrayList<Wallet>()
    /**
     * Entries are matched by walletId through indexOfSelected, not by object equality.
     */
    val selectedWallets = ArrayList<Wallet>()

    override fun getViewBind(inflater: LayoutInflater): ActivitySwitchAccountBinding {
        return ActivitySwitchAccountBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.apply {
            showTitleBar(mActivity.getString(R.string.switch_account))
            setLeftClickListener { finish() }
            setRightTextColor(R.color.color_theme1)
            setRightTitle(mActivity.getString(R.string.management))
            setRightClickListener {
                editMode = !editMode
                refreshEditMode()
            }
        }

        // Confirm, then the identity check, then the delete (SwitchAccountAction 4 -> 5 -> 0).
        binding.llDelete.onClick { SwitchAccountAction(this, 4)() }

        binding.listRv.run {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = adapterHelper.adapter
        }
        // The footer is appended after the wallet rows by the helper, and its binding is delegated
        // to SwitchAccountViewAction with code 1.
        val footerAdapter = FooterAdapter(0)
        footerAdapter.layoutId = R.layout.foot_btn
        footerAdapter.binder = { SwitchAccountViewAction(this, 1)(it) }
        adapterHelper.addAfterAdapter(footerAdapter)
        itemAdapter.animationEnable = false
        itemAdapter.setOnItemClickListener { _, _, pos ->
            itemAdapter.getItem(pos)?.apply {
                val userId = userId
                // Clicking the current account does nothing in either mode.
                if (SpTokenTalkUtils.getUserId() == userId) return@setOnItemClickListener
                if (editMode) {
                    val index = indexOfSelected(this)
                    if (index >= 0) {
                        selectedWallets.removeAt(index)
                    } else {
                        selectedWallets.add(this)
                    }
                    // Setting the same item back at pos makes the adapter rebind that row, so
                    // ivSelect shows the new selection state.
                    itemAdapter[pos] = this
                } else {
                    SpUtils.getInstance().putValue(userId, "user_id")
                    // All rows are rebound because the check mark compares each row with
                    // SpTokenTalkUtils.getUserId().
                    itemAdapter.notifyDataSetChanged()
                    val repository = WalletRepository.getInstance()
                    val address = address
                    // These are two separate transactions: the first clears `select` on every
                    // wallet, and the second sets it on rows matching the address. If no row
                    // matches, no wallet is left selected.
                    repository.runTransaction { realm ->
                        realm.where(RmWallet::class.java).findAll().setBoolean("select", false)
                    }
                    repository.runTransaction { realm ->
                        realm.where(RmWallet::class.java).equalTo("address", address).findAll()
                            .setBoolean("select", true)
                    }
                    // The dispatch runs 500 ms later and receives the clicked wallet together with
                    // code 11.
                    TimerCountdownFinishLifecycle(tag, mActivity, 500L) {
                        ActionDispatcher(this@apply, 11)()
                    }.start()
                }
            }
        }
        loadWallets()
    }

    /**
     * The hint is hidden with INVISIBLE so that it keeps its space. walletList is resubmitted so
     * every row rebinds with checkboxes shown or hidden. selectedWallets is not cleared when edit
     * mode ends.
     */
    fun refreshEditMode() {
        if (editMode) {
            titleBar.apply {
                setRightTextColor(R.color.app_theme_color)
                setRightTitle(mActivity.getString(R.string.complete))
            }
            binding.llDelete.animBtmToTopShow(200L) {}
            manageHint?.visibility = View.INVISIBLE
        } else {
            titleBar.apply {
                setRightTextColor(R.color.color_theme1)
                setRightTitle(mActivity.getString(R.string.management))
            }
            binding.llDelete.animTopToBtmHide(200L) {}
            manageHint?.visibility = View.VISIBLE
        }
        itemAdapter.submitList(walletList)
    }

    fun loadWallets() {
        val repository: BaseRepository = WalletRepository.getInstance()
        val list = ArrayList<Wallet>()
        val query = repository.getRealm().where(RmWallet::class.java)
        // The highest id comes first, and rows that Wallet.fromRmWallet turns into null are skipped.
        query.sort("id", Sort.DESCENDING)
        for (rmWallet in query.findAll()) {
            val wallet = Wallet.fromRmWallet(rmWallet)
            if (wallet != null) {
                list.add(wallet)
            }
        }
        // The selection is not pruned here, so entries for wallets that no longer load stay in
        // selectedWallets.
        walletList = list
        itemAdapter.submitList(walletList)
    }

    inner class SwitchAccountItemAdapter :
        BaseQuickAdapter<Wallet, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_switch_account, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Wallet?
        ) {
            // User info is looked up on every bind, and a null result leaves the avatar on its
            // placeholder and the name empty.
            val userInfo = TTUtils.loadUserCenterInfo(item?.userId)
            ImageLoadUtils.loadSized(
                mActivity,
                userInfo?.avatar,
                holder.getView<ImageView>(R.id.rivAvatar),
                R.mipmap.icon_avatar,
                DisplayUtils.dp2px(44f)
            )
            holder.setText(R.id.tvName, userInfo?.username)
            holder.setText(R.id.tvAddress, item?.address)
            // 是否选中
            val isSelect = SpTokenTalkUtils.getUserId() == item?.userId
            if (isSelect) {
                holder.setVisible(R.id.ivChoice, true)
            } else {
                // INVISIBLE keeps the mark's space, unlike the GONE used for ivSelect.
                holder.getView<View>(R.id.ivChoice).visibility = View.INVISIBLE
            }
            // 选择管理
            holder.getView<ImageView>(R.id.ivSelect).apply {
                // This mirrors the click guard, so the current account never shows a checkbox.
                visibility = if (editMode && !isSelect) View.VISIBLE else View.GONE
                isSelected = indexOfSelected(item) >= 0
            }
        }
    }

    // position of the wallet in the selection, -1 when it is not selected
    fun indexOfSelected(wallet: Wallet?): Int {
        // With a selection of [walletId 7, walletId 9], a wallet with walletId 9 returns 1, and a
        // null wallet returns -1.
        return selectedWallets.indexOfFirst { wallet != null && it.walletId == wallet.walletId }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the event's key code is checked here, not the keyCode parameter.
        if (KeyEvent.KEYCODE_BACK == event.keyCode) SwitchAccountAction(this, 3)()
        // Every key returns false, so this method never reports a key as consumed.
        return false
    }
}
