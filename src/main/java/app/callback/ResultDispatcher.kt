package app.callback

import com.app.common.utils.ToastUtil

/**
 * 回调分发器，按 type 选择要执行的双参数回调
 */
class ResultDispatcher(
    private val type: Int
) : (Any?, Any?) -> Any? {

    /**
     * Most branches expect arg1 to be an Int code and arg2 a String message. A wrong type or null
     * throws ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (type) {
            0 -> {
                // Branches 0 and 1 show only the message. The code is cast but not used.
                val code = arg1 as Int
                val msg = arg2 as String
                ToastUtil.showMessage(msg)
                Unit
            }
            1 -> {
                val code = arg1 as Int
                val msg = arg2 as String
                ToastUtil.showMessage(msg)
                Unit
            }
            3 -> {
                // Only the types are checked. The list and the Long are not used.
                arg1 as List<*>
                arg2 as Long
                Unit
            }
            4 -> {
                // Both arguments are type-checked and then dropped. No message is shown.
                val code = arg1 as Int
                val msg = arg2 as String
                Unit
            }
            // Type 2 (a camera library internal) and types 5 and up (the request classes' default
            // no-op fail lambdas and a Tron notice builder) are left out: no app code reaches them.
            else -> Unit
        }
    }
}
