/*
 * Handles every callback of the user profile screen: each instance carries one kind code, and
 * invoking it runs that code's branch against the shared state of the UserCenterActivity it was
 * built with. Instances are handed as callbacks to network requests, the image upload and the
 * pop-up menu, and some branches create new instances so one result leads to the next step, for
 * example menu shown (13), item clicked (1), block request, then result (10 or 11). Most branches
 * change follow_state or mute_time on activity.userCenterInfo and then ask the activity to redraw.
 * Kind 5 fills the whole page and kind 14 sets the manager flag, and the mute entry appears after
 * whichever of the two runs second.
 */
package app.mine.actions

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.AnimationUtil
import com.app.common.utils.DisplayUtils
import com.app.common.utils.ToastUtil
import com.app.common.widget.viewpager.TabViewPagerAdapter
import com.raldazo.im.model.UserInfo
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.enums.FollowStatusEnum
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.ShareIntent
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.moment.MomentNoticeCount
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.oss.ALiYunOssManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.pop.MenuPopWindow
import io.token.talk.base.module.pop.PopMenuBean
import io.token.talk.mine.R
import io.token.talk.mine.account.UserCenterActivity
import kotlin.math.min

// kind: 0=muteSelected,1=menuItemClick,2=imageSelected,3=followed,4=mutualFollowed,5=userCenterInfo
// kind: 6=unfollowed,7=unmuted,8=backgroundUploaded,9=uploadFailed,10=unblocked
// kind: 11=blocked,12=followedMe,13=showMenu,14=conversationRole,else=momentNoticeCount
class UserCenterHandler(
    private val activity: UserCenterActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * 群管理员查看非管理员的其他成员时显示禁言. isLoaded is set by kind 14 and is true only when the
     * viewer is a group manager. Muting is shown only with a group id, a manager viewer, a profile
     * other than one's own, and a target whose role is not ADMIN.
     */
    private fun showMuteToManager() {
        // Both kind 5 and kind 14 call this, so it does not matter which arrives first. If 14
        // arrives first, it skips the call because userCenterInfo is still null, and kind 5 makes
        // it later. If 5 arrives first, isLoaded is still false here, and kind 14 makes the call.
        if (!TextUtils.isEmpty(activity.gid) && activity.isLoaded && !activity.isSelf
            && activity.userCenterInfo?.role != MemberRoleType.ADMIN.code) activity.updateMuteView()
    }

    /**
     * The type of p1 depends on kind: a PopMenuBean for 1, a media list for 2, a URL string for 8,
     * a View for 13, and so on. A cast that does not match the kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Takes the chosen option's type as the mute duration value. With no choice made,
                // it stores 0, the same value kind 7 uses for unmuted.
                activity.userCenterInfo?.mute_time = activity.choiceItem?.type?.toLong() ?: 0L
                activity.updateMuteView()
            }
            1 -> {
                // The indices handled below must match the PopMenuBean indices built in kind 13.
                // The same index means different actions on one's own profile and on someone
                // else's, so a change to either menu needs a change here too.
                val popMenuBean = p1 as PopMenuBean
                val index = popMenuBean.index
                if (activity.isSelf) {
                    when (index) {
                        0 -> {
                            activity.selectAvatar()
                        }
                        1 -> {
                            // 跳转到Moment Notifications页面
                            activity.binding.tvMomentCount.setUnReadMsgSmall(0);
                            ARouter.getInstance().build("/moment/MomentNotifyActivity").navigation()
                        }
                    }
                } else {
                    when (index) {
                        0 -> {
                            // 设置备注名
                            RouterMine.openEdit(
                                activity.mActivity, activity.mActivity.getString(R.string.remark),
                                activity.userCenterInfo?.remark_name ?: "", 20, 100
                            )
                        }
                        1 -> {
                            // 分享
                            val intent = ShareIntent()
                            // Shares the whole profile object currently shown. If the profile has
                            // not loaded yet, this is null.
                            intent.user = activity.userCenterInfo
                            ShareDialogFragment.show(activity.mActivity, intent)
                        }
                        2 -> {
                            // 屏蔽或者取消屏蔽
                            if (FollowStatusEnum.fromCode(activity.userCenterInfo?.follow_state) == FollowStatusEnum.BLOCKED) {
                                // 已经屏蔽
                                // 取消屏蔽
                                HttpUserRequest.blocked(
                                    activity.mActivity.lifecycleScope, activity.userId, 0, UserCenterHandler(activity, 10)
                                )
                            } else {
                                // 屏蔽
                                HttpUserRequest.blocked(
                                    activity.mActivity.lifecycleScope, activity.userId, 1, UserCenterHandler(activity, 11)
                                )
                            }
                        }
                        3 -> {
                            // 举报
                            RouterMine.openReport(2, activity.userId)
                        }
                    }
                }
            }
            2 -> {
                // The unchecked cast is needed because the element type of a generic list cannot
                // be checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val list = p1 as ArrayList<LocalMedia>?
                if (list != null) {
                    // Only the first selected item is uploaded, even if the list holds more than
                    // one.
                    val localMedia = list.first()
                    val path = localMedia.availablePath
                    activity.showProgressDialog(activity.mActivity, activity.mActivity.getString(R.string.uploading_img))
                    // A successful upload hands the resulting URL to kind 8 and a failure goes to
                    // kind 9. The progress dialog is shown just before the upload starts.
                    ALiYunOssManager.getInstance().asyncPutImage(
                        path!!, UserCenterHandler(activity, 8),
                        UserCenterHandler(activity, 9),
                        UserCenterAction(activity, 12)::invoke
                    )
                }
            }
            3 -> {
                // 关注
                activity.userCenterInfo?.follow_state = FollowStatusEnum.I_FOLLOWED.code
                activity.updateFollowState()
            }
            4 -> {
                // 建立连接
                activity.userCenterInfo?.follow_state = FollowStatusEnum.MUTUAL_FOLLOW.code
                activity.updateFollowState()
            }
            5 -> {
                // The profile is stored in the app cache and, as an IM UserInfo, in the IM user
                // cache. With a null value, each toString below turns a missing field into the
                // text "null".
                val userInfo = p1 as UserCenterInfo?
                TTUtils.saveUserCenterInfo(userInfo)
                val userInfoIM = UserInfo()
                userInfoIM.setUserId(userInfo?.user_code.toString())
                userInfoIM.setUserName(userInfo?.username.toString())
                userInfoIM.setPortrait(userInfo?.avatar.toString())
                userInfoIM.setAlias(userInfo?.remark_name.toString())
                TTUserInfoManager.getInstance().saveUserInfo(userInfoIM)
                // Must be assigned before updateFollowState and before the background load,
                // because both read activity.userCenterInfo rather than the local value.
                activity.userCenterInfo = userInfo
                // 刷新页面
                activity.updateFollowState()
                ImageLoadUtils.loadPlaceholder(
                    activity.mActivity, activity.userCenterInfo?.background,
                    activity.binding.ivBackground, R.drawable.round_tran
                )

                ImageLoadUtils.loadSized(
                    activity.mActivity, userInfo?.avatar, activity.binding.rivAvatar,
                    R.mipmap.icon_avatar, DisplayUtils.dp2px(72f)
                )

                activity.binding.tvTitleNick.text = userInfo?.username
                activity.binding.tvUserName.text = userInfo?.username
                if (TextUtils.isEmpty(userInfo?.evm_address)) {
                    activity.binding.tvAddress.visibility = View.GONE
                } else {
                    activity.binding.tvAddress.visibility = View.VISIBLE
                    activity.binding.tvAddress.text = userInfo?.evm_address
                }
                if (TextUtils.isEmpty(userInfo?.bio)) {
                    activity.binding.tvIntro.visibility = View.GONE
                } else {
                    activity.binding.tvIntro.visibility = View.VISIBLE
                    activity.binding.tvIntro.text = userInfo?.bio
                }
                activity.binding.tvFollowCount.text = userInfo?.follow_count.toString()
                activity.binding.tvFansCount.text = userInfo?.follower_count.toString()

                val followerNames = StringBuilder()
                // Clears old avatars first, so a second profile load does not stack extra views
                // onto the pile.
                activity.binding.pileLayout.removeAllViews()
                val commonFollowers = userInfo?.common_followers
                // 共同关注的人
                if (!commonFollowers.isNullOrEmpty()) {
                    activity.binding.rlUserFollow.visibility = View.VISIBLE
                    // At most three avatars and names are shown. For example, five common
                    // followers A to E give "A、B、C" and use user_follow_label together with the
                    // common_follows count, while two followers give "A、B" with
                    // user_follow_label2.
                    val min = min(commonFollowers.size, 3)
                    for (i in 0 until min) {
                        val imgView =
                            LayoutInflater.from(activity.mActivity).inflate(R.layout.item_user_pic, activity.binding.pileLayout, false)
                        val avatarSize = DisplayUtils.dp2px(30f)
                        val imageBuilder = ImageLoadBuilder.create(
                            activity.mActivity, commonFollowers[i].avatar, imgView as RoundedImageView
                        )
                        imageBuilder.placeholderRes = com.app.common.R.mipmap.icon_avatar
                        imageBuilder.errorRes = com.app.common.R.mipmap.icon_avatar
                        imageBuilder.width = avatarSize
                        imageBuilder.height = avatarSize
                        ImageLoadUtils.load2(imageBuilder)
                        activity.binding.pileLayout.addView(imgView)
                        followerNames.append(commonFollowers[i].username)
                        followerNames.append("、")
                    }
                    // Removes the trailing "、" left by the loop. The list is known to be non-empty
                    // here, so at least one separator was appended and the builder is never empty
                    // at this point.
                    followerNames.deleteCharAt(followerNames.length - 1)
                    if (commonFollowers.size > 3) {
                        activity.binding.tvUserFollow.text = activity.mActivity.getString(
                            R.string.user_follow_label, followerNames.toString(), userInfo?.common_follows.toString()
                        )
                    } else {
                        activity.binding.tvUserFollow.text = activity.mActivity.getString(R.string.user_follow_label2, followerNames.toString())
                    }
                } else {
                    activity.binding.rlUserFollow.visibility = View.GONE
                }
                showMuteToManager()
                // 初始化页面
                activity.binding.viewPager.offscreenPageLimit = activity.fragments.size
                // A new adapter is set on each profile load, which sends the pager back to the
                // first tab.
                activity.binding.viewPager.setAdapter(TabViewPagerAdapter(activity.supportFragmentManager, activity.fragments, null))
                activity.binding.viewPager.setCurrentItem(0)
            }
            6 -> {
                // 取消关注
                activity.userCenterInfo?.follow_state = FollowStatusEnum.UN_FOLLOWED.code
                activity.updateFollowState()
            }
            7 -> {
                // 解除禁言
                activity.userCenterInfo?.mute_time = 0
                // Clears the selected mute option so the next mute choice starts without a
                // leftover selection.
                activity.choiceItem = null
                // Slides the mute label out over 200 ms, then hands control to UserCenterAction
                // with code 13.
                AnimationUtil.get().leftMoveRightToGone(activity.binding.tvMute, 200, UserCenterAction(activity, 13)::invoke)
            }
            8 -> {
                // 更新背景图
                val url = p1 as String
                // Sends the new background URL to the server. The result goes to the callback
                // given here, not to another kind of this class.
                HttpUserRequest.updateUser(
                    activity.mActivity.lifecycleScope,
                    "background_url", url, androidx.test.espresso.ActionFunction1(2, activity, url)::invoke
                )
                // Updates the cached profile of the current user at once, without waiting for the
                // server's response, so other screens reading the cache see the new background.
                val cacheUserInfo = TTUtils.loadCurrentUserCenterInfo()
                cacheUserInfo?.background = url
                TTUtils.saveUserCenterInfo(cacheUserInfo)
            }
            9 -> {
                // 上传图片失败
                ToastUtil.showMessage(activity.mActivity.getString(R.string.upload_img_failed))
            }
            10 -> {
                // 取消屏蔽 改为未关注
                activity.userCenterInfo?.follow_state = FollowStatusEnum.UN_FOLLOWED.code
                activity.updateFollowState()
            }
            11 -> {
                // 屏蔽 改为已屏蔽
                activity.userCenterInfo?.follow_state = FollowStatusEnum.BLOCKED.code
                activity.updateFollowState()
            }
            12 -> {
                // 更新关系为已关注我
                activity.userCenterInfo?.follow_state = FollowStatusEnum.FOLLOWED_ME.code
                activity.updateFollowState()
            }
            13 -> {
                // 弹出菜单
                val anchorView = p1 as View
                val menuItems = ArrayList<PopMenuBean>()
                // The menu built here sets the index meanings that kind 1 relies on.
                if (activity.isSelf) {
                    menuItems.add(PopMenuBean(0, R.mipmap.icon_more_update_background, activity.mActivity.getString(R.string.update_background)))
                    menuItems.add(PopMenuBean(1, R.mipmap.icon_more_moment_notice, activity.mActivity.getString(R.string.moment_notify)))
                } else {
                    // The remark item is offered only when the viewer follows this user, either
                    // one way or mutually. When it is left out, the remaining items keep their
                    // indices 1 to 3.
                    if (activity.userCenterInfo?.follow_state == FollowStatusEnum.I_FOLLOWED.code ||
                        activity.userCenterInfo?.follow_state == FollowStatusEnum.MUTUAL_FOLLOW.code
                    ) {
                        menuItems.add(PopMenuBean(0, R.mipmap.icon_more_set_remark, activity.mActivity.getString(R.string.set_remark)))
                    }
                    menuItems.add(PopMenuBean(1, R.mipmap.icon_more_refer_friend, activity.mActivity.getString(R.string.refer_friend)))
                    menuItems.add(
                        PopMenuBean(
                            2, R.mipmap.icon_more_shield, activity.mActivity.getString(
                                if (FollowStatusEnum.fromCode(activity.userCenterInfo?.follow_state) == FollowStatusEnum.BLOCKED) {
                                    R.string.user_cancel_shield
                                } else {
                                    R.string.user_shield
                                }
                            )
                        )
                    )
                    menuItems.add(PopMenuBean(3, R.mipmap.icon_more_report, activity.mActivity.getString(R.string.report)))
                }
                val popWindow = MenuPopWindow(activity.mActivity, 160f)
                // A click on a menu item comes back as a PopMenuBean to a new kind 1 handler.
                popWindow.show(menuItems, UserCenterHandler(activity, 1))
                popWindow.showAsDropDown(anchorView)
            }
            14 -> {
                // 是否为群管理员
                val info = p1 as UIConversationInfo?
                // Read on the store's thread, which may answer after the profile: the mute entry
                // is then added here, on the main thread, as kind 5 would have.
                activity.runOnUiThread {
                    // Both fields are changed inside the UI thread block, so all reads and writes
                    // of isLoaded stay on the main thread.
                    activity.isLoaded = MemberRoleType.isManager(info?.role)
                    if (activity.userCenterInfo != null) showMuteToManager()
                }
            }
            else -> {
                // 设置朋友圈未读消息数目
                val momentNoticeCount = p1 as MomentNoticeCount?
                activity.binding.tvMomentCount.setUnReadMsgSmall(momentNoticeCount?.count ?: 0);
            }
        }
    }
}
