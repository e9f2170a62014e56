/*
 * Adapts a no-argument callback to one-argument form; every action value runs the callback once
 * and discards the argument.
 */
package app.moment

// 忽略参数，直接执行无参回调
class Function0Bridge(val action: Int, val callback: Function0<Unit>) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (action) {
            0 -> {
                callback.invoke()
            }
            else -> {
                callback.invoke()
            }
        }
    }
}
