/*
 * Runs the callback logic picked by actionId when the dispatcher is invoked as a two-argument
 * function. Ids 0-22 return Unit at once. Id 24 shows a toast, and id 27 opens a screen chosen by
 * the clicked menu Item. Every other id only casts its arguments. Each branch yields Unit, so
 * callers get no result back.
 */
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
     * Branches 23-28 and else cast their arguments, so a null or wrong-typed p1/p2 throws here;
     * 27 requires (Int, Item), the others (Int, String).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both the outer branch on actionId and the inner branch on Item id run without a default
        // action. Only the casts decide whether invoke throws.
        return when (actionId) {
            // 0-22: the HttpUserRequest calls' default onFail, which does nothing.
            in 0..22 -> Unit
            // Unlike the later branches, this one needs p1 as a Boolean and p2 as a String. An Int
            // in p1 throws ClassCastException.
            23 -> {
                val isFollow = p1 as Boolean
                val userId = p2 as String
                Unit
            }
            // The toast text comes from p2, and the Int code in p1 is only cast. For example,
            // invoke(1, "ok") shows "ok".
            24 -> {
                val code = p1 as Int
                val toastTip = p2 as String
                ToastUtil.showMessage(toastTip)
                Unit
            }
            // Only the casts run here and below, so a caller passing a null or a differently typed
            // value still gets a ClassCastException.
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
                // Ids 0 through 8 each open one screen, and any other id falls through and does
                // nothing.
                when (msg.id) {

                    0 -> {
                        //我的钱包
                        ARouter.getInstance().build("/wallet/WalletActivity").navigation()
                    }
                    // The favor list is opened with a "conversation" extra that is explicitly
                    // null.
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

                        // TextUtils.isEmpty treats null as empty, so a missing config or customer
                        // value skips the conversation entirely.
                        if (!TextUtils.isEmpty(sysconfig?.customer)) {
                            // The config is loaded a second time here. If it came back null at
                            // this point, toString would give the text "null" instead of throwing.
                            var customer = TTUtils.loadSysConfig()?.customer.toString()

                            // Opens a private conversation whose target id is the configured
                            // customer value.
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
                Unit
            }
            28 -> {
                val code = p1 as Int
                val msg = p2 as String
                Unit
            }
            else -> {
                // This covers negative ids and ids above 28, for example actionId 40 with (0,
                // "x").
                val code = p1 as Int
                val msg = p2 as String
                Unit
            }
        }
    }
}
