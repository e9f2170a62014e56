/*
 * Shows a bottom-sheet dialog where the user confirms or cancels a payment order taken from an
 * authorization link. The companion show() takes the order number from the link's path and fetches
 * the order from the open-API server. It then passes the result to MomentActionHandler along with
 * the callbacks. initView reads the order that show() cached, fills the header and a title/content
 * list whose first rows depend on the order type, and sends cancel and confirm to
 * PaymentDialogAction. buildUrl builds the redirect address, with the order number and outcome as
 * query parameters.
 */
package io.token.talk.base.module.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.callback.PaymentDialogAction
import app.moment.MomentActionHandler
import com.alibaba.fastjson.TypeReference
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.logger.LogUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.OrderInfo
import io.token.talk.base.business.network.request.TTHttpRequest
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.databinding.DialogFragmentLoginAuthorizationBinding

class LoginAuthorizationDialogFragment : BaseBottomDialogFragment<DialogFragmentLoginAuthorizationBinding>() {

    /**
     * Read from the "orderNo" argument in initView and used in both the redirect query and the
     * order-number row; a null value appears in both as the text "null".
     */
    @JvmField
    var orderNo: String? = null
    @JvmField
    var orderInfo: OrderInfo? = null
    @JvmField
    var onFinishCallback: (() -> Unit)? = null
    /**
     * Defaults to a no-op, so it can be called without a null check, while onFinishCallback stays
     * nullable.
     */
    @JvmField
    var onSuccessCallback: (Any?) -> Unit = {}


    private var adapter: ItemAdapter? = null
    /**
     * Base for buildUrl, set in initView from the order's redirect_uri; if that is null,
     * toString() turns it into the text "null".
     */
    private var redirectUri: String = ""
    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentLoginAuthorizationBinding {
        return DialogFragmentLoginAuthorizationBinding.inflate(inflater, container, false)
    }

    /**
     * The separator depends on whether the base already has a query, so the result has exactly one
     * "?". For example, base "cb?x=1", orderNo "P1", command "confirm" and code 0 give
     * "cb?x=1&order_no=P1&action=confirm&code=0".
     */
    fun buildUrl(code: Int, command: String, errorMsg: String?, orderStatus: String?):String{
        val sb = StringBuilder(redirectUri)
        if (redirectUri.contains("?")){
            sb.append("&")
        }else{
            sb.append("?")
        }
        sb.append("order_no=$orderNo")
        sb.append("&action=$command")
        sb.append("&code=$code")
        // The message and status parameters are added only when non-empty, so both null and ""
        // leave them out.
        if (!TextUtils.isEmpty(errorMsg)){
            sb.append("&message=$errorMsg")
        }


        if (!TextUtils.isEmpty(orderStatus)){
            sb.append("&status=$orderStatus")
        }
        LogUtils.logObject(sb.toString())
        return sb.toString()

    }
    @SuppressLint("SetTextI18n")
    override fun initView() {

        orderNo = arguments?.getString("orderNo")
        // show() puts the fetched order under "orderInfo" just before showing this dialog. It is
        // read once here and removed, so a later dialog reads only the entry its own show() call
        // stored. Without it, as when the dialog is restored after the entry was removed, the
        // dialog closes.
        orderInfo = TTCacheUtils.cacheMap["orderInfo"] as? OrderInfo ?: run { dismiss(); return }
        TTCacheUtils.cacheMap.remove("orderInfo")
        // Must run before any buildUrl call, because buildUrl reads redirectUri.
        redirectUri = orderInfo?.redirect_uri.toString()
        binding.rvList.layoutManager = LinearLayoutManager(context)
        adapter = ItemAdapter()
        binding.rvList.adapter = adapter

        val sysConfig = TTUtils.loadSysConfig()
        val baseUrl = sysConfig?.openapi_server_url
        // 设置对话框标题
        binding.tvTitle.text = mActivity.getString(R.string.trans_details_title)
        // 加载应用图标
        ImageLoadUtils.loadPlaceholder(
            mActivity,
            orderInfo?.app_logo,
            binding.ivIcon,
            R.mipmap.icon_dapp_sign_left
        )
        // 设置应用名称
        binding.tvName.text = orderInfo?.app_name

        val list = arrayListOf<ItemEntity>()
        // Deposit shows a "-" amount moving from the fund account to the app, and withdraw shows a
        // "+" amount moving from the app to the fund account. Any other type leaves the amount
        // text unset and adds only the four common rows.
        when(orderInfo?.order_type){
            "deposit" -> {
                binding.tvPayAmount.text = "- ${BigDecimalUtils.formatWithSixDecimals(orderInfo?.amount)} ${orderInfo?.asset_symbol}"
                list.add(ItemEntity( mActivity.getString(R.string.transfer_out_amount), "${BigDecimalUtils.formatWithSixDecimals(orderInfo?.amount)} ${orderInfo?.asset_symbol}"))
                list.add(ItemEntity( mActivity.getString(R.string.from), mActivity.getString(R.string.fund_account)))
                list.add(ItemEntity( mActivity.getString(R.string.to), "${orderInfo?.app_name}"))
            }
            "withdraw" -> {
                binding.tvPayAmount.text = "+ ${BigDecimalUtils.formatWithSixDecimals(orderInfo?.amount)} ${orderInfo?.asset_symbol}"
                list.add(ItemEntity( mActivity.getString(R.string.transfer_in_amount), "${BigDecimalUtils.formatWithSixDecimals(orderInfo?.amount)} ${orderInfo?.asset_symbol}"))
                list.add(ItemEntity( mActivity.getString(R.string.from), "${orderInfo?.app_name}"))
                list.add(ItemEntity(mActivity.getString(R.string.to), mActivity.getString(R.string.fund_account)))
            }
        }

        // 添加动态列表项
        list.apply {
            // These common rows always follow the type-specific rows. String templates turn
            // missing fields into "null" rather than leaving the row out.
            add(ItemEntity(mActivity.getString(R.string.wallet_address), "${orderInfo?.user_address}"))
            add(ItemEntity(mActivity.getString(R.string.balance), "${orderInfo?.user_available_amount} ${orderInfo?.asset_symbol}"))
            add(ItemEntity(mActivity.getString(R.string.order_number), "$orderNo"))
            add(ItemEntity(mActivity.getString(R.string.memo), "${orderInfo?.memo}"))
        }

        adapter?.submitList(list)

        // 设置点击事件
        // Cancel and confirm reach the open-API server; the outcome goes to the redirect URI.
        binding.tvCancel.onClick(PaymentDialogAction(this, 1)::invoke)
        // Confirm passes 2 where cancel passes 1; PaymentDialogAction decides what each code does.
        binding.btnSubmit.onClick(PaymentDialogAction(this, 2)::invoke)
    }

    /**
     * One list row: a label and its value, both empty by default.
     */
    data class ItemEntity(
        val title: String="",
        val content: String=""
    )
    /**
     * Inflates item_authorization for every row and binds title and content into its two text
     * views.
     */
    class ItemAdapter: BaseQuickAdapter<ItemEntity, QuickViewHolder>(){
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ItemEntity?) {
            holder.setText(R.id.tvTitle, item?.title)
            holder.setText(R.id.tvContent, item?.content)
        }
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_authorization, parent)
        }
    }

    /**
     * 设置成功回调
     * @param callback 成功回调函数
     */
    fun setOnSuccessCallback(callback: (Any?) -> Unit) {
        onSuccessCallback = callback
    }

    /**
     * 设置完成回调
     * @param callback 完成回调函数
     */
    fun setOnFinishCallback(callback: (() -> Unit)?) {
        onFinishCallback = callback
    }

    companion object {

        /**
         * 从授权链接中解析订单号并查询订单信息
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            authorizeUrl: String,
            successCallback: ((Any?) -> Unit)?,
            finishCallback: (() -> Unit)?,
            ) {
            // A link such as ".../v1/payment/P123" gives the segments [v1, payment, P123].
            val apartStr =Uri.parse(authorizeUrl).pathSegments
            // indexOf gives -1 when "payment" is missing, and the range check also rejects it as
            // the last segment. Index 1 in [v1, payment, P123] passes the 0..1 check and yields
            // "P123", while [v1, payment] fails 0..0 and yields null.
            val orderNumber = apartStr?.indexOf("payment")?.takeIf { it in 0..apartStr.size - 2 }?.let { apartStr[it + 1] }
            // This returns before showProgress, so nothing is left to dismiss.
            if (TextUtils.isEmpty(orderNumber)) return
            TTUtils.showProgress()
            // A missing config or server URL becomes the text "null" here rather than stopping the
            // call.
            val baseUrl = TTUtils.loadSysConfig()?.openapi_server_url.toString()
            val requestUrl = "$baseUrl/api/payment/info?order_no=$orderNumber"
            if (requestUrl.isBlank()) throw IllegalArgumentException("baseUrl 不能为空")

            // onFinish hides the progress indicator that showProgress started. A null response
            // body skips the handler, so no dialog appears.
            TTHttpRequest(activity.lifecycleScope, "", object : TypeReference<HttpResponse<OrderInfo>>() {}, requestUrl)
                .onSuccess {
                    // The handler caches the order for initView, then shows this dialog with the callbacks.
                    MomentActionHandler(orderNumber, activity, successCallback, finishCallback, 1)(it ?: return@onSuccess)
                }
                .onFinish { TTUtils.dismissProgress() }
                .get()
        }

    }

}
