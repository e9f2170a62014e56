/*
 * Collects app-wide helpers for identity checks, caching of profile and system-config JSON in
 * SpUtils, and routing of scanned codes and links to screens. Scanned text enters through
 * handleScannedData. Chain addresses go to the wallet token picker, while web URLs and app-scheme
 * strings go to handleUri. handleUri reads the cached system config to separate trusted payment
 * pages from share links, then maps an id's first letter or a type parameter onto routeByType.
 * routeByType opens user, moment, group, market or giveaway screens and reports whether it handled
 * the link. Progress show and dismiss are posted as bus events, not drawn here.
 */
package io.token.talk.base.module

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.app.common.livebus.OnDismissProgress
import com.app.common.livebus.OnShowProgressDialog
import com.app.common.utils.ActivityUtils
import com.app.common.utils.UriUtils
import com.raldazo.im.model.UserInfo
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.network.entity.account.MineProfile
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.arouter.RouterMarket
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.arouter.RouterWallet
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment
import io.token.talk.base.module.dialog.JoinGroupDialogFragment
import io.token.talk.base.module.dialog.LoginAuthorizationDialogFragment
import io.token.talk.base.module.im.tools.giveaway.GiveawayDetailsActivity
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.base.module.web.WebIntent
import org.web3j.crypto.WalletUtils
import java.util.Locale
import io.token.talk.base.module.im.SessionCoreManager

object TTUtils {
    /** Reloads the session list, as after joining a group. */
    @JvmStatic
    fun refreshGroups() = SessionCoreManager.getInstance().loadSessions()

    /**
     * The biometric prompt is used only when the app's biometric setting is on and the device can
     * authenticate; in every other case the password dialog is shown. Cancelling the dialog passes
     * the str_cancel string to error. Either callback may be null and is then skipped.
     */
    fun verifyIdentity(activity: FragmentActivity, success: (() -> Unit)?, error: ((String) -> Unit)?) {
        if (SpTokenTalkUtils.isAppBiological()) {
            val manager = BiometricsManager(activity)
            if (manager.canAuthenticate()) {
                manager.authenticate(activity, { success?.invoke() }, { msg: String -> error?.invoke(msg) })
            } else {
                InputPwdVerifyDialogFragment.show(activity, { error?.invoke(activity.getString(R.string.str_cancel)) }) { success?.invoke() }
            }
        } else {
            InputPwdVerifyDialogFragment.show(activity, { error?.invoke(activity.getString(R.string.str_cancel)) }) { success?.invoke() }
        }
    }

    /**
     * Posts an OnDismissProgress event on the bus channel named after that class, so the caller
     * never touches the dialog itself; it pairs with showProgress.
     */
    fun dismissProgress() {
        LiveEventBus.get(OnDismissProgress::class.java.simpleName, OnDismissProgress::class.java).post(OnDismissProgress())
    }

    /**
     * Reads the profile that saveMineProfile stores under "mine_" plus the user code. A null or
     * empty code, or nothing stored, yields null.
     */
    fun loadMineProfile(user_code: String?): MineProfile? {
        if (!TextUtils.isEmpty(user_code)) {
            val json = SpUtils.getInstance().getString("mine_$user_code")
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, MineProfile::class.java)
            }
        }

        return null
    }

    /**
     * Returns null when no JSON is stored under "system_config"; otherwise it parses a new object
     * on each call. handleUri relies on this to decide trusted and share hosts.
     */
    fun loadSysConfig(): SysConfigEntity? {
        val json = SpUtils.getInstance().getString("system_config")

        return if (TextUtils.isEmpty(json)) {
            null
        } else JSON.parseObject(json, SysConfigEntity::class.java)
    }

    /**
     * The cache key is the bare user code. saveUserCenterInfo writes that key only for the
     * logged-in user.
     */
    fun loadUserCenterInfo(user_code: String?): UserCenterInfo? {
        if (!TextUtils.isEmpty(user_code)) {
            val json = SpUtils.getInstance().getString(user_code.toString())
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, UserCenterInfo::class.java)
            }
        }

        return null
    }

    fun loadCurrentUserCenterInfo(): UserCenterInfo? {
        return loadUserCenterInfo(SpTokenTalkUtils.getUserId())
    }

    /**
     * For text shaped like "x:y", y is rescanned when it passes isChainAddress; only the part
     * after the first colon is used. Otherwise, when x equals the SCHEMES meta-data, the whole
     * text goes to handleUri. Anything else does nothing.
     */
    fun handleScannedData(data: String) {
        if (ChainsConstant.isChainAddress(data)) {
            val asset = IntentChoiceAsset()
            asset.type = ChoiceAssetTypeEnum.ASSET_TRANSFER
            // The checks run in this order, so an address the web3j check accepts is stored as
            // address even if a later check would also accept it. If none accepts it, the picker
            // still opens with no address set.
            if (WalletUtils.isValidAddress(data)) {
                asset.address = data
            } else if (ChainsConstant.isSolanaAddress(data)) {
                asset.solAddress = data
            } else if (ChainsConstant.isTronAddress(data)) {
                asset.tronAddress = data
            }
            RouterWallet.openChoiceToken(asset)
        } else if (UriUtils.isHttpUrl(data)) {
            // A web URL that handleUri cannot route opens as an ordinary titled web page.
            if (!handleUri(data)) {
                WebIntent.goH5Title(data)
            }
        } else {
            val split = data.split(":")
            if (split.size > 1) {
                if (ChainsConstant.isChainAddress(split[1])) {
                    handleScannedData(split[1])
                } else {
                    val scheme = split[0]
                    if (scheme == AppUtil.readMetaData("SCHEMES")) {
                        handleUri(data)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a dialog, screen or request was started. Invalid URIs, unmatched ids
     * or types, a missing top activity and any exception all give false.
     */
    fun handleUri(data: String): Boolean {
        try {
            if (UriUtils.isValidUri(data)) {
                val host = UriUtils.getHost(data)
                //白名单
                //信任站点
                val config: SysConfigEntity? = loadSysConfig()
                // A link is trusted when the configured open-API web URL has the same host as the
                // link and the link text contains "/payment/". With no config or an empty URL, the
                // link is not trusted.
                val isTrusted = loadSysConfig()?.openapi_web_url?.let { url ->
                    !TextUtils.isEmpty(url) && UriUtils.getHost(url) == host && data.contains("/payment/")
                } ?: false

                if (isTrusted) {
                    //H5可信任站点。直接进入登陆授权弹窗
                    ActivityUtils.get().topActivity()?.let { activity ->
                        val onConfirm: (Any?) -> Unit = {}
                        val onCancel: () -> Unit = {}
                        // The confirm and cancel callbacks do nothing here. With no top activity,
                        // the elvis branch returns false instead.
                        LoginAuthorizationDialogFragment.show(activity, data, onConfirm, onCancel)
                        return true
                    } ?: return false
                } else {
                    //非H5可信任站点。走常规流程
                    val isTokenTalkUrl: Boolean? = config?.share_host?.map { s ->
                        UriUtils.getHost(s)
                    }?.contains(host)

                    //未配置分享域名时同样继续处理
                    if (isTokenTalkUrl != false) {
                        val uri = Uri.parse(data)
                        val type = uri.getQueryParameter("type")
                        val source = uri.getQueryParameter("source")

                        // Without a type, and unless source starts with "tt", the id's first
                        // letter picks the target: id "u123" becomes routeByType("u", "123"). Ids
                        // shorter than three characters, or starting with w or W, are dropped. An
                        // uppercase letter other than W passes this check but matches no lowercase
                        // case in routeByType, so the link returns false.
                        if (TextUtils.isEmpty(type) && source?.startsWith("tt") != true) {
                            //id首字母表示类型
                            val id = uri.getQueryParameter("id")
                            if (id != null && id.isNotEmpty()) {
                                if (id.length >= 3) {
                                    val prefix: String? = id.first().toString().lowercase(Locale.ROOT)
                                    if (prefix != "w") {
                                        val prefixId = id.first().toString()
                                        val suffixId = id.drop(1)
                                        return routeByType(prefixId, suffixId)
                                    }
                                }
                            }
                        } else {
                            //通过type参数指定类型
                            val id = uri.getQueryParameter("id")

                            // With a type, the id passes through unchanged: type=post&id=42
                            // becomes routeByType("p", "42"). An unknown or null type, or an empty
                            // id, falls through to false.
                            if (!TextUtils.isEmpty(id) && type != null) {
                                when (type) {
                                    "user" -> id?.let { return routeByType("u", it) }
                                    "moment", "post" -> id?.let { return routeByType("p", it) }
                                    "group" -> id?.let { return routeByType("g", it) }
                                    "market" -> id?.let { return routeByType("m", it) }
                                    "giveaway" -> id?.let { return routeByType("l", it) }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any parse or navigation error is printed and reported as not handled.
            ex.printStackTrace()
        }

        return false
    }

    /**
     * Clears the whole task before starting the splash screen, so every existing activity is
     * finished. wid defaults to 0.
     */
    fun openSplashScreen(wid: Long = 0) {
        ARouter.getInstance().build("/main/SplashScreenActivity")
            .withLong("wid", wid)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    /**
     * Null profiles are ignored. The "mine_" + user_code string is the same key that
     * loadMineProfile builds.
     */
    fun saveMineProfile(profile: MineProfile?) {
        if (profile == null)
            return
        SpUtils.getInstance()
            .putValue(JSON.toJSONString(profile), "mine_" + profile.user_code)
    }

    /**
     * 存储用户信息
     * @param info UserCenterInfo
     */
    fun saveUserCenterInfo(info: UserCenterInfo?) {
        // Every non-null info updates the shared user-info cache with id, name, avatar and remark.
        // Only the logged-in user's full record is also written as JSON under its user code, for
        // loadUserCenterInfo.
        if (info != null) {
            val userInfo = UserInfo()
            userInfo.userId = info.user_code
            userInfo.userName = info.username
            userInfo.portrait = info.avatar
            userInfo.alias = info.remark_name
            TTUserInfoManager.getInstance().saveUserInfo(userInfo)

            if (info.user_code == SpTokenTalkUtils.getUserId()) {
                SpUtils.getInstance()
                    .putValue(JSON.toJSONString(info), info.user_code.toString())
            }
        }
    }

    /**
     * Maps a one-letter prefix to a screen: u user center, p moment details, g group join dialog,
     * m market details, l giveaway details. Any other prefix returns false.
     */
    fun routeByType(prefixId: String, suffixId: String): Boolean {
        when (prefixId) {
            "u" -> {
                RouterMine.openUserCenter(suffixId, "")
                return true
            }
            "p" -> {
                val momentIntent = MomentIntent()
                momentIntent.momentInfo = MomentInfo().apply {
                    id = suffixId
                }
                RouterMoment.openMomentDetails(momentIntent)
                return true
            }
            "g" -> {
                // A top activity is needed both to host the dialog and to scope the request.
                // Without one, this case falls out of the when and returns false.
                ActivityUtils.get().topActivity()?.let { activity ->
                    showProgress()
                    HttpChatRequest.groupDetails(activity.lifecycleScope, suffixId,
                        onSuccess = { entity ->
                            JoinGroupDialogFragment.show(activity, entity)
                        },
                        onFinish = {
                            dismissProgress()
                        }
                    )
                    // True means the request was started, not that the group loaded. The join
                    // dialog appears later on success, and onFinish hides the progress.
                    return true
                }
            }
            "m" -> {
                try {
                    // A non-numeric id such as "12a" makes toLong throw before any navigation; the
                    // exception is caught and the method returns false.
                    RouterMarket.openMarketDetails(suffixId.toLong())
                    return true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            "l" -> {
                ActivityUtils.get().topActivity()?.let { activity ->
                    GiveawayDetailsActivity.start(activity, suffixId)
                    return true
                }
            }
        }

        return false
    }

    /**
     * Counterpart of dismissProgress; the group case shows progress before its request and relies
     * on onFinish to dismiss it.
     */
    fun showProgress() {
        LiveEventBus.get(OnShowProgressDialog::class.java.simpleName, OnShowProgressDialog::class.java).post(OnShowProgressDialog())
    }
}
