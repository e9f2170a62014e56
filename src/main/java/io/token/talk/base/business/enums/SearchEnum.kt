/*
 * ALL uses -1, apart from the per-category codes 0 to 4.
 */
package io.token.talk.base.business.enums

enum class SearchEnum(var code:Int) : java.io.Serializable{
    ALL(-1),
    DAO(0),
    DAPP(1),
    OTHER(2),
    USER(3),
    MARKET(4);
}
