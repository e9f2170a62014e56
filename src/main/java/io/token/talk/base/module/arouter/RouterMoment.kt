/*
 * Routes to moment screens through ARouter. One call starts the details activity with a possibly
 * null intent object, and the other asks ARouter for a list fragment and returns that instance for
 * the caller to attach.
 */
package io.token.talk.base.module.arouter

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.base.business.enums.MomentPageType
import io.token.talk.base.business.network.entity.moment.MomentIntent

/**
 * 利用ARouter路由实现模块之间的跳转
 *
 */
object RouterMoment {

    fun openMomentDetails(intent: MomentIntent?) {
        ARouter.getInstance().build("/moment/MomentDetailsActivity").withSerializable("momentIntent", intent).navigation()
    }

    /**
     * @see MomentPageType
     */
    fun getMomentListFragment(type: MomentPageType, topic: String): Fragment {
        // With a fragment path, navigation() returns an instance instead of starting a screen; the
        // cast throws if the result is null or is not a Fragment.
        return ARouter.getInstance().build("/moment/MomentListFragment").withSerializable("type", type).withString("topic", topic)
            .navigation() as Fragment
    }

}
