/*
 * Routes results into a GiveawayDetailsActivity, with the behavior chosen by the kind fixed at
 * construction: 0 shares the loaded giveaway, 1 offers to join a group, 2 marks prize information
 * as filled, 3 passes a string to updateGiveawayInfo, 4 applies a participation result and 5
 * renders full details. Any other kind also goes to updateGiveawayInfo. Kind 5 stores the details
 * on the activity, and kinds 0, 2 and 4 read or change that stored object. Kind 4 can start a
 * group request whose result returns through a new kind 1 instance.
 */
package app.giveaway

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.image.ImageLoadUtils
import io.token.talk.base.business.network.entity.ShareIntent
import io.token.talk.base.business.network.entity.chat.GiveawayDetails
import io.token.talk.base.business.network.entity.chat.GiveawayParticipate
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.timer.CountdownTimerManager
import io.token.talk.base.module.R
import io.token.talk.base.module.dialog.JoinGroupDialogFragment
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.im.tools.giveaway.GiveawayDetailsActivity
import io.token.talk.base.module.im.tools.giveaway.GiveawayNotWinDialogFragment
import io.token.talk.base.module.im.tools.giveaway.GiveawayWinDialogFragment

/**
 * Implemented as a one-argument function so an instance can be handed straight to a request as its
 * result callback; the expected type of value depends on kind, and a value of the wrong type makes
 * the casts below throw.
 */
class GiveawayDetailsCallback(
    private val activity: GiveawayDetailsActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // Nothing is shared until kind 5 has stored details; the ShareIntent holds a reference
            // to that same details object.
            if (activity.giveawayDetails != null) {
                ShareDialogFragment.show(activity.mActivity, ShareIntent().apply {
                    this.giveaway = activity.giveawayDetails
                })
            }
        } else
            if (kind == 1) {
                // A null value passes the cast and is handed on to the dialog, together with true.
                JoinGroupDialogFragment.show(activity.mActivity, value as GroupInfo?, true)
            } else if (kind == 2) {
                activity.binding.run {
                    // The flag is set on the stored details as well as on the button, so the
                    // in-memory state matches what the screen shows.
                    activity.giveawayDetails?.is_winner_information = true
                    btnAwardInfo.isEnabled = false
                    btnAwardInfo.text =
                        activity.mActivity.getString(R.string.prize_information_filled)
                }
            } else if (kind == 3) {
                activity.updateGiveawayInfo(value as String)
            } else if (kind == 4) {
                // A null result does nothing; a non-null one takes the success path, the
                // require_join path, or neither when require_join is false or null.
                val da = value as GiveawayParticipate?
                da?.let {
                    if (it.success) {
                        activity.binding.run {
                            // Participation is applied locally without refetching: the flag, the
                            // disabled button and the count change in place, e.g. a
                            // participant_count of 7 becomes 8 and the label shows 8.
                            activity.giveawayDetails?.is_participated = true
                            tvLaunch.isEnabled = false
                            tvLaunch.text = activity.mActivity.getString(R.string.participated)
                            activity.giveawayDetails?.apply {
                                participant_count += 1
                            }
                            tvPeople.text = activity.mActivity.getString(
                                R.string.people_joined,
                                activity.giveawayDetails?.participant_count.toString()
                            )
                        }
                    } else if (it.require_join == true) {
                        // The fetched group goes to a fresh kind 1 callback, which shows the
                        // join-group dialog; the request runs in the activity's lifecycleScope.
                        HttpChatRequest.groupDetails(
                            activity.mActivity.lifecycleScope,
                            activity.giveawayDetails?.gid.toString(),
                            GiveawayDetailsCallback(activity, 1)
                        )
                    }
                }
            } else if (kind == 5) {
                // The screen is reset first, then the new details are kept on the activity for the
                // other kinds; a null value is stored as it is and the safe calls below render
                // null fields.
                activity.showDefaultView()
                activity.giveawayDetails = value as GiveawayDetails?
                ImageLoadUtils.loadPlaceholder(
                    activity.mActivity,
                    activity.giveawayDetails?.background_url,
                    activity.binding.rivCover,
                    R.mipmap.icon_giveaway_push_cover
                )
                activity.binding.tvPrize.text =
                    "${activity.giveawayDetails?.title} x ${activity.giveawayDetails?.amount}"
                if (!TextUtils.isEmpty(activity.giveawayDetails?.content)) {
                    activity.binding.run {
                        llDescription.visibility = View.VISIBLE
                        tvDescription.text = activity.giveawayDetails?.content
                    }
                } else {
                    activity.binding.llDescription.visibility = View.GONE
                }
                ImageLoadUtils.loadAvatar(
                    activity.mActivity,
                    activity.giveawayDetails?.publisher?.avatar,
                    activity.binding.rivAvatar
                )
                activity.binding.tvUserName.text =
                    activity.giveawayDetails?.publisher?.username
                // Both buttons start hidden on every render so that an earlier render cannot leave
                // them showing; the branches below reveal the ones that apply.
                activity.binding.run {
                    btnCopyInfo.visibility = View.GONE
                    btnAwardInfo.visibility = View.GONE
                }
                // Only status 1 takes the running layout; any other status, including null, takes
                // the finished layout.
                if (activity.giveawayDetails?.status == 1) {
                    // end_time is multiplied by 1000 and 5000 is added, e.g. end_time 100 gives
                    // 105000 and a null end_time gives 5000; the label is set once here, then a
                    // countdown is started on tvTime, keyed by activity.tag, with a
                    // GiveawayDetailsLoadAction of kind 0.
                    val endTime =
                        (activity.giveawayDetails?.end_time ?: 0L) * 1000 + 5000
                    activity.binding.tvTime.text =
                        CountdownTimerManager.formatRemaining(endTime)
                    CountdownTimerManager.startCountdown(
                        activity.binding.tvTime,
                        endTime,
                        activity.tag,
                        GiveawayDetailsLoadAction(activity, 0)
                    )
                    activity.binding.tvPeople.text = activity.mActivity.getString(
                        R.string.people_joined,
                        activity.giveawayDetails?.participant_count.toString()
                    )
                    activity.binding.tvLaunch.setBackgroundResource(
                        R.drawable.click_giveaway_selector
                    )
                    // Only details that are already participated disable the button here; the
                    // other case changes the text but leaves the enabled state as it was.
                    if (activity.giveawayDetails?.is_participated == true) {
                        activity.binding.tvLaunch.isEnabled = false
                        activity.binding.tvLaunch.text =
                            activity.mActivity.getString(R.string.participated)
                    } else {
                        activity.binding.tvLaunch.text =
                            activity.mActivity.getString(R.string.enter_draw)
                    }
                } else {
                    activity.binding.tvTime.text =
                        activity.mActivity.getString(R.string.finished)
                    activity.binding.tvPeople.text = activity.mActivity.getString(
                        R.string.people_joined_finish,
                        activity.giveawayDetails?.participant_count.toString(),
                        activity.giveawayDetails?.winner_count.toString()
                    )
                    // The copy button appears only for the publisher, found by comparing the
                    // publisher's user_code with the stored user id.
                    activity.binding.btnCopyInfo.visibility =
                        if (activity.giveawayDetails?.publisher?.user_code == SpTokenTalkUtils.getUserId())
                            View.VISIBLE else
                            View.GONE
                    // Every finished giveaway gets the finished background and a disabled button;
                    // the winner branch then switches the background back to the running style.
                    activity.binding.tvLaunch.setBackgroundResource(
                        R.drawable.click_giveaway_selector_finish
                    )
                    activity.binding.tvLaunch.isEnabled = false
                    // Three outcomes follow: a winner, a participant who did not win, or a
                    // non-participant, who only sees the finished text.
                    if (activity.giveawayDetails?.is_participated == true) {
                        if (activity.giveawayDetails?.is_winner == true) {
                            activity.binding.tvLaunch.setBackgroundResource(
                                R.drawable.click_giveaway_selector
                            )
                            activity.binding.tvLaunch.text =
                                activity.mActivity.getString(R.string.won_prize)
                            activity.binding.btnAwardInfo.visibility = View.VISIBLE
                            // A winner who has already filled in prize information gets a disabled
                            // award button; otherwise the button is enabled and the win dialog
                            // opens on every such render.
                            if (activity.giveawayDetails?.is_winner_information == true) {
                                activity.binding.btnAwardInfo.isEnabled = false
                                activity.binding.btnAwardInfo.text =
                                    activity.mActivity.getString(R.string.prize_information_filled)
                            } else {
                                activity.binding.btnAwardInfo.isEnabled = true
                                activity.binding.btnAwardInfo.text =
                                    activity.mActivity.getString(R.string.fill_in_prize_information)
                                val winDialog = BaseDialogFragment.showDialog(
                                    activity.mActivity,
                                    GiveawayWinDialogFragment::class.java,
                                    Bundle().apply {
                                        // In this branch is_winner_information is not true, so
                                        // isInput is always false.
                                        putBoolean(
                                            "isInput",
                                            activity.giveawayDetails?.is_winner_information
                                                ?: false
                                        )
                                    }
                                ) as GiveawayWinDialogFragment
                                winDialog.callback = GiveawayDetailsAction(activity, 1)
                            }
                        } else {
                            activity.binding.tvLaunch.text =
                                activity.mActivity.getString(R.string.not_won)
                            // The not-win dialog opens every time finished details are rendered
                            // for a participant who did not win; the returned instance is not
                            // kept.
                            BaseDialogFragment.showDialog(
                                activity.mActivity,
                                GiveawayNotWinDialogFragment::class.java
                            ) as GiveawayNotWinDialogFragment
                        }
                    } else {
                        activity.binding.tvLaunch.text =
                            activity.mActivity.getString(R.string.finished)
                    }
                }
            } else {
                // Any other kind also sends value, cast to a non-null String, to
                // updateGiveawayInfo, the same as kind 3.
                activity.updateGiveawayInfo(value as String)
            }
    }

}
