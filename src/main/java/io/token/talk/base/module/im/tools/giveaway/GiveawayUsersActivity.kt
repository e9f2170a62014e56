/*
 * Lists the people in one giveaway in a pull-to-load list, in one of two modes chosen by the
 * isCopy extra that start() passes. When isCopy is true, pages come from giveawayWinners, each row
 * shows whether prize information was filled in, and a footer button copies the loaded winners.
 * Otherwise pages come from giveawayParticipants and that state label is hidden. Both requests
 * hand the page's participants and total to onHttpSuccess. onCallback relies on giveawayId and
 * isCopy having been read in initView.
 */
package io.token.talk.base.module.im.tools.giveaway

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.giveaway.GiveawayUsersAction

import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.etx.setDrawableRes
import io.token.talk.base.business.network.entity.chat.GiveawayUsers
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.databinding.FootBtnBinding

class GiveawayUsersActivity : BaseListPullLoadActivity<GiveawayUsers>() {
    private var giveawayId: String = ""
    /**
     * True switches the request, the row state label and the footer together.
     */
    private var isCopy: Boolean = false

    companion object {
        /**
         * Puts "id" and "isCopy" into the intent; these are the same keys initView reads back.
         */
        fun start(activity: FragmentActivity, id: String, isCopy: Boolean) {
            val intent = Intent(activity, GiveawayUsersActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isCopy", isCopy)
            activity.startActivity(intent)
        }
    }

    override fun bindItemLayout(holder: QuickViewHolder, position: Int, item: GiveawayUsers?) {
        ImageLoadUtils.loadAvatar(mActivity, item?.avatar, holder.getView<ImageView>(R.id.rivAvatar))
        holder.getView<TextView>(R.id.tvUserName).apply {
            text = item?.username
            // Comparing with == true counts a null is_winner as not a winner. The else branch
            // clears the drawables because a reused row may still show the logo from an earlier
            // winner.
            if (item?.is_winner == true) {
                setDrawableRes(this, R.mipmap.icon_giveaway_logo)
            } else {
                setCompoundDrawables(null, null, null, null)
            }
        }
        holder.setText(R.id.tvAddress, item?.user_address)
        val tvInfoState = holder.getView<TextView>(R.id.tvInfoState)
        if (isCopy) {
            tvInfoState.visibility = View.VISIBLE
            // A null or empty receive_info counts as not filled.
            if (!TextUtils.isEmpty(item?.receive_info)) {
                tvInfoState.text = mActivity.getString(R.string.prize_information_filled)
            } else {
                tvInfoState.text = mActivity.getString(R.string.prize_information_not_filled)
            }
        } else {
            tvInfoState.visibility = View.GONE
        }
    }

    override fun onAdapterItemClick(position: Int, item: GiveawayUsers?) {
        // The base handling runs first, then the user center opens for the tapped row's user_code.
        super.onAdapterItemClick(position, item)
        RouterMine.openUserCenter("${item?.user_code}", "")
    }

    override fun getTitleLabel(): String = mActivity.getString(R.string.participant)

    override fun getItemLayout(): Int = R.layout.item_giveaway_users

    override fun initView() {
        super.initView()
        // Because of the string template, a missing extra becomes the text "null", not the ""
        // default.
        giveawayId = "${intent.getStringExtra("id")}"
        isCopy = intent.getBooleanExtra("isCopy", false)
        if (isCopy) {
            val footView = FootBtnBinding.inflate(
                LayoutInflater.from(mActivity), binding.listRv, false
            )
            footView.btnSubmit.text = mActivity.getString(R.string.copy_winner_details)
            footView.btnSubmit.onClick {
                // Copies the winners loaded so far, one "name address info" line each.
                AppUtil.copyToClipboard(mActivity, "winners", items().orEmpty().joinToString("\n") {
                    "${it.username} ${it.user_address} ${it.receive_info}"
                })
            }
            // The copy footer is attached only in winner mode.
            addBtmView(footView.root)
        }
    }

    /**
     * pageIndex and pageSize are passed through unchanged. The two branches differ only in the
     * request they call and in the int given to GiveawayUsersAction (0 for winners, 1 for
     * participants). Both success handlers read the participants field.
     */
    override fun onCallback(pageIndex: Int, pageSize: Int) {
        if (isCopy) {
            HttpChatRequest.giveawayWinners(
                mActivity.lifecycleScope,
                giveawayId, pageIndex, pageSize,
                { onHttpSuccess(it.participants, it.total) },
                GiveawayUsersAction(this, 0)
            )
        } else {
            HttpChatRequest.giveawayParticipants(
                mActivity.lifecycleScope,
                giveawayId, pageIndex, pageSize,
                { onHttpSuccess(it.participants, it.total) },
                GiveawayUsersAction(this, 1)
            )
        }

    }
}
