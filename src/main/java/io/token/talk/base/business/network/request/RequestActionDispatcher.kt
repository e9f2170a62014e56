package io.token.talk.base.business.network.request

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterTalk

// 回调分发：按 actionId 执行对应的回调逻辑
class RequestActionDispatcher(val actionId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts its arguments, so a null or wrong-typed p1/p2 throws here. Branches 0-22
     * require (Int, String); 27 requires (Int, Item).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (actionId) {
            0 -> HttpUserRequest.userRemarkOnFail(p1 as Int, p2 as String)
            1 -> HttpUserRequest.inviteInfoOnFail(p1 as Int, p2 as String)
            2 -> HttpUserRequest.dappRecommendOnFail(p1 as Int, p2 as String)
            3 -> HttpUserRequest.batchFollowOnFail(p1 as Int, p2 as String)
            4 -> HttpUserRequest.favoritesOnFail(p1 as Int, p2 as String)
            5 -> HttpUserRequest.bindInviteCodeOnFail(p1 as Int, p2 as String)
            6 -> HttpUserRequest.inviteRecordsOnFail(p1 as Int, p2 as String)
            7 -> HttpUserRequest.emojiSortOnFail(p1 as Int, p2 as String)
            8 -> HttpUserRequest.emojiAddOnFail(p1 as Int, p2 as String)
            9 -> HttpUserRequest.dappSearchOnFail(p1 as Int, p2 as String)
            10 -> HttpUserRequest.groupMemberMuteOnFail(p1 as Int, p2 as String)
            11 -> HttpUserRequest.relationshipsOnFail(p1 as Int, p2 as String)
            12 -> HttpUserRequest.emojiListOnFail(p1 as Int, p2 as String)
            13 -> HttpUserRequest.favoritesListOnFail(p1 as Int, p2 as String)
            14 -> HttpUserRequest.updateUserOnFail(p1 as Int, p2 as String)
            15 -> HttpUserRequest.userInfoOnFail(p1 as Int, p2 as String)
            16 -> HttpUserRequest.blockedOnFail(p1 as Int, p2 as String)
            17 -> HttpUserRequest.favoritesDoOnFail(p1 as Int, p2 as String)
            18 -> HttpUserRequest.followOnFail(p1 as Int, p2 as String)
            19 -> HttpUserRequest.emojiDeleteOnFail(p1 as Int, p2 as String)
            20 -> HttpUserRequest.mineOnFail(p1 as Int, p2 as String)
            21 -> HttpUserRequest.dappFavoritesOnFail(p1 as Int, p2 as String)
            22 -> HttpUserRequest.recommendUserOnFail(p1 as Int, p2 as String)
            // These branches only cast the arguments and return Unit, so they check types but have
            // no other effect.
            23 -> {
                val isFollow = p1 as Boolean
                val userId = p2 as String
                Unit
            }
            // The code in p1 is ignored; only the message text is shown.
            24 -> {
                val code = p1 as Int
                val toastTip = p2 as String
                ToastUtil.showMessage(toastTip)
                Unit
            }
            25 -> {
                val code = p1 as Int
                val toastTip = p2 as String
                Unit
            }
            26 -> {
                val code = p1 as Int
                val msg = p2 as String
                Unit
            }
            //菜单项点击跳转
            27 -> {
                val code = p1 as Int
                val msg = p2 as Item
                // An unlisted id falls through and navigates nowhere.
                when (msg.id) {

                    0 -> {
                        //我的钱包
                        ARouter.getInstance().build("/wallet/WalletActivity").navigation()
                    }
                    1 -> {
                        //收藏
                        ARouter.getInstance().build("/mine/FavorListActivity")
                                .withSerializable("conversation", null)
                                .navigation()
                    }
                    2 -> {
                        //动态
                        ARouter.getInstance().build("/mine/CommunityActivity").navigation()
                    }
                    3 -> {
                        //我的名片
                        ARouter.getInstance().build("/mine/MineCardActivity").navigation()
                    }
                    4 -> {
                        //在线客服
                        val sysconfig = TTUtils.loadSysConfig()

                        // Opens the chat only when a customer id is configured; otherwise tapping
                        // the item does nothing.
                        if (!TextUtils.isEmpty(sysconfig?.customer)) {
                            var customer = TTUtils.loadSysConfig()?.customer.toString()

                            // The customer id is opened as a private conversation with 0L passed
                            // as the last argument.
                            RouterTalk.openConversation(
                                    customer,
                                    Conversation.ConversationType.PRIVATE.value, 0L)
                        }
                    }
                    5 -> {
                        //设置中心
                        ARouter.getInstance().build("/mine/SettingActivity").navigation()
                    }
                    6 -> {
                        //发现新朋友
                        ARouter.getInstance().build("/mine/DiscoverActivity").navigation()
                    }
                    7 -> {
                        //选品中心
                        ARouter.getInstance().build("/market/MarketPicksActivity").navigation()

                    }

                    8 -> {
                        //邀请中心
                        ARouter.getInstance().build("/mine/InviteCenterActivity").navigation()
                    }
                }
                // Returns Unit whichever menu id was handled.
                Unit
            }
            28 -> {
                val code = p1 as Int
                val msg = p2 as String
                Unit
            }
            else -> {
                // Any other actionId still requires an (Int, String) pair or the casts throw.
                val code = p1 as Int
                val msg = p2 as String
                Unit
            }
        }
    }
}
