/*
 * A user profile screen. ARouter fills gid and userId, and initView wires every header control to
 * a numbered UserCenterAction or UserCenterHandler. initView then starts the requests: the group
 * conversation when a gid is present, the notice count for one's own profile, and always the user
 * info. The fetched profile is kept in userCenterInfo. updateFollowState and updateMuteView redraw
 * the follow button, chat icon, remark label and mute label from it. onActivityResult applies
 * results from the mute chooser and the remark editor. It then hands every result, whatever its
 * code, to the page fragments.
 */
package io.token.talk.mine.account

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.setOnClickAction
import com.app.common.utils.AnimationUtil
import com.app.common.utils.DateUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.callback.ResultDispatcher
import app.mine.actions.UserCenterAction
import app.mine.actions.UserCenterHandler
import app.mine.actions.UserCenterOffsetListener
import app.moment.CommonLambda
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.FollowStatusEnum
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.setting.ChoiceItem
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.picture.PictureSelector
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.etx.setOnClick
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityUserCenterBinding

/**
 * This path is how other screens open this one. The generated injector then copies gid and userId
 * from the intent.
 */
@Route(path = "/mine/UserCenterActivity")
class UserCenterActivity : BaseActivity<ActivityUserCenterBinding>() {
    @JvmField
    @Autowired
    var gid = ""
    @JvmField
    @Autowired
    var userId = ""
    /**
     * Stays null until the user info arrives. Every read below goes through ?., so with no profile
     * the labels fall back to their null or zero branches.
     */
    var userCenterInfo: UserCenterInfo? = null
    /**
     * Built on first access by UserCenterAction with code 8. onActivityResult reads it too, so a
     * result arriving first would create the fragments there.
     */
    val fragments: List<Fragment> by lazy(
        UserCenterAction(
            this, 8
        )::invoke as () -> List<Fragment>
    )
    var isSelf = false
    var isLoaded = false
    // Cleared by MomentUserListFragment when this user's first page of moments comes back empty.
    var showMomentUserItemState = true
    /**
     * The last choice returned by the mute chooser. Its type is sent with the mute request, or 0
     * when absent.
     */
    var choiceItem: ChoiceItem? = null


    override fun getViewBind(inflater: LayoutInflater): ActivityUserCenterBinding {
        return ActivityUserCenterBinding.inflate(inflater)
    }

    /**
     * The user info request comes last, after every click listener is set and the loading view is
     * up.
     */
    override fun initView() {
        binding.appBarLayout.addOnOffsetChangedListener(
            UserCenterOffsetListener(
                this
            )
        )


        // The group conversation is looked up only when the screen was opened with a group id.
        if (!TextUtils.isEmpty(gid)) {
            SessionRepository.get().fetchConversation(gid , SpTokenTalkUtils.getUserId()
                , UserCenterHandler(this, 14) , CommonLambda(14)::invoke)
        }

        // Compares against the logged-in user's id. On one's own profile the background setter
        // stays and the unread notice count is requested.
        isSelf = userId == SpTokenTalkUtils.getUserId()
        if (isSelf) {
            binding.ivMore.visibility = View.VISIBLE
            HttpMomentRequest.momentNoticeCount(
                mActivity.lifecycleScope,
                UserCenterHandler(this, 15)
            )
        } else {
            binding.ivSetBackground.visibility = View.GONE
            // Both branches show ivMore. Only the background setter's visibility depends on
            // isSelf.
            binding.ivMore.visibility = View.VISIBLE
        }
        binding.ivBack.setOnClickAction(UserCenterAction(this, 0))
        binding.ivBackground.setOnClickAction(UserCenterAction(this, 1))
        binding.rivAvatar.setOnClickAction(UserCenterAction(this, 2))
        binding.flNotice.setOnClickAction(UserCenterAction(this, 3))
        binding.tvAddress.setOnClickAction(UserCenterAction(this, 4))
        binding.llFollow.setOnClickAction(UserCenterAction(this, 5))
        binding.llFans.setOnClickAction(UserCenterAction(this, 6))
        binding.tvMute.setOnClickAction(UserCenterAction(this, 14))
        // Unlike the other controls, ivMore uses setOnClick with a handler rather than
        // setOnClickAction.
        binding.ivMore.setOnClick(UserCenterHandler(this, 13))
        binding.ivSetBackground.setOnClickAction(UserCenterAction(this, 15))
        binding.ivChat.setOnClickAction(UserCenterAction(this, 16))
        binding.tvFollow.setOnClickAction(UserCenterAction(this, 17))
        showLoadingView()
        // Slides the mute label out at start. updateMuteView later slides it back in with its
        // final text.
        AnimationUtil.get().leftMoveRightToGone(binding.tvMute, 100)
        HttpUserRequest.userInfo(
            mActivity.lifecycleScope, gid,
            userId, UserCenterHandler(this, 5), ResultDispatcher(4)::invoke, UserCenterAction(
                this, 11
            )::invoke
        )
    }


    /**
     * For another user, the button follows follow_state. For example, FOLLOWED_ME with can_msg_me
     * 0 gives the "follow" style and shows the chat icon. In this branch ivChat is only ever set
     * visible, never hidden.
     */
    fun updateFollowState(){
        if (userId == SpTokenTalkUtils.getUserId()) {
            binding.ivChat.visibility = View.GONE
            binding.tvFollow.visibility = View.GONE
        } else {
            binding.tvFollow.visibility = View.VISIBLE

            // When fromCode gives null, the button keeps whatever text and style it already had.
            val followStateEnum =  FollowStatusEnum.fromCode(userCenterInfo?.follow_state)
            when(followStateEnum){
                FollowStatusEnum.UN_FOLLOWED , FollowStatusEnum.FOLLOWED_ME -> {
                    binding.tvFollow.text = mActivity.getString(R.string.follow)
                    binding.tvFollow.setBackgroundResource(R.drawable.round_app_color_20)
                    binding.tvFollow.setTextColor(ContextCompat.getColor(mActivity, R.color.color_white))

                    if(followStateEnum == FollowStatusEnum.FOLLOWED_ME){
                        if(userCenterInfo?.can_msg_me == 0){
                            binding.ivChat.visibility = View.VISIBLE
                        }
                    }
                }
                FollowStatusEnum.MUTUAL_FOLLOW -> {
                    binding.tvFollow.text = mActivity.getString(R.string.follow_each_other)
                    binding.tvFollow.setBackgroundResource(R.drawable.round_theme7_line_theme6_18)
                    binding.tvFollow.setTextColor(ContextCompat.getColor(mActivity, R.color.color_theme4))
                    binding.ivChat.visibility = View.VISIBLE
                }
                FollowStatusEnum.I_FOLLOWED -> {
                    binding.tvFollow.text = mActivity.getString(R.string.following)
                    binding.tvFollow.setBackgroundResource(R.drawable.round_theme7_line_theme6_18)
                    binding.tvFollow.setTextColor(ContextCompat.getColor(mActivity, R.color.color_theme4))
                }
                FollowStatusEnum.BLOCKED -> {
                    binding.tvFollow.text = mActivity.getString(R.string.follow_masked)
                    binding.tvFollow.setBackgroundResource(R.drawable.round_red_line_20)
                    binding.tvFollow.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                }
                null -> {}
            }

            if(followStateEnum == FollowStatusEnum.I_FOLLOWED
                || followStateEnum == FollowStatusEnum.MUTUAL_FOLLOW) {
                if(TextUtils.isEmpty(userCenterInfo?.remark_name)){
                    binding.tvUserRemarkName.visibility = View.GONE
                }else{
                    binding.tvUserRemarkName.visibility = View.VISIBLE
                    binding.tvUserRemarkName.setText("${mActivity.getString(R.string.remark)}:${userCenterInfo?.remark_name}")
                }
            }else{
                binding.tvUserRemarkName.visibility = View.GONE
            }

            // can_msg_me 1 shows the chat icon regardless of follow state.
            if(userCenterInfo?.can_msg_me == 1){
                binding.ivChat.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the album in image-only mode with an empty preselection list. The picked media is
     * delivered to the handler with code 2.
     */
    fun selectAvatar() {
        val pictureSelector = PictureSelector
        val list: ArrayList<LocalMedia> = ArrayList()
        val selectType: Int = SelectMimeType.ofImage()
        val d1 = UserCenterHandler(this, 2)
        pictureSelector.selectAlbum(
            selectType, 1, 1024, 2, 1,
            mActivity, list, d1,
            false, true, false
        )
    }

    /**
     * mute_time above zero shows the "forbidden" text with formatSecond of that value, for example
     * 90 formatted by DateUtils. A null or zero value shows the plain mute label. In both cases
     * the label is then slid back in.
     */
    fun updateMuteView() {
        binding.tvMute.visibility = View.GONE
        if ((userCenterInfo?.mute_time
                ?: 0L) > 0L
        ) {
            binding.tvMute.text = mActivity.getString(
                R.string.forbidden,
                DateUtils.formatSecond(mActivity, userCenterInfo?.mute_time ?: 0L)
            )
            binding.tvMute.visibility = View.VISIBLE
        } else {
            binding.tvMute.visibility = View.VISIBLE
            binding.tvMute.text = mActivity.getString(R.string.mute)
        }
        AnimationUtil.get().rightMoveToLeftLocation(binding.tvMute, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_FOR_RESULT) {
                // From Android 13 the typed getter is used, and a missing or mismatched extra
                // becomes an empty ChoiceItem.
                choiceItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("item", ChoiceItem::class.java) as? ChoiceItem ?: ChoiceItem()
                } else {
                    data.getSerializableExtra("item") as ChoiceItem
                }
                val lifecycleScope = mActivity.lifecycleScope
                val d1 = UserCenterHandler(this, 0)
                // Sends the chosen mute type for this user in this group. The handler with code 0
                // receives the response.
                HttpUserRequest.groupMemberMute(
                    lifecycleScope, gid,
                    userId, choiceItem?.type ?: 0, "", d1
                )
            }else if(requestCode == REQUEST_CODE_FOR_REMARK){
                // The remark label is updated on screen before the remark is sent to the server.
                if(data.hasExtra("content")){
                    val remark = data.getStringExtra("content")
                    userCenterInfo?.remark_name = remark
                    binding.tvUserRemarkName.visibility = View.VISIBLE
                    binding.tvUserRemarkName.setText(userCenterInfo?.remark_name)
                    HttpUserRequest.userRemark(mActivity.lifecycleScope , userId , remark.toString())
                }
            }
        }
        // Pass the result on to the page fragments
        for (fragment in fragments) {
            // Runs for every request and result code, including cancelled results and a null data
            // intent.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Request codes used when launching the mute chooser and the remark editor.
         * onActivityResult uses them to tell the two results apart.
         */
        const val REQUEST_CODE_FOR_RESULT = 12
        const val REQUEST_CODE_FOR_REMARK = 100
    }
}
