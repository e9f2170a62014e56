/*
 * Binds DApp entries into item_search_browser rows. Each row shows the logo, title and URL of a
 * DAppInfo, with a browser icon given as the image placeholder.
 */
package io.token.talk.im.activity.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import io.token.talk.base.business.network.entity.DAppInfo
import io.token.talk.im.R

class BrowserAdapter : BaseQuickAdapter<DAppInfo,QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DAppInfo?) {
        val image = item?.logo
        // The logo is requested at 44dp converted to pixels. A null item passes null logo, title
        // and URL to the loader and text setters instead of skipping the row.
        ImageLoadUtils.loadSized(context,image, holder.getView<ImageView>(R.id.rivLogo),R.mipmap.icon_browser_logo, DisplayUtils.dp2px(44f))
        holder.setText(R.id.tvName,item?.title)
        holder.setText(R.id.tvContent,item?.url)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_browser,parent)
    }
}
