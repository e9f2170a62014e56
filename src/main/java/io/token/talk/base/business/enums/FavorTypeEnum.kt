/*
 * Gives each favor kind an integer type code; IM_VIDEO (4) is declared after IM_VOICE (6), so
 * ordinal differs from type.
 */
package io.token.talk.base.business.enums

enum class FavorTypeEnum(var type: Int) : java.io.Serializable {
    MOMENT(1),
    DAPP(2),
    IM_IMAGE(3),
    IM_TEXT(5),
    IM_VOICE(6),
    IM_VIDEO(4),
    IM_MERGE(7)
    ;
    companion object {
        /**
         * Codes 1 to 7 map directly; null or any other code gives IM_TEXT, never null.
         */
        fun fromType(type: Int?): FavorTypeEnum? {
            return when (type) {
                1 -> MOMENT
                2 -> DAPP
                3 -> IM_IMAGE
                4 -> IM_VIDEO
                5 -> IM_TEXT
                6 -> IM_VOICE
                7 -> IM_MERGE
                else -> IM_TEXT
            }
        }
    }
}
