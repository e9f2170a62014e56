/*
 * Shows the receive address of one chain. The title holds the chain name in a blue font tag, the
 * restriction text uses the chain name from AppCacheManager, and the address appears in two views.
 * initView reads the "addressItem" argument and shows the default view before binding any item.
 * bindData can be called before the view exists. In that case it starts a 150 ms countdown tied to
 * the fragment's lifecycle, which invokes AddressInfoAction with mode 1 instead of binding.
 */
package io.token.talk.base.module.dialog.receive

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.UiUpdateRunnable
import app.dialog.callback.DismissAction
import app.wallet.receive.AddressInfoAction
import com.app.common.etx.setOnClick
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.FragmentAddressInfoBinding

class AddressInfoFragment : BaseFragment<FragmentAddressInfoBinding>() {

    companion object {}

    private var addressItem: AddressItem? = null

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressInfoBinding {
        return FragmentAddressInfoBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        setBackgroundColor(R.color.color_theme8)
        // Same API 33 split as for typed Serializable reads; a failed or wrong-typed read leaves
        // addressItem null, so no binding happens.
        addressItem = try {
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("addressItem", AddressItem::class.java)
                } else {
                    it.getSerializable("addressItem") as? AddressItem
                }
            }
        } catch (e: Exception) {
            null
        }
        showDefaultView()
        addressItem?.let { bindData(it) }
    }

    override fun lazyInit() {
    }

    fun bindData(addressItem: AddressItem?) {
        // Views are touched only after initialisation; otherwise the binding is deferred through
        // the countdown in the else branch.
        if (isViewInitiated) {
            binding.tvTitle.text = Html.fromHtml(
                mActivity.getString(
                    R.string.receive_address_title,
                    "<font color='#0077FF'>${addressItem?.chainName}</font>"
                ), Html.FROM_HTML_MODE_LEGACY
            )
            // A null chainId looks up chain 1L.
            val chains = AppCacheManager.getInstance().getChain(addressItem?.chainId ?: 1L)
            binding.tvContent.text = mActivity.getString(R.string.address_restriction, chains?.name)
            binding.tvAddress.text = addressItem?.address
            binding.tvShowAddress.text = addressItem?.address
            // 拷贝地址
            binding.llAddress.setOnClick { AddressInfoAction(this, addressItem, 0).invoke() }
            // 保存图片
            binding.tvSavePicture.setOnClick { DismissAction(this, 4).invoke() }
            // 生成二维码
            binding.ivQrCode.post(UiUpdateRunnable(8, addressItem, this))
        } else {
            // The countdown is created with TAG and this fragment, so it runs under the fragment's
            // lifecycle.
            TimerCountdownFinishLifecycle(TAG, this, 150L) { AddressInfoAction(this, addressItem, 1).invoke() }.start()
        }
    }
}
