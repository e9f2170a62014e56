/*
 * Packs several unrelated chat and wallet callbacks into one no-argument function object. The
 * integer action picks the behaviour, and each branch casts the three untyped slots (first,
 * second, third) to the types that branch needs. The secondary constructors fix the slot order for
 * the link-check and send cases. A caller using the primary constructor must therefore put each
 * argument in the slot its branch casts, or invoke throws ClassCastException. Every branch returns
 * Unit, so results reach callers only through side effects on the helpers and listeners.
 */
package app.chat.callbacks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.conversation.SendEmojiLinkCallback
import app.conversation.SendMessageCallback
import com.app.common.utils.StringUtils
import com.hjq.permissions.XXPermissions
import com.raldazo.im.model.Message
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.base.business.permission.PermissionRequestCallback
import io.token.talk.base.business.permission.PermissionsUtils
import io.token.talk.base.module.dialog.ChoiceChainDialogFragment
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.MoreUiHelper
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.wallet.activity.TransactionHistoryActivity
import kotlin.jvm.internal.Ref
import okhttp3.CertificatePinner

class ActionFunction0(val second: Any?, val action: Int, val third: Any?, val first: Any?): Function0<Any?> {

    /**
     * Maps helper to first, sendMessage to second and sendEmojiLink to third, the order that
     * action 1 casts them back in.
     */
    constructor(helper: ChatUiHelper, sendMessage: SendMessageCallback, sendEmojiLink: SendEmojiLinkCallback) :
        this(sendMessage, 1, sendEmojiLink, helper)

    /**
     * Stores link in second and text in third for action 0; text is only forwarded to the success
     * handler.
     */
    constructor(link: String, helper: ChatUiHelper, text: String) : this(link, 0, text, helper)

    constructor(pinner: CertificatePinner, certificates: List<*>, host: String) : this(host, 7, pinner, certificates)

    override fun invoke(): Any? {
        when(action) {
            0->{
                // Validates only when the link still equals the first link in the input and no
                // check is in flight, so a check for text that was since edited, or a repeat while
                // a request runs, does nothing.
                val helper = first as ChatUiHelper; val link = second as String; val text = third as String; if (link == StringUtils.getFirstLink(helper.binding.etInput.textOf) && !helper.linkPending) {
                    // Set before the request so later calls stop at the guard until the failure
                    // handler (ActionFunction2 action 0) or a send resets it.
                    helper.linkPending = true
                    // lastLink lets the failure handler tell whether its result still belongs to
                    // the current link.
                    helper.lastLink = link
                    HttpAppRequest.urlValidate(
                        helper.mActivity.lifecycleScope,
                        link,
                        { androidx.lifecycle.Function1Dispatcher(helper,1,link,text)(it) },
                        { code, msg -> ActionFunction2(0,helper,link)(code, msg) },
                    )
                }
            }
            1->{
                // When checkCanSend refuses, nothing is sent and the input, reply reference and
                // link state stay as they are.
                val helper = first as ChatUiHelper; val sendMessage = second as SendMessageCallback; val sendEmojiLink = third as SendEmojiLinkCallback; if (!helper.checkCanSend()) {
                    return Unit
                }
                // A pending link preview takes precedence: the preview message is sent instead of
                // the raw text, and the referred message id is not passed on that path.
                val linkMessage = helper.linkMessage
                if(linkMessage!=null) {
                    sendEmojiLink.invoke(linkMessage)
                    helper.clearLinkPreview()
                }else {
                    sendMessage.invoke(helper.binding.etInput.textOf, helper.referredMessageId)
                }
                // After either kind of send, the input, reply reference and link state are reset,
                // so the next typed link is validated again.
                helper.binding.etInput.setText("")
                helper.setReferredMessage(null)
                helper.lastLink = ""
                helper.linkPending = false
                helper.saveSendTime()
            }
            // The given media list becomes helper.selectedMedia, each item is passed to onMedia in
            // order, and the helper's list is then cleared so the selection does not carry over.
            2->{val helper = second as MoreUiHelper;val mediaList = third as ArrayList<LocalMedia>;val onMedia = first as androidx.test.espresso.ActionFunction1
                helper.selectedMedia = mediaList
                for (localMediaItem in helper.selectedMedia) {
                    onMedia.invoke(localMediaItem)
                }
                helper.selectedMedia.clear()
            }
            // Opens the chain picker for the activity's current chainId; the pick is passed to
            // Function1Dispatcher action 5 together with ref and imageView.
            3->{val activity = second as TransactionHistoryActivity;val ref = third as Ref.ObjectRef<*>;val imageView = first as RoundedImageView
                ChoiceChainDialogFragment.show(
                    activity.mActivity,
                    activity.chainId,
                    { androidx.lifecycle.Function1Dispatcher(activity,5,ref,imageView)(it) },
                )
            }
            4->{
                val activity = second as FragmentActivity;val arrayOfString = third as Array<String> ;val listener = first as PermissionsUtils.OnCallBackListener
                // Builds an XXPermissions request for the activity, gives the permission names to
                // b, and gives c a PermissionRequestCallback that holds the listener, the names
                // and the activity.
                val permissions = XXPermissions(activity)
                permissions.b(*arrayOfString)
                permissions.c(PermissionRequestCallback(listener, arrayOfString, activity))
            }
            5->{
                // Puts the quoted message's id in param for the jump-to-original click, sent with
                // position 0; a null listener means nothing happens.
                val uiMessage = first as UiMessage; val message = second as Message; val listener = third as IViewProviderListener?; val param = linkedMapOf<String,Any>()
                param["messageId"] = message.messageId
                listener?.onViewClick(
                    0,
                    IViewClick.JUMP_TO_ORIGINAL_MESSAGE,
                    uiMessage,
                    param
                )
            }
            6->{
                // Reports a resend click at the holder's current layout position, with no extra
                // params.
                val uiMessage = first as UiMessage; val listener = second as IViewProviderListener?; val holder = third as MessageViewHolder; listener?.onViewClick(
                    holder.layoutPosition,
                    IViewClick.RESEND_CLICK,
                    uiMessage,
                    null
                )
            }
            // Action 7 and the else branch called okhttp internals (CertificatePinner.a,
            // ConnectPlan.a) that no app code reaches; they are left out.
        }
        return Unit
    }
}
