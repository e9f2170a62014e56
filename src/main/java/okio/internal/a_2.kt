/*
 * Wraps a callback taking a header id and a data size, and forwards both arguments, together with
 * the source and three object references, to either b or c in this package.
 */
package okio.internal

class a_2 private constructor(
    val a: Int,
    val c: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val d: okio.BufferedSource,
    val e: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val f: kotlin.jvm.internal.Ref.ObjectRef<*>,
) : Function2<Int, Long, Unit> {
    /**
     * Both public constructors fill the same fields and differ only in the order of the first two
     * parameters: this source-first form selects b, and the reference-first form below selects c.
     */
    constructor(
        d: okio.BufferedSource,
        c: kotlin.jvm.internal.Ref.ObjectRef<*>,
        e: kotlin.jvm.internal.Ref.ObjectRef<*>,
        f: kotlin.jvm.internal.Ref.ObjectRef<*>,
    ) : this(0, c, d, e, f)

    constructor(
        c: kotlin.jvm.internal.Ref.ObjectRef<*>,
        d: okio.BufferedSource,
        e: kotlin.jvm.internal.Ref.ObjectRef<*>,
        f: kotlin.jvm.internal.Ref.ObjectRef<*>,
    ) : this(1, c, d, e, f)

    override fun invoke(headerId: Int, dataSize: Long) {
        when (a) {
            0 -> okio.internal.b(c, d, e, f, headerId, dataSize)
            else -> okio.internal.c(c, d, e, f, headerId, dataSize)
        }
    }
}
