/*
 * Shows the claim records of one red packet as a paged list loaded by pulling. start passes the
 * packet id as the "packetId" extra, and initView stores it. Each page load in onCallback sends
 * that id, with the page number and size, to red_packets/claims. bindItemLayout binds one claim
 * per row, and tapping a row opens that claimer's user center through RouterMine.
 */
package io.token.talk.base.module.im.tools.redpacket

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.redpacket.PacketDetailCallback

import com.alibaba.fastjson.TypeReference
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DateUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.PacketClaims
import io.token.talk.base.business.network.entity.chat.PacketClaimsList
import io.token.talk.base.business.network.request.TTHttpRequest
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMine

/**
 * @describe: 红包-抢包记录
 **/
class PacketDetailActivity: BaseListPullLoadActivity<PacketClaimsList>() {

    /**
     * Stays empty until initView reads the extra, and a missing extra also leaves it empty.
     */
    private var packetId = ""

    companion object {
        fun start(activity: FragmentActivity, packetId: String?) {
            val intent = Intent(activity, PacketDetailActivity::class.java)
            intent.putExtra("packetId", packetId)
            activity.startActivity(intent)
        }
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: PacketClaimsList?) {
        //初始化数据
        ImageLoadUtils.loadAvatar(mActivity, item?.avatar, holder.getView(R.id.rivAvatar))
        holder.setText(R.id.tvUserName, item?.name)
        val received_amount = BigDecimalUtils.formatWithSixDecimals(item?.received_amount)
        holder.setText(R.id.tvAmount, "$received_amount ${item?.asset_symbol}")
        // A null time becomes 0, and the value is multiplied by 1000 before formatting, so 90 is
        // passed as 90000.
        holder.setText(R.id.tvTime, DateUtils.formatTime((item?.time ?: 0)*1000, "MM-dd HH:mm"))
        // Both branches set the badge because rows are recycled. Without the setGone branch, a row
        // reused after a best-luck row would keep showing the badge.
        if (item?.beste == true) {
            holder.setVisible(R.id.tvBestLuck, true)
        } else {
            holder.setGone(R.id.tvBestLuck, true)
        }
    }

    /**
     * 跳转用户中心
     */
    override fun onAdapterItemClick(position: Int, item: PacketClaimsList?) {
        super.onAdapterItemClick(position, item)
        RouterMine.openUserCenter(item?.user_code.toString(), "")
    }

    override fun getItemLayout(): Int = R.layout.item_packet_rob

    override fun getTitleLabel(): String? = null

    override fun initView() {
        // This is read before super.initView(), so packetId is already set for anything that call
        // starts.
        packetId = intent.getStringExtra("packetId") ?: ""
        super.initView()
        setBackgroundColor(R.color.color_theme8)
    }

    /**
     * The list's page and pageSize go out as page and limit. PacketDetailCallback shows the list,
     * the header and, for the sender, the footer.
     */
    override fun onCallback(page: Int, pageSize: Int) {
        val apiName = "red_packets/claims"
        if (apiName.isBlank()) {
            throw IllegalArgumentException("apiName 不能为空")
        }
        // get() comes last, after packet_id, page, limit and both handlers are attached, and
        // showToast is set to false for this request.
        TTHttpRequest<PacketClaims>(
            mActivity.lifecycleScope,
            apiName,
            object : TypeReference<HttpResponse<PacketClaims>>() {}
        )
            .addParam("packet_id", packetId)
            .addParam("page", page)
            .addParam("limit", pageSize)
            .onSuccess(PacketDetailCallback(this, 0))
            .onFail(PacketDetailCallback(this, 1))
            .showToast(false).get()
    }

}
