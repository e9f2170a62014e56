package androidx.lifecycle

import androidx.arch.core.util.Function
import kotlin.jvm.internal.Ref

/**
 * The value of a decides which type d is cast to, so a and d must be paired to match the invoke
 * branches below.
 */
class j(
    @JvmField val c: MediatorLiveData<Any?>,
    @JvmField val d: Any,
    @JvmField val a: Int) :
  Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    // [a] selects which of the three Transformations callbacks receives the value.
    return when (a) {
      0 -> Transformations.a(c, d as Function1<Any?, Any?>, value)
      1 -> Transformations.d(c, d as Ref.BooleanRef, value)
      else -> Transformations.b(c, d as Function<Any?, Any?>, value)
    }
  }
}
