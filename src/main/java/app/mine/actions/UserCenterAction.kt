/*
 * Runs one user-center screen action, picked by the integer type it is built with: closing,
 * previewing the background or avatar, opening moments or follow lists, copying the address,
 * muting, following or unfollowing, and opening a private conversation. Network requests run on
 * the activity's `lifecycleScope` and report to a `UserCenterHandler` built with a numeric code.
 * Confirmation dialogs call back into this class with another type, so type 14 can lead to type 7
 * and the default branch to types 9 or 10. Type 8 returns a list holding one fragment. Every other
 * path returns Unit.
 */
package app.mine.actions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.dialog.AlertDialog
import com.app.common.utils.AnimationUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.enums.FollowStatusEnum
import io.token.talk.base.business.enums.FriendType
import io.token.talk.base.business.network.entity.setting.ChoiceItem
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.mine.R
import io.token.talk.mine.account.UserCenterActivity

class UserCenterAction(private val activity: UserCenterActivity, private val type: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> activity.finish()
            // The preview opens only when the info is loaded and the background is non-empty
            // (`TextUtils.isEmpty` also treats null as empty), showing index 0 of a one-item list.
            1 -> if (activity.userCenterInfo != null && !TextUtils.isEmpty(activity.userCenterInfo!!.background)) {
                val url = ("" + activity.userCenterInfo!!.background)
                PictureSelector
                    .previewPaths(0, listOf(url))
            }

            // Uses the same guard as the background preview, applied to the avatar URL.
            2 -> if (activity.userCenterInfo != null && !TextUtils.isEmpty(activity.userCenterInfo!!.avatar)) {
                val url = ("" + activity.userCenterInfo!!.avatar)
                PictureSelector
                    .previewPaths(0, listOf(url))
            }

            3 -> {
                // The moment unread badge is reset to 0 before the notification screen opens.
                activity.binding.tvMomentCount.setUnReadMsgSmall(0)
                ARouter.getInstance()
                    .build("/moment/MomentNotifyActivity")
                    .navigation()
            }

            4 -> {
                // Copies the address as currently shown in the view, not a value read from
                // `userCenterInfo`.
                val address = activity.binding.tvAddress.text.toString()
                AppUtil.copyToClipboard(activity.mActivity, "address", address)
            }

            5 -> RouterMine.openFriend(FriendType.FOLLOW, activity.userId)
            6 -> RouterMine.openFriend(FriendType.FANS, activity.userId)
            // Type 7 is run from the unmute confirmation in type 14 and sends 0 and an empty
            // string for this group member. The result goes to handler code 7.
            7 -> HttpUserRequest.groupMemberMute(
                activity.mActivity.lifecycleScope,
                activity.gid,
                activity.userId,
                0,
                "",
                UserCenterHandler(activity, 7)
            )

            8 -> {
                // Boxing `userId` as Any and appending "" turns it into the String extra the
                // moment list route expects.
                val userId: Any = activity.userId
                // Spreading a one-element array gives a single-item list. The `as Fragment` cast
                // throws if navigation returns null or anything other than a Fragment.
                return listOf(*arrayOf(
                    ARouter.getInstance()
                        .build("/moment/MomentUserListFragment")
                        .withString("userId", userId.toString() + "")
                        .navigation() as Fragment
                ))
            }

            // Types 9 and 10 both send follow with 0 and are run from the cancel-follow dialogs
            // below. They differ only in handler code: 12 here, 6 in type 10.
            9 -> HttpUserRequest.follow(
                activity.mActivity.lifecycleScope,
                activity.userId,
                0,
                UserCenterHandler(activity, 12)
            )

            10 -> HttpUserRequest.follow(
                activity.mActivity.lifecycleScope,
                activity.userId,
                0,
                UserCenterHandler(activity, 6)
            )

            11 -> activity.showDefaultView()
            12 -> activity.dismissProgress()
            // Resets the mute label and slides it in from the right over 200 ms.
            13 -> {
                activity.binding.tvMute.text =
                    activity.mActivity.getString(R.string.mute)
                AnimationUtil.get().rightMoveToLeftLocation(activity.binding.tvMute, 200L)
            }

            // Nothing happens until the user info has loaded.
            14 -> if (activity.isLoaded) {
                // Missing info counts as a mute_time of 0. Any positive mute_time asks to confirm
                // unmuting, while 0 opens the duration chooser.
                if ((if (activity.userCenterInfo == null) 0L else activity.userCenterInfo!!.mute_time) > 0L) {
                    val dialog = AlertDialog(activity.mActivity)
                    AlertDialog.setContent(
                        dialog,
                        activity.mActivity.getString(R.string.unmute_confirm)
                    )
                    dialog.setConfirmButton(
                        null,
                        UserCenterAction(activity, 7)::invoke
                    )
                    dialog.show()
                } else {
                    // Durations are in seconds, for example 3 * 24 * 3600 = 259200 for three days.
                    // The list runs 600, 3600, 43200, 86400, 259200, 604800 and 2592000. Each
                    // localized label is passed twice.
                    val list = ArrayList<ChoiceItem>()
                    list.add(
                        ChoiceItem(
                            10 * 60,
                            activity.mActivity.getString(R.string.duration_10_min),
                            activity.mActivity.getString(R.string.duration_10_min)
                        )
                    )
                    list.add(
                        ChoiceItem(
                            3600,
                            activity.mActivity.getString(R.string.duration_1_hour),
                            activity.mActivity.getString(R.string.duration_1_hour)
                        )
                    )
                    list.add(
                        ChoiceItem(
                            12 * 3600,
                            activity.mActivity.getString(R.string.duration_12_hours),
                            activity.mActivity.getString(R.string.duration_12_hours)
                        )
                    )
                    list.add(
                        ChoiceItem(
                            24 * 3600,
                            activity.mActivity.getString(R.string.duration_1_day),
                            activity.mActivity.getString(R.string.duration_1_day)
                        )
                    )
                    list.add(
                        ChoiceItem(
                            3 * 24 * 3600,
                            activity.mActivity.getString(R.string.duration_3_days),
                            activity.mActivity.getString(R.string.duration_3_days)
                        )
                    )
                    list.add(
                        ChoiceItem(
                            7 * 24 * 3600,
                            activity.mActivity.getString(R.string.duration_7_days),
                            activity.mActivity.getString(R.string.duration_7_days)
                        )
                    )
                    list.add(
                        ChoiceItem(
                            30 * 24 * 3600,
                            activity.mActivity.getString(R.string.duration_30_days),
                            activity.mActivity.getString(R.string.duration_30_days)
                        )
                    )
                    // The chooser gets the mute title, the activity's current `choiceItem` and the
                    // duration list, with 12 as the last argument.
                    RouterMine.openChoiceItem(
                        activity.mActivity,
                        activity.mActivity.getString(R.string.mute),
                        activity.choiceItem,
                        list,
                        12
                    )
                }
            }

            15 -> activity.selectAvatar()
            16 -> RouterTalk.openConversation(
                activity.userId,
                Conversation.ConversationType.PRIVATE.value,
                0L
            )

            else -> if (activity.userCenterInfo == null) Unit
            else when (FollowStatusEnum.fromCode(activity.userCenterInfo!!.follow_state)) {
                // With no user info nothing happens; otherwise `follow_state` is decoded by
                // `FollowStatusEnum.fromCode`. The two states where the user is not yet followed
                // send follow with 1 right away, using handler codes 3 and 4.
                FollowStatusEnum.UN_FOLLOWED -> HttpUserRequest.follow(
                    activity.mActivity.lifecycleScope,
                    activity.userId,
                    1,
                    UserCenterHandler(activity, 3)
                )

                FollowStatusEnum.FOLLOWED_ME -> HttpUserRequest.follow(
                    activity.mActivity.lifecycleScope,
                    activity.userId,
                    1,
                    UserCenterHandler(activity, 4)
                )

                // States where the user already follows ask for confirmation first. Confirming
                // runs type 9 here and type 10 for I_FOLLOWED.
                FollowStatusEnum.MUTUAL_FOLLOW -> {
                    val dialog1 = AlertDialog(activity.mActivity)
                    AlertDialog.setContent(dialog1, activity.getString(R.string.cancel_follow))
                    dialog1.setConfirmText(activity.getString(R.string.confirm))
                    dialog1.setConfirmButton(
                        null,
                        UserCenterAction(activity, 9)::invoke
                    )
                    dialog1.show()
                }

                FollowStatusEnum.I_FOLLOWED -> {
                    val dialog2 = AlertDialog(activity.mActivity)
                    AlertDialog.setContent(
                        dialog2,
                        activity.mActivity.getString(R.string.cancel_follow)
                    )
                    dialog2.setConfirmText(activity.mActivity.getString(R.string.confirm))
                    dialog2.setConfirmButton(
                        null,
                        UserCenterAction(activity, 10)::invoke
                    )
                    dialog2.show()
                }

                // A blocked state, or a code that `fromCode` maps to null, does nothing.
                FollowStatusEnum.BLOCKED, null -> {}
            }
        }
        return Unit
    }
}
