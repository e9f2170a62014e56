/*
 * Shows a single-choice list passed in through router extras and returns the tapped entry to the
 * caller. initView turns each ChoiceItem into a styled Item row and checks the one whose type
 * matches the current item. It wraps the adapter in a QuickAdapterHelper so that an optional
 * footer holding the label text can follow the list.
 */
package io.token.talk.mine.setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.QuickAdapterHelper
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.business.network.entity.setting.ChoiceItem
import io.token.talk.base.module.adapter.BindChoiceItemAdapter
import io.token.talk.base.module.databinding.ActivityListBinding
import io.token.talk.mine.R

@Route(path = "/mine/ChoiceItemActivity")
class ChoiceItemActivity : BaseActivity<ActivityListBinding>() {

    lateinit var helper: QuickAdapterHelper

    /**
     * The entry to show as checked, matched against each option by type.
     */
    @Autowired
    @JvmField
    var item: ChoiceItem? = null

    @Autowired
    @JvmField
    var title: String = ""

    @Autowired
    @JvmField
    var label: String = ""

    /**
     * The options to show. An empty list gives no rows, only the footer if there is a label.
     */
    @Autowired
    @JvmField
    var list: ArrayList<ChoiceItem> = ArrayList()

    val adapter by lazy { BindChoiceItemAdapter() }

    override fun getViewBind(inflater: LayoutInflater): ActivityListBinding {
        return ActivityListBinding.inflate(inflater)
    }

    override fun initView() {
        titleBar.showTitleBar(title)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val items = ArrayList<Item>()
        for (position in list.indices) {
            // The first row is TOP, the last DOWN and the rest CENTER. With three options that is
            // TOP, CENTER, DOWN. A single option matches the first branch and is TOP.
            val style = when (position) {
                0 -> ItemStyle.TOP
                list.size - 1 -> ItemStyle.DOWN
                else -> ItemStyle.CENTER
            }
            val choiceItem = list[position]
            items.add(
                ItemManager.builder()
                    .title(choiceItem.content.toString())
                    .style(style)
                    .check(choiceItem.type == item?.type)
                    .onItemClick { index, _ ->
                        setResult(Activity.RESULT_OK, Intent().putExtra("item", list[index]))
                        finish()
                    }
                    .build()
            )
        }
        helper = QuickAdapterHelper.Builder(adapter).build()
        binding.rvList.adapter = helper.adapter
        adapter.submitList(items)
        // The footer is added only when label is non-empty. It comes after the rows, and its
        // binder puts label into tvContent.
        if (!TextUtils.isEmpty(label)) {
            val footerAdapter = FooterAdapter()
            footerAdapter.layoutId = R.layout.layout_view_foot
            footerAdapter.binder = { it.itemView.findViewById<TextView>(R.id.tvContent)?.text = label }
            helper.addAfterAdapter(footerAdapter)
        }
    }
}
