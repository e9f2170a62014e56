package io.token.talk.base.business.im.activity

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * Pictures given as paths or urls, opened at one of them.
 */
@Suppress("UNCHECKED_CAST")
class PictureViewPager2Activity : BasePictureViewPagerActivity() {
    private val paths by lazy(PictureViewPager2Function(this, 0) as () -> List<String>)
    private val position by lazy(PictureViewPager2Function(this, 1) as () -> Int)

    override fun initView() {
        pictures.addAll(paths)
        showPictures(position)
    }

    override fun bindPage(page: View, index: Int) {
        page.setOnClickListener(DispatchClickListener(this, 0))
        page.setOnLongClickListener(DispatchLongClickListener(this, pictures[index], 0))
    }

    object PhotoPagerAdapter {
        // A tap closes the pager
        @JvmStatic
        fun instantiateItemLambda3(activity: PictureViewPager2Activity, view: View) = activity.finish()

        // A long press offers to save the picture
        @JvmStatic
        fun instantiateItemLambda4(activity: PictureViewPager2Activity, url: String, view: View) = activity.askSave(url)
    }

    companion object {
        // The pictures handed over in the intent
        @JvmStatic
        fun initViewLambda2(activity: PictureViewPager2Activity): List<String> = activity.intent.getStringArrayListExtra("paths").orEmpty()

        // The position to open at
        @JvmStatic
        fun initViewLambda3(activity: PictureViewPager2Activity) = activity.intent.getIntExtra("position", 0)

        fun start(context: Context, paths: ArrayList<String>, position: Int) {
            context.startActivity(Intent(context, PictureViewPager2Activity::class.java)
                .putStringArrayListExtra("paths", paths)
                .putExtra("position", position))
        }
    }
}
