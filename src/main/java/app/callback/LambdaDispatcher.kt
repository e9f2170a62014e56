/*
 * Routes one-argument callbacks from around the app through a single function object: the
 * constructor fixes a target and a kind, and each invoke call casts both target and argument to
 * the types that kind expects, then runs that branch. Most branches push loaded data into a
 * screen, adapter, chart or cache and return Unit. A few act as predicates or formatters and
 * return a Boolean or String that the caller reads. No state beyond target and kind is kept
 * between calls.
 */
package app.callback

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope


import com.app.common.logger.LogUtils
import com.app.common.utils.AnimationUtil
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.model.Message
import com.raldazo.im.model.UserInfo
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.tradingview.lightweightcharts.api.series.models.HistogramData
import com.tradingview.lightweightcharts.api.series.models.Time

import io.realm.Realm
import io.realm.RealmQuery
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.im.activity.DispatchClickListener
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.chat.GiveawayActive
import io.token.talk.base.business.network.entity.chat.GiveawayObj
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.entity.moment.MomentNotificationsObj
import io.token.talk.base.business.network.entity.setting.UpdateLog
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.wallet.HexData
import io.token.talk.base.business.network.request.HttpMarketRequest
import io.token.talk.base.business.realm.table.RmSearch
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.im.input.widget.GiveawayChatView
import io.token.talk.base.module.im.input.widget.RecordButton
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment
import io.token.talk.base.module.im.message.provider.TextMessageItemProvider
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity
import io.token.talk.base.module.web.WebIntent
import io.token.talk.base.module.web.WebViewMoreDialogFragment
import io.token.talk.base.module.web.widget.WebAppInterface
import io.token.talk.main.MainActivity
import io.token.talk.main.RecommendGroupFragment
import io.token.talk.main.RecommendUserFragment
import io.token.talk.market.details.MarketChartFragment
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.mine.R
import io.token.talk.mine.dapp.DiscoverActivity
import io.token.talk.mine.dapp.DiscoverListFragment
import io.token.talk.mine.setting.AboutUsActivity
import io.token.talk.mine.setting.AboutUsClickAction
import io.token.talk.mine.setting.BlockListActivity
import io.token.talk.mine.setting.ChoiceItemActivity
import io.token.talk.mine.setting.PaymentSecurityActivity
import io.token.talk.mine.setting.UpdateLogActivity
import io.token.talk.moment.MomentNotifyActivity

import app.chat.callbacks.MenuCallback
import app.chat.emoji.TaskRunnable

import java.util.LinkedHashSet



import java.io.IOException

/**
 * Several single-argument callbacks merged into one class: [kind] selects the body,
 * [target] is the object the callback was created for.
 */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * A kind with no matching branch returns Unit. A wrong target or
     * argument type for the chosen kind throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // The result of the when is the callback's return value. Kinds 6 and 21 yield a Boolean
        // match, 23 yields a String, 25 yields true, and 14 and 15 pass through whatever their
        // static helpers return.
        return when (kind) {
            0 -> {
                (target as MainActivity).selectTab(p as Int)
                Unit
            }
            1 -> {
                (target as RecommendGroupFragment).adapter.submitList(p as List<Nothing>?)
                Unit
            }
            2 -> {
                (target as RecommendUserFragment).adapter.submitList(p as List<Nothing>?)
                Unit
            }
            6 -> {
                // Used as a predicate that matches the conversation whose id equals the target
                // string. A null target matches only a null id.
                val info = p as UIConversationInfo
                info.conversationId == (target as String?)
            }
            7 -> {
                val manager = target as TTUserInfoManager
                val list = p as List<UserInfo?>
                val cache = manager.userInfoCache
                val pending = cache.hotCache
                val lock = cache.lock
                val lruCache = cache.cache
                // An empty list skips all caching, but initialized is still set to true below.
                if (list.isNotEmpty()) {
                    // Stage the users first, then move them into the LRU cache under the write lock,
                    // keeping a locally known alias when the new record has none.
                    for (info in list) {
                        // Entries that are null or have an empty userId are skipped in both
                        // passes.
                        if (info != null && !TextUtils.isEmpty(info.userId)) {
                            val cached = lruCache.get(info.userId) as UserInfo?
                            if (cached != null && !TextUtils.isEmpty(cached.alias)
                                && TextUtils.isEmpty(info.alias)
                            ) {
                                info.alias = cached.alias
                            }
                            // The staging map is filled before the lock is taken. The LRU cache is
                            // only touched inside the lock.
                            pending.put(info.userId, info)
                        }
                    }
                    lock.writeLock().lock()
                    try {
                        for (info in list) {
                            if (info != null && !TextUtils.isEmpty(info.userId)) {
                                // The alias check is repeated under the lock against the LRU cache
                                // as it stands at that moment.
                                val cached = lruCache.get(info.userId) as UserInfo?
                                if (cached != null && !TextUtils.isEmpty(cached.alias)
                                    && TextUtils.isEmpty(info.alias)
                                ) {
                                    info.alias = cached.alias
                                }
                                lruCache.put(info.userId, info)
                            }
                        }
                        // This clears the whole staging map, not only this batch's keys, and it
                        // happens while the write lock is still held.
                        pending.clear()
                    } finally {
                        lock.writeLock().unlock()
                    }
                }
                // This runs last, after the lock is released, so the flag turns true only once the
                // batch is cached.
                manager.initialized.set(true)
                Unit
            }
            8 -> {
                val fragment = target as MarketChartFragment
                val series = p as SeriesApi
                // The series is stored on the fragment so that the async callback below writes
                // into the field.
                fragment.histogramSeries = series
                // The token's daily k-line (marketdata/kline): one bar a day, its volume.
                val details = fragment.details
                // This asks for 30 daily bars ending at the current epoch time in seconds. A
                // missing token address is sent as an empty string.
                HttpMarketRequest.marketKLine(fragment.lifecycleScope, details.chain_id, details.token_address ?: "", "1d", 30,
                    System.currentTimeMillis() / 1000, { kline ->
                        val data = kline.points.orEmpty().map { HistogramData(Time.Utc(it.time!!.toLong()), it.volume?.toFloat() ?: 0f) }
                        // A point without a volume becomes a zero-height bar. Null points yield an
                        // empty list, which clears the series.
                        fragment.histogramSeries.setData(data)
                    })
                Unit
            }
            9 -> {
                val activity = target as DiscoverActivity
                val list = p as List<Nothing>?
                activity.favorAdapter.submitList(list)
                // The favourites row is hidden when the list is null or empty.
                activity.binding.llFavor.visibility =
                    if (list != null && !list.isEmpty()) View.VISIBLE else View.GONE
                Unit
            }
            10 -> {
                (target as DiscoverListFragment).onHttpSuccess(p as MutableList<DAppInfo>?)
                Unit
            }
            11 -> {
                val view = target as GiveawayChatView
                val active = p as GiveawayActive?
                val count = active?.list?.size ?: 0
                // A null response or an empty list leaves the view untouched. Otherwise the count
                // label is set and the view slides in over 300 ms.
                if (count > 0) {
                    view.binding.tvLuckyDrawCount.text = (active?.list?.size).toString()
                    AnimationUtil.get().leftMoveToRightLocation(view, 300L)
                }
                Unit
            }
            12 -> {
                val button = target as RecordButton
                val recorder = button.mediaRecorder
                val icons = button.volumeIcons
                if (recorder == null) {
                    // With no recorder there is nothing to sample, so the countdown timer driving
                    // these ticks is cancelled.
                    button.countdownTimer?.cancel()
                    Unit
                } else {
                    // The raw amplitude is scaled down by 600. For example, 4200 gives 7, while
                    // anything under 600 gives 0 and leaves the icon unchanged.
                    val volume = recorder.maxAmplitude / 600
                    if (volume != 0) {
                        val moveY = button.moveY
                        // The icon is updated only while moveY is zero or more.
                        if (moveY >= 0.0f) {
                            // Every 5 scaled units raises the level by one. For example, volume 7
                            // gives 7/5+1 = 2 and selects icons[2], and volume 30 gives level 7,
                            // which takes the last icon. Levels 1 to 5 index directly, so icons[0]
                            // is never chosen here.
                            val level = volume / 5 + 1
                            LogUtils.d("\u97f3\u91cf:$volume  moveY:$moveY  num--> :$level")
                            if (level >= 6) {
                                button.dialogBinding?.ivStateAudio?.setImageResource(icons.last())
                            } else {
                                button.dialogBinding?.ivStateAudio?.setImageResource(icons[level])
                            }
                        }
                    }
                    Unit
                }
            }
            13 -> {
                val fragment = target as EmojiGifFragment
                val list = p as ArrayList<*>
                // The list and fragment are handed to a runnable posted on the main-thread
                // executor.
                ExecutorHelper.getInstance().mainThread.execute(
                    com.google.android.exoplayer2.util.DeferredCallRunnable(20, list, fragment)
                )
                Unit
            }
            14 -> WebViewMoreDialogFragment.onLinkInfoLoaded(
                target as WebViewMoreDialogFragment,
                p as MomentLinkInfo?,
            )
            15 -> WebAppInterface.applyHexInfo(target as DAppFunData, p as HexData?)
            16 -> {
                val activity = target as AboutUsActivity
                val holder = p as QuickViewHolder
                // The version line is filled with the installed package's version name.
                holder.getView<TextView>(R.id.tvVersion).text = activity.getString(
                    R.string.about_us_version,
                    AppUtils.getAppVersionName(Utils.getApp().packageName),
                )
                val logo = holder.getView<View>(R.id.logo)
                // A logo click is routed through the shared click dispatcher.
                logo.setOnClickListener(DispatchClickListener(AboutUsClickAction(activity, 0), 2))
                Unit
            }
            17 -> {
                (target as BlockListActivity).showPageList(p as List<Nothing>?)
                Unit
            }
            18 -> {
                val activity = target as ChoiceItemActivity
                val holder = p as QuickViewHolder
                holder.getView<TextView>(R.id.tvBtm).text = activity.label
                Unit
            }
            19 -> {
                val activity = target as PaymentSecurityActivity
                ToastUtil.showMessage(p as String)
                // The listener is detached before unchecking, so the reset does not fire the
                // activity's own switch handler. It is reattached afterwards so that later user
                // taps still reach it.
                activity.binding.switchCompat.setOnCheckedChangeListener(null)
                activity.binding.switchCompat.isChecked = false
                activity.binding.switchCompat.setOnCheckedChangeListener(activity.switchListener)
                Unit
            }
            20 -> {
                val log = p as UpdateLog?
                (target as UpdateLogActivity).showPageList(log?.versions)
                Unit
            }
            21 -> {
                val msg = p as Message
                (target as LinkedHashSet<Any?>).contains(msg.messageId)
            }
            22 -> {
                val ev = p as MomentNotificationsObj?
                (target as MomentNotifyActivity).onHttpSuccess(ev?.notifications, ev?.count ?: 0)
                Unit
            }
            // A collection that contains itself prints a placeholder instead of recursing. A null
            // element prints as "null".
            23 -> if (p === target) "(this Collection)" else p.toString()
            25 -> {
                val url = p as String
                val provider = target as TextMessageItemProvider
                // A pending flag swallows exactly one link click.
                if (provider.longClicked) {
                    provider.longClicked = false
                } else {
                    WebIntent.goH5Title(url)
                }
                true
            }
            26 -> {
                val searchEnum = target as SearchEnum
                val realm = p as Realm
                val query: RealmQuery<RmSearch> = realm.where(RmSearch::class.java)
                // Every stored search row whose type equals this enum's code is deleted. Realm
                // requires deleteAllFromRealm to run inside a write transaction, so the argument
                // must be a realm in one.
                query.equalTo("type", searchEnum.code)
                query.findAll().deleteAllFromRealm()
                Unit
            }
            27 -> {
                // The cast only checks the argument type; the throwable itself is not read. Any
                // failure schedules the menu task on the helper's executor.
                p as Throwable
                ExecutorHelper.getInstance().executor.execute(TaskRunnable(target as MenuCallback, 7))
                Unit
            }
            28 -> {
                // A null response passes a null list and a total of 0.
                val data = p as GiveawayObj?
                (target as GiveawayListActivity).onHttpSuccess(
                    data?.list,
                    data?.total ?: 0,
                )
                Unit
            }
            // Other kinds (an okhttp DiskLruCache internal that no app code reaches) are left out.
            else -> Unit
        }
    }
}
