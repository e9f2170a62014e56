/*
 * Wraps Android's WebView into a browser for dApp pages that injects a wallet provider script into
 * each page and passes requests and results between page and app. The constructor fixes the
 * settings and user agent; `preload` must be called before pages load, because it installs the
 * WebViewClient that injects the provider and reports page events to a `WebViewClientEvent`. Once
 * a page finishes loading, `detectDApp` judges whether it is a dApp. `sendResult` and `sendError`
 * later settle the page's pending requests by id, and `reLoadChains` pushes a new chain config
 * into the loaded page.
 */
package io.token.talk.base.module.web.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RawRes
import app.callback.WebValueCallback
import com.alibaba.fastjson.JSON
import com.app.common.logger.LogUtils
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import java.io.IOException
import java.util.LinkedHashMap

/**
 * web3 web view
 *
 */
@SuppressLint("SetJavaScriptEnabled")
class Web3View constructor(context: Context, attrs: AttributeSet) :
    WebView(context, attrs) {

    /**
     * Configures the view once per instance: JavaScript, DOM storage and auto-opened windows are
     * on, file URLs cannot reach other files or origins, and media may autoplay without a user
     * gesture.
     */
    init {
        val settings: WebSettings = this.settings
        this.settings.javaScriptEnabled = true
        this.settings.cacheMode = WebSettings.LOAD_DEFAULT
        this.settings.builtInZoomControls = true
        this.settings.displayZoomControls = false
        this.settings.useWideViewPort = true
        this.settings.loadWithOverviewMode = true
        this.settings.domStorageEnabled = true
        this.settings.javaScriptCanOpenWindowsAutomatically = true
        this.settings.allowFileAccess = true
        this.settings.mediaPlaybackRequiresUserGesture = false
        this.settings.allowFileAccessFromFileURLs = false
        this.settings.allowUniversalAccessFromFileURLs = false
        this.settings.useWideViewPort = true
        this.settings.loadWithOverviewMode = true
        // Keeps the stock user agent and appends the app tokens, so pages can still detect the
        // underlying browser and also see this app.
        val string = settings.userAgentString
        val userAgent = "$string TokenTalk-100 TokenTalk/100"
        settings.userAgentString = userAgent
        // Remote content debugging follows the app's debuggable manifest flag, so it is on in
        // debug builds and off in release builds.
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        // Compatibility mode allows some insecure subresources on HTTPS pages instead of blocking
        // all of them.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * Routes every plain `loadUrl` call through the header-taking overload, so each navigation
     * started this way carries the headers built below.
     */
    override fun loadUrl(url: String) {
        loadUrl(url, getWeb3Headers())
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)

    }

    /**
     * Builds a new map on each call, so callers never share or mutate one map; LinkedHashMap keeps
     * the headers in the order they are put.
     */
    private fun getWeb3Headers(): MutableMap<String, String> = LinkedHashMap<String, String>().apply {
        put("Connection", "close")
        put("Content-Type", "text/plain")
        put("Access-Control-Allow-Origin", "*")
        put("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT, OPTIONS")
        put("Access-Control-Max-Age", "600")
        put("Access-Control-Allow-Credentials", "true")
        put("Access-Control-Allow-Headers", "accept, authorization, Content-Type")
        put("sversion", "100")
        put("source", "dapp")
    }

    /**
     * Reads the whole raw resource with a single read sized by `available()` and decodes the bytes
     * with the platform default charset; any exception is only logged, and if the resource cannot
     * be opened the result is an empty string.
     */
    private fun loadFile(context: Context, @RawRes resId: Int): String {
        var array = ByteArray(0)
        try {
            val byteArr = context.resources.openRawResource(resId)
            val available = byteArr.available()
            array = ByteArray(available)
            if (byteArr.read(array) < 1) throw IOException("Nothing is read.")
        } catch (e: Exception) {
            LogUtils.d("$e")
        }
        return String(array)
    }

    /**
     * Interpolates the values straight into the script text: for example, chainId 56 becomes the
     * numeric literal `chainId: 56`, while address and rpcURL end up inside double quotes. The
     * script relies on `trustwallet.Provider` and `trustwallet.SolanaProvider` already existing,
     * so it must run after the provider script. It replaces `window.ethereum` with a Proxy that
     * sets `window._dappDetected` on the first read of a named property.
     */
    private fun loadInitJs(chainId: Long, address: String, rpcURL: String): String {
        return """
        (function() {
            var config = {
                ethereum: {
                    address: "$address",
                    chainId: $chainId,
                    rpcUrl: "$rpcURL"
                },
                solana: {
                    cluster: "mainnet-beta",
                },
                isDebug: false
            };
            trustwallet.ethereum = new trustwallet.Provider(config);
            trustwallet.solana = new trustwallet.SolanaProvider(config);
            trustwallet.postMessage = (json) => {
                window.TokenTalk.postMessage(JSON.stringify(json));
            }

            // 创建一个 Proxy 来监听 ethereum 对象的访问
            var ethereumAccessCount = 0;
            var ethereumProxy = new Proxy(trustwallet.ethereum, {
                get: function(target, prop) {
                    // 记录被访问的次数（排除一些内部属性）
                    if (prop !== 'constructor' && prop !== 'prototype' && typeof prop === 'string') {
                        ethereumAccessCount++;
                        // 标记已被访问
                        if (!window._dappDetected) {
                            window._dappDetected = true;
                        }
                    }
                    return target[prop];
                }
            });

            window.ethereum = ethereumProxy;
        })();
        """
    }

    private fun loadProviderJs(): String = loadFile(context, R.raw.tt_main)

    /**
     * Captures the chain, wallet and scripts once, when it is called, so pages loaded later get
     * these values even if the current chain or wallet changes; `reLoadChains` is the way to
     * update a live page.
     */
    fun preload(event: WebViewClientEvent) {
        val chainId = ChainsConstant.currentChainId()
        val chain = AppCacheManager.getInstance().getChain(chainId)
        val js = loadProviderJs()
        // 首先获取钱包地址
        val wallet = AppCacheManager.getInstance().getWallet()
        // Without a wallet the address is injected as an empty string, and without a cached chain
        // `toString()` on the null rpc_url yields the text "null".
        val initJs = loadInitJs(chainId, wallet?.address ?: "", chain?.rpc_url.toString())
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                event.onPageFinished(view, url)
                detectDApp(view)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                event.onPageStarted(view, url,favicon)
                // Runs in onPageStarted so the provider exists before the page's own scripts look
                // for it; the provider script goes first because the init script builds objects
                // from it.
                view?.evaluateJavascript(js, null)
                view?.evaluateJavascript(initJs, null)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                // Only a failed main-frame load replaces the page with the bundled error asset;
                // failed images, scripts and other subresources are ignored.
                if (request?.isForMainFrame == true)
                    view?.loadUrl("file:///android_asset/error.html")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                event.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Logs the primary error code and cancels, so the page load never proceeds past an
                // invalid certificate.
                LogUtils.d("${error?.primaryError}")
                handler?.cancel()
            }

            // The listener decides; with the interface default of false, the WebView loads the URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                event.shouldOverrideUrlLoading(view, request)
        }
    }

    /** Resolves dApp request [id] on the [network] provider ("ethereum" / "solana") with [result], sent as JSON. */
    fun sendResult(network: String, result: Any?, id: Long) {
        // `post` runs the script on the UI thread, so callers may call this from any thread.
        // fastjson turns the result into a JS literal; for example, network "ethereum", id 7 and
        // result "0xab" give `trustwallet.ethereum.sendResponse(7, "0xab")`.
        post(WebViewRunnable(this, "trustwallet.$network.sendResponse($id, ${JSON.toJSONString(result)})", 0))
    }

    /** Rejects dApp request [id] on the [network] provider with [message]. */
    fun sendError(network: String, message: String, id: Long) {
        // JSON-encoding the message makes it a quoted, escaped JS string, so quotes inside the
        // message cannot break the call.
        post(WebViewRunnable(this, "trustwallet.$network.sendError($id, ${JSON.toJSONString(message)})", 2))
    }

    /**
     * Fills the raw chain_config template with String.format, passing address, rpc URL and chain
     * id in that order, which must match the template's placeholders; the result runs in the
     * current page without reloading it.
     */
    fun reLoadChains(chainId: Long) {
        val jsFormat = loadFile(context, R.raw.chain_config)
        val wallet = AppCacheManager.getInstance().getWallet()
        val address = wallet?.address
        val chain = AppCacheManager.getInstance().getChain(chainId)
        val rpcUrl = chain?.rpc_url
        val bookJs = jsFormat.format(address, rpcUrl, chainId)

        // Runs directly instead of being posted, so callers must already be on the UI thread.
        evaluateJavascript(bookJs, null)
    }

    /**
     * Each method has an empty default body, so a listener overrides only the callbacks it needs.
     */
    interface WebViewClientEvent {
        fun onPageFinished(view: WebView?, url: String?) {}
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
        fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}
        fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
            false
    }

    /**
     * Runs after each page finishes and checks, in order, the Proxy flag, script URLs that name
     * common Web3 libraries, and inline scripts that call provider APIs; it stops at the first
     * hit. The first answer goes to `window.TokenTalk.onDAppStatusDetected` at once. After 2000 ms
     * it reports true a second time if the page has touched `window.ethereum` by then, so a page
     * may first report false and later true. Errors report false.
     */
    private fun detectDApp(view: WebView?) {
        // 使用 JavaScript 检测页面中是否有 dApp 特征
        val js = """
            (function() {
                try {
                    var isDApp = false;

                    // 1. 检测页面是否访问了我们注入的 ethereum 对象（通过 Proxy 监听）
                    if (window._dappDetected === true) {
                        isDApp = true;
                    }

                    // 2. 检测是否加载了 Web3 相关的库文件（这是最可靠的判断依据）
                    if (!isDApp) {
                        var scripts = document.getElementsByTagName('script');
                        for (var i = 0; i < scripts.length; i++) {
                            var src = scripts[i].src.toLowerCase();
                            // 检测常见的 Web3 库
                            if (src && (
                                src.indexOf('web3.min.js') !== -1 ||
                                src.indexOf('web3.js') !== -1 ||
                                src.indexOf('ethers.min.js') !== -1 ||
                                src.indexOf('ethers.js') !== -1 ||
                                src.indexOf('web3modal') !== -1 ||
                                src.indexOf('walletconnect') !== -1
                            )) {
                                isDApp = true;
                                break;
                            }
                        }
                    }

                    // 3. 检测页面内联脚本中是否有 Web3 Provider 的特征代码
                    if (!isDApp) {
                        var scripts = document.getElementsByTagName('script');
                        for (var i = 0; i < scripts.length; i++) {
                            var scriptContent = scripts[i].innerHTML;
                            if (scriptContent && scriptContent.length > 0) {
                                // 检测是否有调用 Web3 相关 API 的代码（使用更严格的匹配）
                                if (scriptContent.indexOf('eth_requestAccounts') !== -1 ||
                                    scriptContent.indexOf('ethereum.request(') !== -1 ||
                                    scriptContent.indexOf('ethereum.enable(') !== -1 ||
                                    scriptContent.indexOf('web3.eth.') !== -1 ||
                                    scriptContent.indexOf('new Web3(') !== -1 ||
                                    scriptContent.indexOf('detectEthereumProvider') !== -1) {
                                    isDApp = true;
                                    break;
                                }
                            }
                        }
                    }

                    // 4. 延迟检测：给页面 2 秒时间来访问 ethereum 对象
                    setTimeout(function() {
                        if (window._dappDetected === true) {
                            if (window.TokenTalk && window.TokenTalk.onDAppStatusDetected) {
                                window.TokenTalk.onDAppStatusDetected(true);
                            }
                        }
                    }, 2000);

                    // 立即返回初步检测结果
                    if (window.TokenTalk && window.TokenTalk.onDAppStatusDetected) {
                        window.TokenTalk.onDAppStatusDetected(isDApp);
                    }

                    return isDApp;
                } catch (e) {
                    console.log('detectDApp error:', e);
                    // 出错时默认不是 dApp
                    if (window.TokenTalk && window.TokenTalk.onDAppStatusDetected) {
                        window.TokenTalk.onDAppStatusDetected(false);
                    }
                    return false;
                }
            })();
        """.trimIndent()

        // The script's return value arrives in the callback as the JSON text "true" or "false".
        view?.evaluateJavascript(js, WebValueCallback(1)::onReceiveValue)
    }
}
