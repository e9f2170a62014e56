/*
 * Shows a WebFragment under a toolbar with title, more, close and chain-logo buttons, configured
 * by the WebIntentInfo extra that startWebViewActivity writes. initView reads that extra and wires
 * the buttons through WebViewActivityCallback0 and WebViewActivityCallback1 objects. It then
 * installs the fragment with the page URL, draws the current chain logo and, for http links,
 * validates the URL and stores its link info. The companion's static functions forward to the
 * activity's private members or touch its binding, so those callback objects can reach them. Chain
 * choice goes through the global ChainsConstant id and is pushed to the web view with
 * reLoadChains.
 */
package io.token.talk.base.module.web

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.ToastUtil
import com.app.common.utils.UriUtils
import com.gyf.immersionbar.ImmersionBar
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.network.entity.ShareIntent
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.repository.DAppRepository
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityWebviewBinding
import io.token.talk.base.module.dialog.ChoiceChainDialogFragment
import io.token.talk.base.module.dialog.ShareDialogFragment

@Suppress("DEPRECATION")
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    /**
     * Assigned in initView. goBackOrFinish, showMoreDialog, onChainSelected and onActivityResult
     * all read it, so they must not run before initView.
     */
    lateinit var webFragment: WebFragment
    private var mIntentInfo: WebIntentInfo? = null
    private var baseUrl: String? = null

    companion object {
        fun startWebViewActivity(activity: FragmentActivity, intentInfo: WebIntentInfo) {
            val intent = Intent(activity, WebViewActivity::class.java)
            // The extra key "WebIntentInfo" must match the key that initView reads back.
            intent.putExtra("WebIntentInfo", intentInfo)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /** Stores the link as the newest visited DApp (ActionFunction1 17 writes the row). */
        @JvmStatic
        fun saveLinkInfo(info: MomentLinkInfo) {
            val repository = DAppRepository.get()
            repository.runTransaction { androidx.test.espresso.ActionFunction1(17, repository, info)(it) }
        }

        @JvmStatic
        fun showChainDialog(activity: WebViewActivity) =
            ChoiceChainDialogFragment.show(activity, ChainsConstant.chainId(), WebViewActivityCallback1(activity, 0)::invoke)

        @JvmStatic
        fun goBackOrFinish(activity: WebViewActivity) = activity.goBackOrFinish()

        @JvmStatic
        fun showMoreDialog(activity: WebViewActivity) = activity.showMoreDialog()

        @JvmStatic
        fun finishActivity(activity: WebViewActivity) = activity.finish()

        @JvmStatic
        fun rebindChain(activity: WebViewActivity) = activity.bindChain()

        @JvmStatic
        fun onChainSelected(activity: WebViewActivity, id: Long) = activity.onChainSelected(id)

        @JvmStatic
        fun setLeftTitle(activity: WebViewActivity, title: String) {
            // Page titles are dropped when showTitle is false, as goH5NotTitle requests, or when
            // there is no intent info.
            if (activity.mIntentInfo?.showTitle == true) activity.binding.tvLeftTitle.text = title
        }

        @JvmStatic
        fun setLogoVisibility(activity: WebViewActivity, show: Boolean) {
            activity.binding.rivLogo.visibility = if (show) View.VISIBLE else View.GONE
        }

        /** Toast after the favorite call: isFavor true means it was removed. */
        @JvmStatic
        fun showFavorToast(isFavor: Boolean, activity: WebViewActivity, result: Any?) {
            // The request result is not used; only isFavor picks the message.
            ToastUtil.showMessage(activity.getString(if (isFavor) R.string.favor_cancel_success else R.string.favor_success))
        }
    }

    override fun getViewBind(inflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(inflater)
    }

    override fun setImmersionBar(immersionBar: ImmersionBar) {
        super.setImmersionBar(immersionBar)
        // keyboardEnable makes ImmersionBar adjust the layout for the soft keyboard, so web inputs
        // stay visible.
        mImmersionBar.keyboardEnable(true)
    }

    override fun initView() {
        // API 33 offers a typed getSerializableExtra; older versions use the deprecated untyped
        // call with a cast. A missing extra yields null.
        mIntentInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
            "WebIntentInfo", WebIntentInfo::class.java)
        else intent.getSerializableExtra("WebIntentInfo") as WebIntentInfo?

        binding.tvLeftTitle.onClick(WebViewActivityCallback0(this, 1)::invoke)
        // 更多弹窗
        binding.ivMore.onClick(WebViewActivityCallback0(this, 2)::invoke)
        binding.ivClose.onClick(WebViewActivityCallback0(this, 3)::invoke)

        baseUrl = mIntentInfo?.routerUrl
        webFragment = WebFragment.newInstance(
            baseUrl,
            mIntentInfo?.title,
            WebViewActivityCallback1(this, 1)::invoke,
            WebViewActivityCallback1(this, 2)::invoke,
            WebViewActivityCallback0(this, 4)::invoke)
        // replace swaps out whatever fragment sits in the R.id.fragment container. commit runs
        // asynchronously, so the fragment attaches after initView returns.
        if (!webFragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment, this.webFragment)
            transaction.commit()
        }
        // The logo starts hidden and appears only through setLogoVisibility, although bindChain
        // still loads its image.
        binding.rivLogo.visibility = View.GONE
        bindChain()
        loadUrlInfoCache()
    }

    private fun goBackOrFinish() {
        // Back steps through the page's own history first and closes the screen only when no
        // history is left.
        if (webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack()
        } else {
            mActivity.finish()
        }
    }

    private fun showMoreDialog() {
        var url = webFragment.getWebView().url.toString()
        if (url.startsWith("file://")) url = baseUrl.toString()
        WebViewMoreDialogFragment.show(mActivity, url, object :
            WebViewMoreDialogFragment.OnWebMoreClick {
            override fun onRefresh() = webFragment.loadUrl()
            override fun onCopy() = AppUtil.copyToClipboard(mActivity, "WEB_URL", url)
            override fun onClearCache() {
                webFragment.getWebView().clearCache(true)
                ToastUtil.showMessage(mActivity.getString(R.string.success))
            }

            override fun onBrowser() = AppUtil.openUrlInBrowser(mActivity, url)
            override fun onShare(link: MomentLinkInfo?) {
                val intent = ShareIntent()
                intent.link = link
                ShareDialogFragment.show(mActivity, intent)
            }

            override fun onFavor(isFavor: Boolean) {
                // The current state picks the flag: isFavor true sends 0 and false sends 1. On
                // success, ConfigurableAction receives isFavor together with the result.
                HttpUserRequest.favorites(
                    mActivity.lifecycleScope, url, if (isFavor) 0 else 1, FavorTypeEnum.DAPP,
                    onSuccess = { ConfigurableAction(this@WebViewActivity, 0, isFavor).invoke(it) }
                )
            }
        })
    }

    /**
     * 获取Chain
     */
    private fun bindChain() {
        // The logo follows the global chain id. An unknown id gives null, and the default_photo
        // placeholder is shown instead.
        val chains = ChainsRepository.get().findChain(ChainsConstant.chainId())
        ImageLoadUtils.loadPlaceholder(
            mActivity, chains?.logo, binding.rivLogo, R.mipmap.default_photo)
        binding.rivLogo.onClick(WebViewActivityCallback0(this, 0)::invoke)
    }

    private fun onChainSelected(id: Long) {
        // The global id is stored before the reload, so later bindChain calls and the chain picker
        // see the new chain.
        ChainsConstant.setChainId(id)
        val selected = ChainsRepository.get().findChain(id)
        ImageLoadUtils.loadPlaceholder(
            mActivity, selected?.logo, binding.rivLogo, R.mipmap.default_photo)
        webFragment.getWebView().reLoadChains(id)
    }

    /**
     * 校验链接并缓存链接信息
     */
    private fun loadUrlInfoCache() {
        if (UriUtils.isHttpUrl(baseUrl.toString())) {
            HttpAppRequest.urlValidate(mActivity.lifecycleScope, baseUrl.toString(), { info: MomentLinkInfo? ->
                // A null result is ignored.
                if (info != null) saveLinkInfo(info)
            })
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so that requests the fragment started reach it.
        webFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
