/*
 * Refreshes a stored chat session's display name and avatar from a UserInfo, then writes the
 * session back through the Realm passed to invoke.
 */
package app.chat

import android.text.TextUtils
import com.app.common.utils.StringUtils
import com.raldazo.im.model.UserInfo
import io.realm.Case
import io.realm.Realm
import io.token.talk.base.business.realm.table.RmSession

class SessionInfoUpdater(
    private val targetId: String,
    private val userId: String,
    private val userInfo: UserInfo,
    private val kind: Int,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // The lookup takes the first RmSession whose targetId and userId both match exactly,
        // case-sensitive; with no match the result is null and nothing is written.
        val conversationTable = when (kind) {
            0 -> {
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", targetId, Case.SENSITIVE)
                query.equalTo("userId", userId, Case.SENSITIVE)
                query.findFirst() as RmSession?
            }
            else -> {
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", targetId, Case.SENSITIVE)
                query.equalTo("userId", userId, Case.SENSITIVE)
                query.findFirst() as RmSession?
            }
        }
        conversationTable?.apply {
            // The name comes from alias unless alias is null or empty, falling back to userName,
            // and is stored after passing through StringUtils.str2HexStr; a null portrait is
            // stored as an empty avatar.
            name = StringUtils.str2HexStr(
                if (!TextUtils.isEmpty(userInfo.alias))
                    userInfo.alias
                else userInfo.userName
            )
            avatar = userInfo.portrait ?: ""
            // Realm permits insertOrUpdate only inside a write transaction, so invoke must run
            // within one.
            realm.insertOrUpdate(this)
        }
    }
}
