package listener

import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.token.talk.base.business.realm.table.RmUser

// Realm change listener on the user table that runs an action on each change
class ResultsChangeAdapter(private val action: () -> Unit) : RealmChangeListener<RealmResults<RmUser>> {
    override fun onChange(results: RealmResults<RmUser>) = action()
}
