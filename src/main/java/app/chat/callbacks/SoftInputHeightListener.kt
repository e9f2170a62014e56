/*
 * Recomputes the soft keyboard's height on each global layout pass of the activity window and
 * records it on the shared ChatUiHelper. The height is the part of the root view below the visible
 * frame, minus the navigation bar. Small values are kept as the gesture-bar height, and large ones
 * mark the keyboard as shown.
 */
package app.chat.callbacks

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.app.common.logger.LogUtils
import com.app.common.utils.DisplayUtils
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.module.im.input.ChatUiHelper

/**
 * 键盘高度监听器
 */
internal class SoftInputHeightListener(private val helper: ChatUiHelper) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 获取可见区域
        val visibleFrame = Rect()
        helper.mActivity.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
        // With no window, both the frame bottom and the root height stay 0, so the height comes
        // out as 0 and is taken as the gesture height below.
        val rootViewHeight: Int = helper.mActivity.window?.decorView?.rootView?.height ?: 0

        // 计算键盘/输入法高度
        var currentKeyboardHeight: Int = rootViewHeight - visibleFrame.bottom
        if (DisplayUtils.isNavigationBarExist(helper.mActivity)) {
            currentKeyboardHeight -= DisplayUtils.getNavigationHeight(helper.mActivity)
        }

        LogUtils.d("SupportSoftInputHeight: $currentKeyboardHeight")

        // 检测是否显示虚拟手势按钮区域
        if (currentKeyboardHeight < DisplayUtils.dip2px(50)) {
            helper.toolbarHeight = currentKeyboardHeight
            LogUtils.d("检测到虚拟手势高度: $currentKeyboardHeight")
        }
        // 保存虚拟手势高度
        SpUtils.getInstance().putValue(helper.toolbarHeight, "virtual_gesture_height")

        // 使用200dp作为阈值判断键盘是否显示
        val keyboardThreshold = DisplayUtils.dip2px(200)
        val wasKeyboardShown = helper.keyboardShown
        // Example: a 2400px root, a 1400px frame bottom and a 100px navigation bar give 900px,
        // which counts as shown if that is at least dip2px(200). Heights between the 50dp and
        // 200dp marks change neither toolbarHeight nor keyboardHeight.
        helper.keyboardShown = currentKeyboardHeight >= keyboardThreshold

        LogUtils.d("键盘状态变化 - 当前高度: $currentKeyboardHeight, 键盘可见: ${helper.keyboardShown}, 之前可见: $wasKeyboardShown")

        // 只在键盘显示且高度变化时才保存高度
        if (helper.keyboardShown) {
            // 只有当高度与之前保存的不同时才更新
            if (currentKeyboardHeight != helper.keyboardHeight) {
                // keyboardHeight keeps the last height seen while the keyboard was shown, and
                // hiding the keyboard leaves it unchanged.
                helper.keyboardHeight = currentKeyboardHeight
                // 保存键盘高度
                SpTokenTalkUtils.saveSoftInputHeight(currentKeyboardHeight)
                LogUtils.d("✓ 键盘高度已更新并保存: $currentKeyboardHeight")
            }
        }
    }
}
