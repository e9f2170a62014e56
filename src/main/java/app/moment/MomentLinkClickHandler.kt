/*
 * Opens what a tapped span in a MomentTextView points to: type 0 opens an external web page, type
 * 1 a topic page and any other type a user's profile. Each branch uses the same guard,
 * textView.opened. The first tap sets it, calls callback with true and navigates, and a post on
 * tvContent clears it and calls callback with false one second later. Taps made while opened is
 * true are dropped, and MomentTouchListener checks the same flag before it opens the moment
 * details.
 */
package app.moment

import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.web.WebIntent
import io.token.talk.moment.widget.MomentTextView

class MomentLinkClickHandler(
    val textView: MomentTextView, val callback: Function1<Boolean, Unit>, val type: Int
) : (String) -> Any {
    override fun invoke(url: String): Any {
        when (type) {
            0 -> {
                // For example, taps at 0 ms and 400 ms open only one page because the second is
                // ignored, while a tap after 1000 ms opens a page again.
                if (!textView.opened) {
                    textView.opened = true
                    callback.invoke(true)
                    //外链跳转H5
                    WebIntent.goH5Title(url)
                    // allow clicks again after a second
                    textView.binding.tvContent.postDelayed(
                        {
                            textView.opened = false
                            callback.invoke(false)
                        },
                        1000
                    )
                }
                // Type 0 returns true and the other types return Unit, whether or not the tap was
                // acted on.
                return true
            }
            1 -> {
                if (!textView.opened) {
                    textView.opened = true
                    callback.invoke(true)
                    // 话题跳转话题详情页
                    ARouter.getInstance().build("/moment/MomentTopicActivity")
                        .withString("topic", url)
                        .navigation()
                    textView.binding.tvContent.postDelayed(
                        {
                            textView.opened = false
                            callback.invoke(false)
                        },
                        1000
                    )
                }
                return Unit
            }
            else -> {
                if (!textView.opened) {
                    textView.opened = true
                    callback.invoke(true)
                    // 用户跳转用户详情页
                    RouterMine.openUserCenter(url)
                    textView.binding.tvContent.postDelayed(
                        {
                            textView.opened = false
                            callback.invoke(false)
                        },
                        1000
                    )
                }
                return Unit
            }
        }
    }
}
