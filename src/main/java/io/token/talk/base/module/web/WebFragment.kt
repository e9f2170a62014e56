/*
 * Hosts a Web3View that loads a URL taken from the fragment arguments and wires it into the app.
 * The wiring is a JavaScript interface named TokenTalk, a download listener, a page client that
 * routes navigations, and a chrome client for titles, progress, permissions, new windows and file
 * picking. Page titles leave through onCallbackTitle. HTTP navigations to payment pages on the
 * configured open-API site are diverted into an authorization dialog. The static companion methods
 * are entry points that act on a given instance. A file-chooser request keeps its callback in
 * uploadFiles until onActivityResult answers it.
 */
package io.token.talk.base.module.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.app.common.dialog.AlertDialog
import com.app.common.utils.ToastUtil
import com.app.common.utils.UriUtils
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.databinding.FragmentWebviewBinding
import io.token.talk.base.module.dialog.LoginAuthorizationDialogFragment
import io.token.talk.base.module.web.widget.Web3View
import io.token.talk.base.module.web.widget.WebAppInterface

class WebFragment : BaseFragment<FragmentWebviewBinding>() {

    /**
     * Empty means nothing is loaded. It is replaced by onAuthorizeRedirect.
     */
    private var baseUrl = ""

    /**
     * Request code that onActivityResultFileChooser matches to recognise the chooser's result.
     */
    val CHOOSER_REQUEST = 51

    /**
     * url跳转历史
     */
    private val mHistory: MutableList<String> = ArrayList()

    /**
     * Receives page titles from onPageFinished and onReceivedTitle; a null value means titles are
     * dropped.
     */
    var onCallbackTitle: ((title: String) -> Unit)? = null

    var mTitle: String? = ""

    /**
     * Alternates between 0 and 1 across shouldOverrideUrlLoading calls.
     */
    private var count: Int = 0

    /**
     * The WebView callback waiting for picked files. It is null when no chooser is open, and it is
     * cleared after each answer.
     */
    var uploadFiles: ValueCallback<Array<Uri>>? = null

    /**
     * Set only through newInstance and fired by the companion callbacks; when null, those
     * callbacks do nothing.
     */
    private var onDAppChainChanged: (() -> Unit)? = null
    private var onDAppStatusChanged: ((connected: Boolean) -> Unit)? = null

    override fun getViewBind(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // Arguments must be read before setupWeb3, because WebAppInterface is built with baseUrl.
        arguments?.let {
            baseUrl = it.getString("url").orEmpty()
            mTitle = it.getString("title")
        }

        showDefaultView()
        binding.progressWeb.visibility = View.GONE
        // Configuring the interface and clients before loadUrl ensures the first page load already
        // goes through them.
        setupWeb3()
        loadUrl()
    }

    override fun lazyInit() {

    }

    fun getWebView(): Web3View {
        return binding.webView
    }

    /**
     * Each load of a non-empty baseUrl is also appended to mHistory, including loads after an
     * authorization redirect.
     */
    fun loadUrl() {
        if (!TextUtils.isEmpty(baseUrl)) {
            mHistory.add(baseUrl)
            binding.webView.loadUrl(baseUrl)
        }
    }

    private fun setupWeb3() {
        val wai = WebAppInterface(mActivity, binding.webView, baseUrl).apply {
            onDAppDetected = WebFragmentCallback1(this@WebFragment, 1)::invoke
            onSwitchChain = WebFragmentCallback0(this@WebFragment, 1)::invoke
        }

        // The name must stay "TokenTalk", because the blob download script below calls
        // window.TokenTalk.down.
        binding.webView.addJavascriptInterface(wai, "TokenTalk")

        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (url.startsWith("blob")) {
                // For blob URLs, which an external app cannot open, this script fetches the blob
                // inside the page with XMLHttpRequest. It reads the blob as a base64 data URL and
                // hands that to window.TokenTalk.down only when the status is 200.
                val data =
                    "javascript:" + "  var request = new XMLHttpRequest();" + "        request.open('GET', '$url', true);" + "        request.setRequestHeader('Content-type', 'text/plain');" + "        request.responseType = 'blob';" + "        request.onload = function (e) {" + "            console.log('执行测试:'+this.status);" + "            if (this.status === 200) {" + "                var blobFile = this.response;" + "                var reader = new FileReader();" + "                reader.readAsDataURL(blobFile);" + "                reader.onloadend = function() {" + "                var base64data = reader.result;" + "                window.TokenTalk.down(base64data);" + "                }" + "             }" + "        };" + "        request.send();"

                binding.webView.loadUrl(data)
                return@setDownloadListener
            }

            // Any other download URL is passed to whatever activity handles ACTION_VIEW for it.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            mActivity.startActivity(intent)
        }

        binding.webView.preload(object : Web3View.WebViewClientEvent {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressWheel.visibility = View.GONE
                // A title is forwarded only when it is non-empty and does not look like an http
                // URL. onReceivedTitle, by contrast, forwards every title.
                if (!TextUtils.isEmpty(view?.title)) {
                    val title = view?.title.toString()
                    if (!UriUtils.isHttpUrl(title)) {
                        onCallbackTitle?.invoke(title)
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar shown here is hidden again by onProgressChanged when progress reaches
                // 100.
                binding.progressWeb.visibility = View.VISIBLE
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {

                // On every second call the URL is added to mHistory. For example, the first call
                // moves count from 0 to 1 and records nothing, and the second call records the URL
                // and resets count to 0.
                val url = request?.url.toString()

                // 每两次回调记录一次跳转历史
                if (count == 1) {
                    count = 0
                    mHistory.add(url)
                } else {
                    count += 1
                }
                // For http and https URLs, authorize decides: true (the dialog is shown) blocks
                // the load, and false lets the WebView load it.
                if (url.startsWith("http:") || url.startsWith("https")) {
                    return authorize(url)
                }
                // The text before the first colon is taken as the scheme. For example, "mailto:a"
                // gives "mailto" and goes to openUrl.
                val spStrings = url.split(":").toTypedArray()
                if (spStrings.size > 1) {
                    val scheme = spStrings[0]
                    // tokentalk URLs go to TTUtils.handleScannedData, and returning false still
                    // lets the WebView continue with the URL.
                    if (scheme == "tokentalk") {
                        TTUtils.handleScannedData(url)
                        return false
                    } else {
                        openUrl(url)
                        return true
                    }
                }
                // A URL with no colon at all is also handed to openUrl.
                openUrl(url)
                return true
            }

        })
        binding.webView.setWebChromeClient(webChromeClient)
    }

    /**
     * 授权
     */
    private fun authorize(url: String?): Boolean {
        // Authorization needs a cached wallet whose loginState equals the SUCCESS code; otherwise
        // the load proceeds.
        val walletEntity = AppCacheManager.getInstance().getWallet()
        if (url == null || walletEntity == null || walletEntity.loginState != LoginStateEnum.SUCCESS.code) {
            return false
        }

        // The URL must start with the configured openapi_web_url and contain "/payment/". With
        // prefix P, P + "/payment/x" qualifies, while P + "/home" or a non-empty URL outside P
        // does not.
        val openApiWebUrl = TTUtils.loadSysConfig()?.openapi_web_url
        if (TextUtils.isEmpty(openApiWebUrl) || !url.startsWith(openApiWebUrl.toString()) || !url.contains("/payment/")) {
            return false
        }

        LoginAuthorizationDialogFragment.show(
            mActivity,
            url,
            WebFragmentCallback1(this, 0)::invoke,
            WebFragmentCallback0(this, 0)::invoke
        )
        // Returning true stops the WebView from loading the payment URL itself while the dialog is
        // open.
        return true
    }

    private fun onActivityResultFileChooser(requestCode: Int, resultCode: Int, data: Intent?) {
        // This ignores results for other request codes, and results that arrive when no callback
        // is waiting.
        if (requestCode != CHOOSER_REQUEST || uploadFiles == null) return
        val results = if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            val clipStringArray =
                clipData?.let { clip ->
                    Array<Uri>(clip.itemCount) {
                        clip.getItemAt(it).uri
                    }
                }
            // A single data URI takes precedence over clip data. A successful result carrying
            // neither, and any cancelled result, passes null to the callback.
            if (dataString != null) arrayOf(Uri.parse(dataString)) else clipStringArray
        } else null
        this.uploadFiles?.onReceiveValue(results)
        // Cleared so that a later result cannot answer the same callback twice.
        this.uploadFiles = null
    }

    /**
     * Opens the URL in an external activity in a new task. If starting it throws, baseUrl is
     * opened in a browser instead.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            mActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtil.openUrlInBrowser(mActivity, baseUrl)
        }

    }

    private var webChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Returning true marks console messages as handled, so the WebView does not log them
            // itself.
            return true
        }

        override fun onCreateWindow(
            view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
        ): Boolean {

            // Requests for a new window are served by this same WebView: it is placed in the
            // transport and the message is sent back.
            val webviewTransport = resultMsg.obj as WebView.WebViewTransport
            webviewTransport.webView = binding.webView
            resultMsg.sendToTarget()
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // Each requested resource is followed by a comma, so ["a","b"] becomes "a,b,", and a
            // null request gives "".
            val content =
                mActivity.getString(R.string.permissions_content_web, request?.resources?.joinToString(
                    separator = ""
                ) { str ->
                    "$str,"
                } ?: "")

            AlertDialog(mActivity).apply {
                setContent(content)
                setConfirmButton(null, PermissionRequestCallback(request, 0)::invoke)
                setCancelButton(null, PermissionRequestCallback(request, 1)::invoke)
                show()
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar is hidden rather than filled; values below 100 only update its
            // progress.
            if (newProgress == 100) {
                binding.progressWeb.visibility = View.GONE
            } else {
                binding.progressWeb.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Kept in mTitle before being forwarded, so the latest title stays readable even
            // without a callback.
            mTitle = title
            onCallbackTitle?.invoke(title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            val message = mActivity.getString(
                R.string.permissions_content_web, mActivity.getString(R.string.read_write_setting)
            )
            AlertDialog(mActivity).apply {
                setContent(message)
                // Confirming opens the system chooser. The callback is stored in uploadFiles and
                // answered later by onActivityResultFileChooser.
                setConfirmButton(null) { showFileChooser(this@WebFragment, filePathCallback) }
                // Cancelling answers with null, which ends the WebView's pending file request.
                setCancelButton(null) { filePathCallback?.onReceiveValue(null) }
                show()
            }

            // Returning true takes ownership of filePathCallback, so every path above must
            // eventually call onReceiveValue.
            return true
        }

        private fun showFileChooser(
            fragment: WebFragment, callback: ValueCallback<Array<Uri>>?
        ) {
            fragment.uploadFiles = callback
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            i.setType("*/*")
            // The MIME filter is a single string containing commas, while setType allows any type.
            i.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*,audio/*,video/*,*/*"))
            i.addCategory(Intent.CATEGORY_OPENABLE)
            fragment.mActivity.startActivityForResult(
                Intent.createChooser(i, "Image Chooser"), fragment.CHOOSER_REQUEST
            )
        }
    }

    /**
     * The parent handling runs first, and then the file chooser gets its chance at the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultFileChooser(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun grantPermission(request: PermissionRequest?) {
            // Grants exactly the resources the page asked for; a null request is ignored.
            request?.grant(request.resources)
        }

        @JvmStatic
        fun denyPermission(request: PermissionRequest?) {
            request?.deny()
        }

        @JvmStatic
        fun onAuthorizeRedirect(fragment: WebFragment, redirectUri: String) {
            // Replaces the page URL and loads it, which also adds the URL to mHistory.
            fragment.baseUrl = redirectUri
            fragment.loadUrl()
        }

        @JvmStatic
        fun onAuthorizeCancelled(fragment: WebFragment) {
            // Shows a cancel toast; the WebView was already stopped from loading because authorize
            // returned true.
            ToastUtil.showMessage(fragment.mActivity.getString(R.string.str_cancel))
        }

        @JvmStatic
        fun onChainChangedCallback(fragment: WebFragment) {
            // 切换网络的回调
            fragment.onDAppChainChanged?.invoke()
        }

        @JvmStatic
        fun onDAppStatusCallback(fragment: WebFragment, connected: Boolean) {
            fragment.onDAppStatusChanged?.invoke(connected)
        }

        /**
         * The URL and title travel in the arguments bundle, while the callbacks are stored only in
         * fields on the new instance.
         */
        fun newInstance(
            url: String?,
            title: String?,
            onCallbackTitle: (title: String) -> Unit,
            onDAppStatusChanged: ((connected: Boolean) -> Unit)? = null,
            onDAppChainChanged: (() -> Unit)? = null,
        ): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                }
                this.onCallbackTitle = onCallbackTitle
                this.onDAppStatusChanged = onDAppStatusChanged
                this.onDAppChainChanged = onDAppChainChanged
            }
        }
    }
}
