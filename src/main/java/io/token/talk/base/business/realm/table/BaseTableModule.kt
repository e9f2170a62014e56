/*
 * Declares a library Realm module that lists the nine table classes, so their schemas can be
 * registered together as one group.
 */
package io.token.talk.base.business.realm.table

import io.realm.annotations.RealmModule

@RealmModule(
    library = true, classes = [
        RmWallet::class,
        RmChains::class,
        RmSearch::class,
        RmSession::class, RmGas::class,
        RmTokenPrice::class, RmUser::class,
        RmEmojiGif::class, RmDApp::class
    ]
)
open class BaseTableModule
