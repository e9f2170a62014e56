/*
 * Opens the mine module's screens through fixed ARouter paths, packing each argument into the
 * route as a typed extra that the target screen reads back by the same key. The choice and edit
 * screens start through navigation(activity, requestCode), so the caller gets their outcome in its
 * activity result handling under that request code. The friend, report and user center screens
 * start with a plain navigation() and return nothing.
 */
package io.token.talk.base.module.arouter

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import io.token.talk.base.business.enums.FriendType
import io.token.talk.base.business.network.entity.setting.ChoiceItem

/**
 * 利用ARouter路由实现模块之间的跳转
 *
 */
object RouterMine {

    fun openChoiceItem(
        activity: FragmentActivity,
        title: String,
        item: ChoiceItem?,
        list: ArrayList<out ChoiceItem>,
        requestCode: Int
    ) {
        // Delegates with an empty label, so both entry points build the same route and the target
        // always finds a label key.
        openChoiceItemWithLabel(activity, title, item, list, "", requestCode)
    }

    fun openChoiceItemWithLabel(
        activity: FragmentActivity,
        title: String,
        item: ChoiceItem?,
        list: ArrayList<out ChoiceItem>,
        label: String?,
        requestCode: Int
    ) {
        // A null item is still put under the key item; list is declared as ArrayList<out
        // ChoiceItem>, so lists of a ChoiceItem subtype can be passed too.
        ARouter.getInstance().build("/mine/ChoiceItemActivity")
            .withString("title", title)
            .withString("label", label)
            .withSerializable("item", item)
            .withSerializable("list", list)
            .navigation(activity, requestCode)
    }

    /**
     * The character limit travels as the int extra length; title may be null while content may
     * not.
     */
    fun openEdit(activity: FragmentActivity, title: String?, content: String, length: Int, requestCode: Int) {
        ARouter.getInstance().build("/mine/EditActivity").withString("title", title).withString("content", content).withInt("length", length)
            .navigation(activity, requestCode)
    }

    /**
     * The FriendType value is sent as a serializable extra, next to the user id as a string.
     */
    fun openFriend(type: FriendType, userId: String) {
        ARouter.getInstance().build("/mine/FriendActivity").withSerializable("type", type).withString("userId", userId).navigation()
    }

    fun openReport(type: Int, targetId: String) {
        ARouter.getInstance().build("/mine/ReportActivity").withInt("type", type).withString("targetId", targetId).navigation()
    }

    /**
     * gid defaults to an empty string, so a caller with no group id still sends both keys.
     */
    fun openUserCenter(userId: String, gid: String = "") {
        ARouter.getInstance().build("/mine/UserCenterActivity").withString("gid", gid).withString("userId", userId).navigation()
    }

}
