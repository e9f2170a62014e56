/*
 * Packs a receiver object and an integer kind into a one-argument function, so one class can serve
 * as many different callbacks across the voice, wallet, QR, group and chat screens. Each call to
 * invoke picks a branch by kind, casts the receiver and the argument to the types that branch
 * expects, performs a UI or service action, and returns Unit. Receiver and kind are fixed at
 * construction, so an instance runs the same branch on every call. A receiver or argument of the
 * wrong type, or a null where a non-null type is cast, throws at the cast before the branch acts.
 */
package okio

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.bririria.customqrgenerator.vector.QrVectorOptions
import com.github.bririria.customqrgenerator.vector.dsl.InternalQrVectorLogoBuilderScope
import com.github.bririria.customqrgenerator.vector.dsl.QrVectorLogoBuilderScope
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogo
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.app.common.logger.LogUtils
import com.app.common.utils.ActivityUtils
import com.app.common.utils.FileUtils
import com.app.common.utils.ToastUtil
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.chat.GroupNotifications
import io.token.talk.base.business.network.entity.wallet.AddressItem
import io.token.talk.base.business.network.entity.wallet.FundingAssetItem
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.voice.VoicePlayer
import io.token.talk.base.module.dialog.JoinGroupDialogFragment
import io.token.talk.base.module.dialog.CreateImportWalletDialogFragment
import io.token.talk.base.module.dialog.receive.AddressInfoFragment
import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment
import io.token.talk.base.module.dialog.wallet.ChoiceFundDialogFragment
import io.token.talk.base.module.zxing.QrCodeUtils
import io.token.talk.base.module.zxing.ScanQrCodeActivity
import io.token.talk.im.activity.NoticeActivity
import io.token.talk.im.activity.SearchMessageActivity
import io.token.talk.im.activity.adapter.ChatHistoryAdapter
import io.token.talk.im.conversation.ConversationActivity
import io.token.talk.im.dialog.ClearChatHistoryCallback
import io.token.talk.im.dialog.DeleteConversationCallback
import io.token.talk.im.dialog.ExitGroupDialogFragment
import io.token.talk.wallet.fund.ChoiceTokenDialogFragment
import io.token.talk.wallet.fund.FundChoiceChainDialogFragment
import app.chat.UiUpdateRunnable
import app.dialog.callback.CountdownFinishCallback
import app.router.TokenVerifyTask
import app.router.WalletSigningHandler

/**
 * 多态调用分发器：根据 kind 执行不同的业务操作。
 * @param receiver 调用目标对象，用于传递上下文或数据
 * @param kind 调用类型编号，代表不同的业务方法
 */
class DispatchingFunction(
    val receiver: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * 根据 kind 执行不同业务逻辑（0、4、5、7、8、9 调用库内部成员，没有应用代码用到，已略去）：
     * 1 - 播放进度更新
     * 2 - 选择 Token 完成回调
     * 3 - 刷新链选择列表
     * 6 - 处理二维码扫描结果
     * 10 - 显示加群弹窗
     * 11 - 异步执行 Token 验证任务
     * 12 - 显示群通知列表
     * 13 - 显示搜索的结果
     * 14 - 显示聊天历史中会话的头像和名称
     * 15 - 启动倒计时器
     * 16 - 删除群会话，可选清除聊天记录
     * 17 - 保存到相册
     * 18 - 显示收款地址
     * 其他 - 选择资金资产完成回调
     * @return 各分支独立处理后的结果，例如 String 或 Unit
     */
    override fun invoke(argument: Any?): Any? {
        // Any kind without a branch of its own, including 0, 5, 7, 8 and 9, falls through to else
        // and is handled as a fund-asset choice, so the receiver must then be a
        // ChoiceFundDialogFragment.
        when (kind) {
            1 -> {
                val player = receiver as VoicePlayer
                // Any Throwable from logging or from reading position and status is swallowed, so
                // a failing player skips this update instead of propagating the error to whoever
                // invokes this function.
                try {
                    LogUtils.logString("VoicePlayer >> onProgress, current pos : ${player.currentPosition()}, status : ${player.status}")
                    // Progress is pushed only while PLAYING; in any other status the position is
                    // logged but notifyProgress is not called.
                    if (player.status == VoicePlayer.Status.PLAYING) {
                        player.notifyProgress(player.currentPosition())
                    }
                } catch (e: Throwable) {
                }
                return Unit
            }

            2 -> {
                receiver as ChoiceTokenDialogFragment
                val token = argument as TokenItem
                // The result callback runs before dismiss, so the caller gets the TokenItem first;
                // a null argument throws at the cast before either call.
                receiver.resultCallback(token)
                receiver.dismiss()
                return Unit
            }

            3 -> {
                receiver as FundChoiceChainDialogFragment
                // The cast to List<Nothing> exists only to fit the adapter's generic type; it is
                // unchecked, so element types are not verified at this point.
                @Suppress("UNCHECKED_CAST")
                receiver.chainAdapter.submitList(argument as List<Nothing>) // 通知适配器刷新列表
                return Unit
            }

            4 -> {
                receiver as Context
                val logoScope = argument as QrVectorLogoBuilderScope
                val systemLogo = ContextCompat.getDrawable(
                    receiver,
                    io.token.talk.base.module.R.mipmap.icon_share_user_logo
                ) // 获取要显示的Logo图
                // Only InternalQrVectorLogoBuilderScope is accepted here; the builder field is
                // then reassigned four times, each call taking the previous value as its first
                // argument, so each step builds on the one before.
                val builder: QrVectorOptions.Builder = (logoScope as InternalQrVectorLogoBuilderScope).a
                builder.f = QrVectorLogo.a(builder.f, systemLogo, null, null, 62) // 设置Logo图片
                builder.f = QrVectorLogo.a(builder.f, null, null, null, 61)
                builder.f = QrVectorLogo.a(builder.f, null, QrVectorLogoPadding.Natural(0.1F), null, 59) // 设置Logo边框填充尺寸
                builder.f = QrVectorLogo.a(builder.f, null, null, QrVectorLogoShape.Default.b, 55) // 设置Logo形状
                return Unit
            }

            6 -> {
                receiver as ScanQrCodeActivity
                val result = argument as String?
                if (TextUtils.isEmpty(result)) {
                    // isEmpty treats both null and an empty string as a failed decode; finish is
                    // not called in this branch, so the scan screen stays open.
                    ToastUtil.showMessage(receiver.getString(io.token.talk.base.module.R.string.qr_code_fail)) // 提示二维码解析失败
                } else {
                    // The activity is removed from ActivityUtils before the shared QrCodeUtils
                    // callback fires, and finish comes last; the !! cannot throw because isEmpty
                    // already rejected null.
                    ActivityUtils.get().remove(receiver) // 移除二维码扫描页面
                    QrCodeUtils.callback.invoke(result!!) // 调用二维码回调
                    receiver.finish()
                }
                return Unit
            }


            /**
             * 展示加群弹窗
             */
            10 -> {
                // Both casts happen inline, so a receiver that is not a FragmentActivity, or a
                // null GroupInfo, throws before any dialog is shown.
                JoinGroupDialogFragment.show(
                    (receiver as FragmentActivity),
                    (argument as GroupInfo),
                    false
                )// 显示加群弹窗
                return Unit
            }

            11 -> {
                receiver as WalletSigningHandler
                // Verification is queued on the shared ExecutorHelper executor instead of running
                // on the calling thread; the token string may be null and is passed on unchanged
                // with the handler and the constant 1.
                ExecutorHelper.getInstance().executor.execute(
                    TokenVerifyTask(
                        receiver,
                        argument as String?,
                        1
                    )
                ) // 启动 Token 验证任务
                return Unit
            }

            12 -> {
                receiver as NoticeActivity
                // A null GroupNotifications reaches handleListResult as a null list, so the
                // activity itself must cover the no-data case.
                val result = argument as GroupNotifications?
                receiver.handleListResult(result?.notifications)
                return Unit
            }

            13 -> {
                receiver as SearchMessageActivity
                argument as String
                // The conversation filter is reset to null only when clearConversation is set and
                // the keyword is empty; for example, an empty keyword with clearConversation false
                // keeps the current conversation, and any non-empty keyword always keeps it.
                if (receiver.clearConversation && TextUtils.isEmpty(argument)) {
                    receiver.conversation = null
                }
                receiver.keyword = argument
                receiver.searchMessages() // 执行搜索操作
                return Unit
            }

            14 -> {
                receiver as ChatHistoryAdapter.ItemSessionVH
                val conversationInfo = argument as UIConversationInfo?
                receiver.binding.avatarView.setData(conversationInfo)
                // The name falls back to an empty string when the info or its title is null, so a
                // reused view holder never keeps the previous row's title; the avatar view
                // receives the info even when it is null.
                receiver.binding.tvName.text = conversationInfo?.title ?: ""
                return Unit
            }

            15 -> {
                receiver as CreateImportWalletDialogFragment

                // The Long argument goes to CountdownFinishCallback and the constant 300L to the
                // timer, together with the dialog's TAG and activity; a null argument throws at
                // the cast before the timer is created.
                TimerCountdownFinishLifecycle(
                    receiver.TAG,
                    receiver.mActivity,
                    300L,
                    CountdownFinishCallback(argument as Long)
                ).start() // 开始计时
                return Unit
            }

            16 -> {
                receiver as ExitGroupDialogFragment
                val type = Conversation.ConversationType.GROUP
                // Two separate Conversation objects are built from the same type and groupId, one
                // for deleting the conversation entry and one for clearing its messages.
                val conversation =
                    Conversation(type, receiver.groupId)
                JIM.getInstance().conversationManager.deleteConversationInfo(
                    conversation,
                    DeleteConversationCallback(conversation)
                )// 删除该群聊会话
                // Clearing the message history depends on the dialog's checked state; deleting the
                // conversation entry happens either way.
                if (receiver.isChecked) { // 如果勾选清除历史消息
                    val historyConversation = Conversation(type, receiver.groupId)
                    JIM.getInstance().messageManager.clearMessages(historyConversation,
                        0L,
                        ClearChatHistoryCallback()
                    )
                }
                // The success toast does not depend on the results passed to the two callbacks;
                // afterwards the chat screen, the dialog and the host activity are closed in that
                // order.
                ToastUtil.showMessage(receiver.mActivity.getString(io.token.talk.im.R.string.success))
                ActivityUtils.get().finishActivity(ConversationActivity::class.java.getName()) // 结束聊天 Activity
                receiver.dismiss() // 关闭弹窗
                receiver.mActivity.finish() // 关闭当前 Activity
                return Unit
            }

            17 -> {
                receiver as AddressInfoFragment
                argument as Bitmap
                // The Boolean result only chooses between the success and failure toasts; nothing
                // else changes when saving fails.
                val saved = FileUtils.saveBitmapToAlbum(
                    receiver.mActivity,
                    argument
                ) // 保存图片至相册
                if (saved) {
                    ToastUtil.showMessage(receiver.mActivity.getString(io.token.talk.base.module.R.string.picture_save_success))
                } else {
                    ToastUtil.showMessage(receiver.mActivity.getString(io.token.talk.base.module.R.string.picture_save_failed))
                }
                return Unit
            }

            18 -> {
                receiver as ReceiveDialogFragment
                argument as AddressItem
                // When an address is already set the call does nothing, so a repeated delivery
                // neither switches pages nor rebinds.
                if (receiver.addressItem == null) {  // 仅当当前没有地址时才执行
                    receiver.binding.viewPager.setCurrentItem(
                        1
                    )// 切换到地址展示页面
                    // If the address page is not yet initialized, binding is deferred by posting a
                    // UiUpdateRunnable built from 9, the receiver and the address to the pager, to
                    // run after 150 ms.
                    if (receiver.initialized) { // 如果地址展示页面已初始化
                        receiver.mAddressInfoFragment.bindData(argument) // 绑定地址数据
                    } else { // 否则延迟绑定，确保 UI 已初始化
                        receiver.binding.viewPager.postDelayed(
                            UiUpdateRunnable(9, receiver, argument),
                            150
                        )
                    }
                }
                return Unit
            }

            else -> {
                receiver as ChoiceFundDialogFragment
                // onAssetChosen runs before dismiss, the same order as the token choice in kind 2.
                receiver.onAssetChosen(argument as FundingAssetItem)
                receiver.dismiss()
                return Unit
            }
        }
    }
}
