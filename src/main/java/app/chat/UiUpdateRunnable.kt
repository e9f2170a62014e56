/*
 * Runs one UI-side action, chosen by mode, when posted as a Runnable, casting first and second to
 * the types that mode expects. The actions are: delivering a list to a callback, removing a
 * giveaway row, rendering a scroll view to a bitmap, deleting a session, saving a logged-in user,
 * reporting a verification result, applying a login state, drawing an address QR code, passing an
 * id to a callback, and binding an address into a receive dialog. Several helpers touch views and
 * adapters, which Android allows only on the main thread.
 */
package app.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.Function1Dispatcher
import androidx.core.widget.NestedScrollView
import com.app.common.utils.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.databinding.BasePullListBinding
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.network.entity.account.LoginUser
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.TokenVerifyManager
import io.token.talk.base.module.dialog.receive.AddressInfoFragment
import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment
import io.token.talk.base.module.im.JIMManager
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity
import io.token.talk.base.module.qrcode.createQrDrawable
import io.token.talk.im.R
import io.token.talk.im.SessionFragment

/**
 * Modes 0 to 8 have explicit branches; any other value falls through to the receive-dialog branch.
 */
class UiUpdateRunnable(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (mode) {
            1 -> {
                deliverList(
                    first as (ArrayList<*>) -> Unit,
                    second as ArrayList<*>
                )
            }

            2 -> {
                removeGiveaway(
                    first as GiveawayListActivity,
                    second as String
                )
            }

            3 -> {
                captureScrollView(
                    first as NestedScrollView,
                    second as (Bitmap) -> Unit
                )
            }

            4 -> {
                deleteSession(
                    first as UIConversationInfo,
                    second as SessionFragment
                )
            }

            5 -> {
                saveLoginUser(
                    first as LoginUser?,
                    second as Wallet
                )
            }

            6 -> {
                notifyVerifyResult(
                    first as Boolean?,
                    second as (LoginStateEnum) -> Unit
                )
            }

            7 -> {
                applyLoginState(
                    first as (LoginStateEnum) -> Unit,
                    second as LoginStateEnum
                )
            }

            8 -> {
                showAddressQrCode(
                    first as AddressItem?,
                    second as AddressInfoFragment
                )
            }

            0 -> {
                val action = first as (Long) -> Unit
                // A null id is passed on as 0.
                val id = second as Long? ?: 0L
                action.invoke(id)
            }
            else -> {
                val dialog = first as ReceiveDialogFragment
                val addressItem = second as AddressItem
                dialog.mAddressInfoFragment.bindData(addressItem)
                // initialized is set only after bindData returns.
                dialog.initialized = true
            }
        }
    }

    private fun showAddressQrCode(addressItem: AddressItem?, f: AddressInfoFragment) {
        // A null item or a null address clears the QR image instead of drawing one.
        val qrDrawable = if (addressItem?.address == null)
            null
        else
            createQrDrawable(
                f.mActivity,
                addressItem.address!!,
                false
            )
        f.binding.ivQrCode.setImageDrawable(qrDrawable)
    }

    private fun applyLoginState(action: (LoginStateEnum) -> Unit, state: LoginStateEnum) {
        val wallet = AppCacheManager.getInstance().getWallet()
        // Without a cached wallet nothing happens, not even the action call.
        wallet?.let {
            action.invoke(state)
            // isVerifying becomes true only for SUCCESS; every other state clears it.
            TokenVerifyManager.isVerifying = state == LoginStateEnum.SUCCESS
            // The state is recorded in three places: the repository row for this address, this
            // wallet object, and the wallet AppCacheManager returns on a second call.
            WalletRepository.getInstance().updateLoginState(it.address, state)
            it.loginState = state.code
            AppCacheManager.getInstance().getWallet()?.loginState = state.code
            // An IM connection starts only on SUCCESS and only when a non-empty chat IM token is
            // stored.
            if (TokenVerifyManager.isVerifying) {
                if (!TextUtils.isEmpty(SpTokenTalkUtils.getChatImToken())) {
                    JIMManager.getInstance()
                    JIMManager.connect2(SpTokenTalkUtils.getChatImToken())
                }
            }
        }
    }

    private fun notifyVerifyResult(it: Boolean?, action: (LoginStateEnum) -> Unit) {
        // null counts as failure: only true reports SUCCESS, and anything else reports
        // NEED_VALIDA.
        if (it == true) {
            TokenVerifyManager.notifyLoginState(LoginStateEnum.SUCCESS, action)
        } else {
            TokenVerifyManager.notifyLoginState(LoginStateEnum.NEED_VALIDA, action)
        }
    }

    private fun saveLoginUser(loginUser: LoginUser?, wallet: Wallet) {
        // A null user changes nothing.
        if (loginUser == null) {
            return
        }

        // let runs once with user_code as it, which becomes both wallet.userId and the profile's
        // user_code below.
        loginUser.user_code.let {
            wallet.userId = it
            wallet.loginState = LoginStateEnum.SUCCESS.code
            // The current wallet is another copy; it must not keep a NEED_VALIDA state.
            AppCacheManager.getInstance().getWallet()?.loginState = wallet.loginState
            wallet.newUser = loginUser.is_new_user
            // The main screen offers the recommend dialog from the current wallet's flag.
            AppCacheManager.getInstance().getWallet()?.newUser = wallet.newUser
            val repository: BaseRepository = WalletRepository.getInstance()
            // The wallet row update goes through the repository's runTransaction, with code 19,
            // the wallet address and the user.
            repository.runTransaction { Function1Dispatcher(repository, 19, wallet.address, loginUser)(it) }

            // putValue takes the value first and the key second.
            SpUtils.getInstance().putValue(loginUser.token, "user_token")
            SpUtils.getInstance().putValue(loginUser.im_token, "chat_im_token")
            SpUtils.getInstance().putValue(loginUser.user_code, "user_id")

            // A stored profile keeps its other fields and only these four are overwritten; a
            // missing one starts from a new UserCenterInfo.
            var userInfo = TTUtils.loadCurrentUserCenterInfo()
            if (userInfo == null) {
                userInfo = UserCenterInfo()
            }
            userInfo.user_code = it
            userInfo.username = loginUser.username
            userInfo.avatar = loginUser.avatar
            userInfo.bio = loginUser.bio
            TTUtils.saveUserCenterInfo(userInfo)

            // The event key is the class's simple name, so subscribers must use the same key to
            // receive SUCCESS.
            LiveEventBus.get(LoginStateEvent::class.simpleName.toString(), LoginStateEvent::class.java)
                .post(LoginStateEvent(LoginStateEnum.SUCCESS))
        }
    }

    private fun deleteSession(it: UIConversationInfo, sessionFragment: SessionFragment) {
        val id: String = it.conversationId.toString()
        // The session is removed through SessionCoreManager first, and the toast is shown whether
        // or not a list row is found.
        SessionCoreManager.getInstance().removeSession(id)
        ToastUtil.showMessage(sessionFragment.getString(R.string.delete) + sessionFragment.getString(R.string.success))

        var index = -1
        val items = sessionFragment.mItemAdapter.items
        // Linear scan by conversationId; only the first match is removed, and a miss leaves the
        // adapter untouched.
        for (i in items.indices) {
            if (items[i].conversationId == it.conversationId) {
                index = i
                break
            }
        }
        if (index != -1) {
            sessionFragment.mItemAdapter.removeAt(index)
        }
    }

    private fun captureScrollView(nestedScrollView: NestedScrollView, bitmapHandler: (Bitmap) -> Unit) {
        // NestedScrollView hosts one direct child, so h is normally that child's full content
        // height; width 1080 and a child 2000 tall give a 1080x2000 bitmap.
        var h = 0
        val childCount = nestedScrollView.childCount
        for (i in 0 until childCount) {
            h += nestedScrollView.getChildAt(i).height
            // Each child is given an opaque white background, which is drawn into the bitmap along
            // with the content.
            nestedScrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // createBitmap throws if the width or h is 0, for example before the view has been laid
        // out.
        val bitmap = Bitmap.createBitmap(nestedScrollView.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(
            bitmap
        )

        nestedScrollView.getChildAt(0).draw(canvas)
        // The handler receives the finished bitmap and owns it from then on.
        bitmapHandler.invoke(bitmap)
    }

    private fun removeGiveaway(it: GiveawayListActivity, id: String) {
        val binding = it.binding as BasePullListBinding
        // While the RecyclerView is computing layout, the removal is dropped for this run.
        if (binding.listRv.isComputingLayout) {
            return
        }
        val items = it.mItemAdapter.items
        val giveawayItem = items.firstOrNull { gw -> gw.giveaway_id == id }
        if (giveawayItem != null) {
            val index = items.indexOf(giveawayItem)
            // Only an index inside the current list is removed.
            if (index in 0 until items.size) {
                it.mItemAdapter.removeAt(index)
            }
        }

        // An emptied list triggers onRefresh and then onRefreshNet.
        if (it.mItemAdapter.items.isEmpty()) {
            it.onRefresh()
            it.onRefreshNet()
        }
    }

    private fun deliverList(it: (ArrayList<*>) -> Unit, items: ArrayList<*>) {
        // The list is passed to the callback unchanged.
        it.invoke(items)
    }
}
