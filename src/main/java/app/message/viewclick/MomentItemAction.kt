/*
 * Runs one of three deferred moment or message click actions chosen by index, taking four untyped
 * arguments whose real types depend on that index. Index 1 adjusts a moment's like count,
 * refreshes its view and posts a refresh event. Index 0 reacts to a tap on a translation result.
 * Any other index toggles a forward button and sends a forward request.
 */
package app.message.viewclick

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.network.entity.chat.TranslatedExtra
import io.token.talk.base.business.network.entity.chat.TranslatedStateEnum
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.moment.widget.MomentView
import io.token.talk.moment.widget.MomentViewBind
import app.moment.MomentEnableAction
import app.moment.MomentForwardToggleAction
import app.moment.SelectedToggleAction

/**
 * Each argument is cast to the type its branch expects, so arguments in another order or for
 * another index fail with ClassCastException when invoked.
 */
class MomentItemAction(
    val arg:Any?,
    val arg1:Any?,
    val arg2:Any?,
    val arg3:Any?,
    val index:Int
) : Function0<Unit>{

    override fun invoke() {
            when (index){
                1 -> {
                    val mMomentInfo = arg as MomentInfo
                    val mView = arg1 as TextView
                    val mMomentView = arg2 as MomentView
                    val mAdapter = arg3 as BaseItemAdapter<*, *>
                    // the view's selected state has already been toggled, so it tells whether a like was added
                    mMomentInfo.like_count = mMomentInfo.like_count + (if (!mView.isSelected) -1 else 1)
                    // A count of 10 thus becomes 11 when the view is selected and 9 when it is
                    // not, and the moment view shows that value.
                    mMomentView.onRefreshLikeCount(mMomentInfo.like_count)
                    // The event carries the moment, its adapter and a fixed code of 6.
                    LiveEventBus.get(MomentRefreshEvent::class.simpleName.toString(), MomentRefreshEvent::class.java)
                        .post(MomentRefreshEvent(mMomentInfo, mAdapter, 6))
                }
                0 -> {
                    val data = arg as TranslatedExtra?
                    val clickListener = arg1 as IViewProviderListener?
                    val uiMessage = arg2 as UiMessage
                    val holder = arg3 as MessageViewHolder
                    // A failed translation is reported to the listener as a translation click, and
                    // a successful one copies the translated text. A null extra or any other state
                    // does nothing.
                    if (data != null && data.state == TranslatedStateEnum.FAIL.code) {
                        clickListener?.onViewClick(
                            0,
                            IViewClick.CLICK_TRANSLATION,
                            uiMessage,
                            null
                        )
                    } else if (data != null && data.state == TranslatedStateEnum.SUCCESS.code) {
                        AppUtil.copyToClipboard(
                            holder.context,
                            "text",
                            data.text
                        )
                    }
                }
                else -> {
                    val mView = arg as ImageView
                    val mMomentViewBind = arg1 as MomentViewBind
                    val momentInfo = arg2 as MomentInfo
                    val mDeferredAction = arg3 as  Function1<Any?, Unit>
                    // The selected state is flipped before the request is sent, and the same view
                    // is handed to the callbacks below.
                    mView.isSelected = !mView.isSelected
                    // The request runs in the activity's lifecycle scope, so the binding's context
                    // must be a FragmentActivity. The first callback receives the result and
                    // builds a toggle action in mode 1 with the moment, view and deferred action;
                    // the other two get the view with mode 2.
                    HttpMomentRequest.momentForward(
                        (mMomentViewBind.ctx as FragmentActivity).lifecycleScope,
                        momentInfo.id.toString(),
                        0,
                        { MomentForwardToggleAction(momentInfo, mView, mDeferredAction, 1).invoke(it) },
                        SelectedToggleAction(mView, 2),
                        { MomentEnableAction(mView, 2).invoke() }
                    )
                }
            }

    }
}
