/*
 * Sets the mute flag (mode 0) or the isTop flag (any other mode) on one user's session inside a
 * Realm transaction. The session is matched by targetId and userId, both case-sensitive. When no
 * row matches, nothing is written.
 */
package app.chat

import io.realm.Case
import io.realm.Realm
import io.token.talk.base.business.realm.table.RmSession

class SessionFlagTransaction(
    private val targetId: String,
    private val mode: Int,
    private val userId: String,
    private val flag: Boolean
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
       when(mode){
           0->{
               val realmQuery = realm.where(RmSession::class.java)
               realmQuery.equalTo("targetId", targetId, Case.SENSITIVE)
               realmQuery.equalTo("userId", userId, Case.SENSITIVE)
               val rmLocalSession = realmQuery.findFirst()
               if (rmLocalSession != null) {
                   rmLocalSession.isMute=flag
                   // The found row is managed, so the setter already writes it; insertOrUpdate
                   // writes the same object back.
                   realm.insertOrUpdate(rmLocalSession)
               }
           }
           else->{
               val realmQuery = realm.where(RmSession::class.java)
               realmQuery.equalTo("targetId", targetId, Case.SENSITIVE)
               realmQuery.equalTo("userId", userId, Case.SENSITIVE)
               val rmLocalSession = realmQuery.findFirst()
               if (rmLocalSession != null) {
                   rmLocalSession.isTop=flag
                   realm.insertOrUpdate(rmLocalSession)
               }
           }
       }
    }
}
