/*
 * Hosts the two red packet forms in a ViewPager2, with the lucky fragment at position 0 and the
 * ordinary one at position 1. Each fragment gets the group id and member count from the launching
 * intent. The tab headers switch pages through SendPageSwitchAction, and a page callback keeps the
 * headers' selected state in step with the pager.
 */
package io.token.talk.base.module.im.tools.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.app.common.etx.onClick
import io.token.talk.base.business.R
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.etx.setupPager
import io.token.talk.base.module.databinding.ActivityRedpacketSendBinding
import app.redpacket.SendPageSwitchAction

// Red Packet Send Container Activity

class RedPacketSendActivity : BaseActivity<ActivityRedpacketSendBinding>() {

    private var gid: String = "" // Group ID
    private var count: Int = 0 // Number of Group Members
    private val fragments = ArrayList<Fragment>()

    override fun getViewBind(inflater: LayoutInflater): ActivityRedpacketSendBinding =
        ActivityRedpacketSendBinding.inflate(inflater)

    override fun initView() {
        gid = intent.getStringExtra("gid") ?: ""
        // Missing extras fall back to an empty id and zero members.
        count = intent.getIntExtra("count", 0)

        titleBar.showTitleBar(mActivity.getString(R.string.send_red_packet))
        titleBar.setBackgroundColor(R.color.color_theme7)
        titleBar.hideLine()

        // Codes 0 and 1 equal the pager positions of the lucky and ordinary fragments.
        binding.tvLucky.onClick(SendPageSwitchAction(this, 0))

        binding.tvOrdinary.onClick(SendPageSwitchAction(this, 1))

        val b1 = Bundle()
        b1.putString("gid", gid)
        // The intent's count extra is passed on under the key peopleCount, which is the key the
        // fragments read.
        b1.putInt("peopleCount", count) // Number of Group Members
        val hb1 = RedPacketLuckyFragment()
        hb1.arguments = b1

        fragments.add(hb1)

        val b2 = Bundle()
        b2.putString("gid", gid)
        b2.putInt("peopleCount", count) // Number of Group Members
        val hb2 = RedPacketOrdinaryFragment()
        hb2.arguments = b2
        fragments.add(hb2)


        // The order of the list fixes the page positions that onPageSelected assumes.
        binding.viewPager.setupPager(mActivity, fragments)

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvLucky.isSelected = position == 0
                // Any position other than 0 marks the ordinary tab as selected.
                binding.tvOrdinary.isSelected = position != 0
            }
        })
    }

    companion object
}
