/*
 * Shows a horizontal strip of text labels, or hides itself when there are none. The constructor
 * inflates the layout and gives its list a horizontal layout manager and the inner adapter.
 * setLabel wraps one string into a one-item list and passes it to setList. setList switches
 * visibility and submits the list to the adapter, which writes each string into the tvLabelView
 * text of an item_label_tip_view row.
 */
package io.token.talk.base.business.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.R
import io.token.talk.base.business.databinding.LayoutLabelViewBinding

class LabelTipView(val ctx:Context,at:AttributeSet) :LinearLayoutCompat(ctx,at){

    val adapter = LabelIconAdapter()
    init {
        val binding = LayoutLabelViewBinding.inflate(LayoutInflater.from(context), this, true)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvList.layoutManager =manager
        binding.rvList.adapter = adapter

    }

    fun setLabel(label:String?){
        // An empty or null label only hides the view; the adapter keeps whatever list it showed
        // before.
        if (TextUtils.isEmpty(label)){
            visibility = GONE
        }else{
            val list = arrayListOf<String>()
            list.add(label.toString())
            setList(list)
        }
    }

    fun setList(list:List<String>?){
        if (list.isNullOrEmpty()){
            visibility = GONE
        }else{
            // Visibility is set back to VISIBLE here because an earlier empty call may have set it
            // to GONE.
            visibility = VISIBLE
            adapter.submitList(list)
        }
    }

    inner class LabelIconAdapter :BaseQuickAdapter<String, QuickViewHolder>(){


        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: String?
        ) {
            val tv = holder.getView<TextView>(io.token.talk.base.business.R.id.tvLabelView)
            tv.text = item
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_label_tip_view,parent)
        }
    }

}
