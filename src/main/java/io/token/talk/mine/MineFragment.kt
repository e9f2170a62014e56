/*
 * Builds the mine tab: a title bar, a user header with avatar, address and four counters, and a
 * menu list. initView fills the menu and at once shows the profile stored locally via
 * TTUtils.loadMineProfile. It then requests a fresh profile whose result goes to
 * MineProfileCallback, and loadProfile runs again whenever the fragment becomes visible. Header
 * clicks dispatch through RouteActionHandler and MineFragmentAction by index, and login state
 * changes arrive through LiveEventBus.
 */
package io.token.talk.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.base.BaseFragment
import io.token.talk.base.business.etx.setOnRefresh
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.business.network.entity.account.MineProfile
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.network.request.RequestActionDispatcher
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.adapter.BindItemAdapter
import io.token.talk.mine.databinding.FragmentMineBinding

@Route(path = "/mine/MineFragment")
class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Created on first access, which is when initView assigns it to rvMine; the value returned by
     * RouteActionHandler(6) is cast to BindItemAdapter.
     */
    private val adapter: BindItemAdapter by lazy { RouteActionHandler(6)() as BindItemAdapter }

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        val titleBar = titleBar
        titleBar.showTitleBar("")
        titleBar.binding.rLayoutLeft.visibility = View.GONE
        titleBar.setBackgroundColor(R.color.color_theme8)
        titleBar.showTopView()
        titleBar.hideLine()
        // Pull-to-refresh is switched off, yet the refresh listener is still attached, so it only
        // takes effect if isEnabled is set back to true.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.setOnRefresh(MineFragmentAction(this, 0)::invoke)
        binding.ivQrcode.setOnClick(RouteActionHandler(0)::invoke)
        binding.tvAddress.setOnClick(MineFragmentAction(this, 2)::invoke)
        binding.rlUser.setOnClick(RouteActionHandler(1)::invoke)
        binding.llMoment.setOnClick(RouteActionHandler(2)::invoke)
        binding.llFans.setOnClick(RouteActionHandler(3)::invoke)
        binding.llFollow.setOnClick(RouteActionHandler(4)::invoke)
        binding.llFriend.setOnClick(RouteActionHandler(5)::invoke)
        showDefaultView()
        binding.rvMine.layoutManager = LinearLayoutManager(mActivity)
        binding.rvMine.adapter = adapter
        // List order is display order and differs from the ids (0, 1, 7, 6, 2, 8, 3, 4, 5), so an
        // id is not a position. Styles form groups: a SINGLE item, then TOP, three CENTER and
        // DOWN, then TOP, CENTER and DOWN. Each group opens with TOP and closes with DOWN, which
        // an inserted entry has to respect.
        val list = arrayListOf<Item>()
        list.add(
            ItemManager.builder().id(0).icon(R.mipmap.icon_mine_wallet).title(R.string.wallet)
                .style(ItemStyle.SINGLE).onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(1).icon(R.mipmap.icon_mine_collect).title(R.string.favor)
                .style(ItemStyle.TOP).onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(7).icon(R.mipmap.icon_mine_collect).title(R.string.optional)
                .style(ItemStyle.CENTER).onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(6).icon(R.mipmap.icon_mine_discover).title(R.string.discover)
                .style(ItemStyle.CENTER).onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(2).icon(R.mipmap.icon_mine_community)
                .title(R.string.community).style(ItemStyle.CENTER)
                .onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(8).icon(R.drawable.ic_mine_invite)
                .title(R.string.invite_center_menu).style(ItemStyle.DOWN)
                .onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(3).icon(R.mipmap.icon_mine_profile_card)
                .title(R.string.profile_card).style(ItemStyle.TOP)
                .onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        list.add(
            ItemManager.builder().id(4).icon(R.mipmap.icon_mine_contact_service)
                .title(R.string.contact_service).style(ItemStyle.CENTER)
                .onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        // unRead is passed true exactly when getSettingUnRead returns 0.
        list.add(
            ItemManager.builder().id(5).icon(R.mipmap.icon_mine_setting).title(R.string.setting)
                .style(ItemStyle.DOWN)
                .unRead(AppConfigManager.getInstance().getSettingUnRead(mActivity) == 0)
                .onItemClick(RequestActionDispatcher(27)::invoke).build()
        )
        adapter.submitList(list)
        // The stored profile is shown before the request, so the header is filled without waiting
        // for the network; the request from loadProfile follows right after.
        val userProfile = TTUtils.loadMineProfile(SpTokenTalkUtils.getUserId())
        showProfile(userProfile)
        loadProfile()
        // Keyed by the simple class name and observed with the fragment as lifecycle owner, so
        // delivery follows the fragment's lifecycle.
        LiveEventBus.get(
            LoginStateEvent::class.simpleName.toString(),
            LoginStateEvent::class.java
        ).observe(this, LoginStateObserver(this)::onChanged)
    }

    /**
     * Requests the profile again on every visibility refresh, so each time this hook fires a new
     * network call is made.
     */
    override fun onFragmentVisibleRefresh() {
        super.onFragmentVisibleRefresh()
        loadProfile()
    }

    override fun lazyInit() {
    }

    /**
     * Handles a null profile: counters fall back to 0, and name and address are set to null. The
     * avatar is requested at 70dp converted to pixels, with icon_avatar as both placeholder and
     * error image. For example, fans_new_count 3 gives setUnReadMsg(0), while 0 or null gives -1.
     */
    fun showProfile(userProfile: MineProfile?) {
        val any = userProfile?.avatar
        val size = DisplayUtils.dp2px(70f)
        val builder = ImageLoadBuilder.create(
            mActivity,
            any,
            binding.rivAvatar
        )
        builder.placeholderRes = com.app.common.R.mipmap.icon_avatar
        builder.errorRes = com.app.common.R.mipmap.icon_avatar
        builder.width = size
        builder.height = size
        ImageLoadUtils.load2(builder)
        binding.tvUserName.text = userProfile?.user_name
        binding.tvAddress.text = userProfile?.evm_address
        binding.tvMomentCount.text = (userProfile?.post_count ?: 0).toString()
        binding.tvFansCount.text = (userProfile?.follower_count ?: 0).toString()
        binding.tvFollowCount.text = (userProfile?.following_count ?: 0).toString()
        binding.tvFriendCount.text = (userProfile?.friend_count ?: 0).toString()
        val unRead = userProfile?.fans_new_count ?: 0
        binding.tvMsgTip.setUnReadMsg(if (unRead > 0) 0 else -1)
    }

    /**
     * Called from initView and onFragmentVisibleRefresh. Each call starts a request in mActivity's
     * lifecycleScope rather than the fragment's own scope.
     */
    fun loadProfile() {
        HttpUserRequest.mine(
            mActivity.lifecycleScope,
            MineProfileCallback(this, 1)::invoke,
            RequestActionDispatcher(26)::invoke,
            MineFragmentAction(this, 1)::invoke
        )
    }
}
