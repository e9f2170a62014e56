/*
 * Serves as one click callback for moment and message rows, built in one of three modes whose four
 * generic slots hold different objects. Mode 1 takes a choice from a moment's more menu and runs
 * it: delete after confirmation, report, share, edit, pin or unpin, favorite or unfavorite, and
 * not interested. Its server calls run in the activity's lifecycle scope. Mode 2 takes the tapped
 * forward image and toggles forwarding through the view binding with a list updater. Mode 0
 * forwards a content long click to the message listener.
 */
package app.message.viewclick

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.dialog.AlertDialog
import io.token.talk.moment.R
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.network.entity.ShareIntent
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.provider.BaseMessageItemProvider
import io.token.talk.moment.enums.MomentMoreEnum
import io.token.talk.moment.widget.MomentViewBind
import app.callbacks.DeferredAction
import app.callbacks.IndexedCallback
import app.moment.MomentListUpdater
import app.moment.MomentCollectAction
import app.moment.MomentStateToggleAction

class MomentMoreClickListener : Function1<Any?, Unit> {

    /**
     * index is passed on unchanged to the callbacks and listener; mode selects the branch of
     * invoke and decides how first to fourth are cast back.
     */
    val index: Int
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        bindView: MomentViewBind,
        momentInfo: MomentInfo?,
        deferredAction: (MomentInfo?) -> Unit,
        bindIndex: Int,
        bindModel: Function0<Unit>
    ) {
        // In mode 1 the slots hold the view binding, the moment, the deferred action and the bound
        // refresh function, in that order.
        mode = 1
        index = bindIndex
        first = bindView
        second = momentInfo
        third = deferredAction
        fourth = bindModel
    }

    /**
     * In mode 2 the slots hold the view binding, the moment, the adapter and the updater.
     */
    constructor(
        bindView: MomentViewBind,
        momentInfo: MomentInfo?,
        adapter: BaseItemAdapter<*, *>,
        updater: Function0<Unit>,
        bindIndex: Int
    ){
        mode = 2
        index = bindIndex
        first = bindView
        second = momentInfo
        third = adapter
        fourth = updater
    }

    /**
     * In mode 0 the slots hold the item provider, the container, the message and the listener.
     */
    constructor(
        adaper: BaseMessageItemProvider<*>,
        parent: FrameLayout,
        bindIndex: Int,
        holderModel: UiMessage?,
        listener: IViewProviderListener?
    ){
        index = bindIndex
        mode = 0
        first = adaper
        second = parent
        third = holderModel
        fourth  = listener
    }

    /**
     * Any mode other than 1 or 2 takes the else branch; among the constructors here, only the
     * third sets such a mode, namely 0.
     */
    override fun invoke(p1: Any?) {
        when (mode){
            1 -> {
                // In mode 1 the argument must be a MomentMoreEnum. The deferred action and refresh
                // function come back from the untyped slots by unchecked casts.
                val it1 = p1 as MomentMoreEnum
                val mMomentViewBind = first as MomentViewBind
                val momentInfo = second as MomentInfo?
                val modifyBind = third as Function1<Any?, Unit>
                val bindEntity = fourth as Function0<Unit>
                when (it1) {
                    MomentMoreEnum.DELETE -> {
                        val activity = mMomentViewBind.ctx as FragmentActivity
                        val dialog = AlertDialog(activity)
                        AlertDialog.setContent(
                            dialog,
                            mMomentViewBind.ctx.getString(R.string.delete_account_confirm) + "?"
                        )
                        // Deletion waits for the confirm button, whose handler receives the
                        // binding, moment, deferred action and index.
                        dialog.setConfirmButton(null, DeferredAction(mMomentViewBind, momentInfo, modifyBind, index))
                        dialog.show()
                    }
                    MomentMoreEnum.REPORT -> {
                        // If momentInfo is null, momentInfo?.id.toString() yields the string
                        // "null", and that is what each request in this branch receives as the id.
                        RouterMine.openReport(1, momentInfo?.id.toString())
                    }
                    MomentMoreEnum.SHARED -> {
                        val intent = ShareIntent()
                        intent.moment = momentInfo
                        val activity = mMomentViewBind.ctx as FragmentActivity
                        ShareDialogFragment.show(activity, intent)
                    }
                    MomentMoreEnum.EDIT -> {
                        ARouter.getInstance().build("/moment/MomentPushActivity")
                            .withSerializable("moment", momentInfo).navigation()
                    }
                    MomentMoreEnum.TOP -> {
                        // Pinning sends flag 1 and unpinning sends flag 0. The success callback
                        // gets the same moment and refresh function, with mode 1 for pinning or 2
                        // for unpinning.
                        HttpMomentRequest.momentTop(
                            (mMomentViewBind.ctx as FragmentActivity).lifecycleScope,
                            momentInfo?.id.toString(),
                            1,
                            { MomentStateToggleAction(momentInfo, bindEntity, 1).invoke(it) }
                        )
                    }
                    MomentMoreEnum.CANCEL_TOP -> {
                        HttpMomentRequest.momentTop(
                            (mMomentViewBind.ctx as FragmentActivity).lifecycleScope,
                            momentInfo?.id.toString(),
                            0,
                            { MomentStateToggleAction(momentInfo, bindEntity, 2).invoke(it) }
                        )
                    }
                    MomentMoreEnum.COLLECT -> {
                        // Favoriting sends 1 and unfavoriting sends 0 with the moment favor type.
                        // The collect action's mode runs the other way: 0 when favoriting and 1
                        // when undoing.
                        HttpUserRequest.favorites(
                            (mMomentViewBind.ctx as FragmentActivity).lifecycleScope,
                            momentInfo?.id.toString(),
                            1,
                            FavorTypeEnum.MOMENT,
                            onSuccess = { MomentCollectAction(0, momentInfo).invoke(it) }
                        )
                    }
                    MomentMoreEnum.CANCEL_COLLECT -> {
                        HttpUserRequest.favorites(
                            (mMomentViewBind.ctx as FragmentActivity).lifecycleScope,
                            momentInfo?.id.toString(),
                            0,
                            FavorTypeEnum.MOMENT,
                            onSuccess = { MomentCollectAction(1, momentInfo).invoke(it) }
                        )
                    }
                    MomentMoreEnum.CANCEL_INTERESTED -> {
                        // On success, IndexedCallback is built with the index, a fixed 1 and the
                        // deferred action, then given the request's result.
                        HttpMomentRequest.momentDisLike(
                            (mMomentViewBind.ctx as FragmentActivity).lifecycleScope,
                            momentInfo?.id.toString(),
                            { IndexedCallback(index, 1, modifyBind).invoke(it) }
                        )
                    }
                }
            }
            2 -> {
                val mView = p1 as ImageView
                val bindView = first as MomentViewBind
                val momentInfo = second as MomentInfo
                val adapter = third as BaseItemAdapter<*, *>
                val  updater = fourth as Function0<Unit>
                // The list updater is built from the index, a fixed 1, the adapter, the moment and
                // the updater.
                bindView.toggleForward(
                    mView,
                    momentInfo,
                    MomentListUpdater(index, 1, adapter, momentInfo, updater)
                )
            }
            else ->{
                // With a null listener the long click does nothing. Otherwise the container, index
                // and message are sent with the content long-click code.
                val layout = second as FrameLayout
                val message = third as UiMessage?
                val listener = fourth as IViewProviderListener?
                listener?.onViewLongClick(layout, index, IViewClick.CONTENT_LONG_CLICK, message)
            }
        }
    }

}
