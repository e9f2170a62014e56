/*
 * Maps nine Realm model classes to their generated proxy classes, and answers each per-class
 * request by testing the given class against each model in turn. Any class that matches none of
 * them ends in the exception that RealmProxyMediator.e builds. Copying (a) and row writing (j)
 * follow the same path: find the model class behind a proxy, return early for an unfrozen object
 * whose owner realm already matches, then find a row by primary key and either overwrite it or
 * create one. The column info types that b fills are the types a and j cast schema.c results to.
 * In every class, e holds the id column and later letters follow the property order b lists. The
 * caller's cache map links each incoming object to its result for the length of one call chain.
 */
package io.realm;

import util.StringFormatter;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.token.talk.base.business.realm.table.RmChains;
import io.token.talk.base.business.realm.table.RmDApp;
import io.token.talk.base.business.realm.table.RmEmojiGif;
import io.token.talk.base.business.realm.table.RmGas;
import io.token.talk.base.business.realm.table.RmSearch;
import io.token.talk.base.business.realm.table.RmSession;
import io.token.talk.base.business.realm.table.RmTokenPrice;
import io.token.talk.base.business.realm.table.RmUser;
import io.token.talk.base.business.realm.table.RmWallet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps no instance fields, so each method works only from its arguments and the static
 * modelClasses. To add a model class, extend the static set and every if chain below in the same
 * order. If any chain is missed, the class is known to some methods and rejected by others.
 */
@RealmModule
class BaseTableModuleMediator extends RealmProxyMediator {

    /**
     * Raw-typed set of the nine model classes. f returns this same instance rather than a copy,
     * which is why it is wrapped as unmodifiable.
     */
    public static final Set modelClasses;

    static {
        // A capacity of 9 gives a backing table of 16 buckets with a resize threshold of 12 at the
        // default load factor of 0.75. The nine additions below therefore never trigger a rehash.
        HashSet classes = new HashSet(9);
        classes.add(RmWallet.class);
        classes.add(RmUser.class);
        classes.add(RmTokenPrice.class);
        classes.add(RmSession.class);
        classes.add(RmSearch.class);
        classes.add(RmGas.class);
        classes.add(RmEmojiGif.class);
        classes.add(RmDApp.class);
        classes.add(RmChains.class);
        // From here on no caller can add or remove entries through f; such an attempt throws
        // UnsupportedOperationException.
        modelClasses = Collections.unmodifiableSet(classes);
    }

    /**
     * Creating an instance has no side effects, because all setup lives in the static block above,
     * which runs once when the class is loaded.
     */
    public BaseTableModuleMediator() {
    }

    /**
     * Returns a managed counterpart of model inside realm, which is one of four things. It can be
     * the same instance when that instance already belongs to a matching realm, or a proxy found
     * in cache. It can be a proxy over an existing row that has just been overwritten, when update
     * is true and a row with the same id exists. Otherwise it is the result of the model's
     * generated copy. flags goes unchanged to OsObjectBuilder and to copy. The nine branches
     * differ only in model class, id type and property list.
     */
    @Override
    public final RealmModel a(Realm realm, RealmModel model, boolean update, HashMap cache, Set flags) {
        // These three reads of realm are made once and shared by whichever branch runs. threadId
        // is compared with the c of an incoming object's owner realm, and configuration.c_2 with
        // that owner's i(). schema supplies both the column info, through schema.c, and the table,
        // through schema.f, of the chosen class.
        RealmConfiguration configuration = realm.d;
        long threadId = realm.c;
        RealmSchema schema = realm.q;
        Class superclass;
        // Each branch assigns a proxy to a variable of the model type, so proxies are subclasses
        // of their model and getSuperclass recovers the model class; a plain instance already is
        // that class. A subclass of a model that is not a RealmObjectProxy keeps its own class. It
        // then matches no branch and ends at RealmProxyMediator.e.
        if (model instanceof RealmObjectProxy) {
            superclass = model.getClass().getSuperclass();
        } else {
            superclass = model.getClass();
        }
        boolean isWallet = superclass.equals(RmWallet.class);
        // Starts false and becomes true only when update is true and a row was found. A lookup
        // that finds no row leaves the wallet on the copy path.
        boolean updateExistingWallet = false;
        if (isWallet) {
            // The cast fixes which column info type the field letters below refer to. If schema.c
            // returned another kind for RmWallet.class, a ClassCastException would be thrown here,
            // before any write.
            io_token_talk_base_business_realm_table_RmWalletRealmProxy.RmWalletColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmWalletRealmProxy.RmWalletColumnInfo) schema.c(RmWallet.class);
            RmWallet wallet = (RmWallet) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmWalletRealmProxy.c;
            // Frozen objects skip this ownership check and go on to the cache and copy steps even
            // when they are managed. Unmanaged instances, which are not proxies, take the same
            // path.
            if (wallet instanceof RealmObjectProxy && !RealmObject.isFrozen(wallet)) {
                RealmObjectProxy proxy = (RealmObjectProxy) wallet;
                // A proxy whose a().e is null is handled like an unmanaged object: it goes on to
                // the cache check and then to copy or update.
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    // An owner whose c differs from this realm's c is rejected before any cache or
                    // table access, so nothing is written for such an object.
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // When the owner's i() equals configuration.c_2, the very instance passed in
                    // is returned. No row is searched, no field is written and cache is left
                    // untouched, even if update is true.
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(wallet);
                    }
                }
            }
            // Fetched before the cache check but used only when an existing row is found. On a
            // cache hit, or when the object is copied, context is not touched.
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            // A hit means the caller already handled this same object with this cache map. The
            // earlier proxy is returned and no write happens, so a second occurrence of the wallet
            // cannot overwrite what the first produced.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(wallet);
            if (cachedProxy != null) {
                wallet = (RmWallet) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmWalletRealmProxy existingProxy;
                if (update) {
                    Table table = schema.f(RmWallet.class);
                    // columnInfo.e is the id column as b assigns it. The id is a primitive long,
                    // so there is no null search as in the RmUser branch. nativeFindFirstInt gives
                    // -1 when no row holds the value, for example id 42 in an empty table.
                    long idColumn = columnInfo.e;
                    long id = wallet.realmGet$id();
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    if (rowKey != -1L) {
                        try {
                            // Nothing else runs between context.b, which receives realm, row and
                            // columnInfo, and the no-argument proxy constructor. context.a closes
                            // the pair in finally, so it runs even if the constructor throws.
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmWalletRealmProxy();
                            // The cache entry is made as soon as the proxy exists, before any
                            // value is written. A repeated visit to the same wallet with this
                            // cache therefore returns this proxy.
                            cache.put(wallet, existingProxy);
                        } finally {
                            context.a();
                        }
                        // update is known to be true here, so this records only that a matching
                        // row was found.
                        updateExistingWallet = update;
                    } else {
                        existingProxy = null;
                    }
                } else {
                    // With update false no lookup is made and the flag stays false. The object
                    // goes straight to copy, which receives update as false too.
                    updateExistingWallet = update;
                    existingProxy = null;
                }
                // An existing row with the same primary key is overwritten in place
                if (updateExistingWallet) {
                    Table table = schema.f(RmWallet.class);
                    // Every property, the id included, goes to a fresh builder over the RmWallet
                    // table, and builder.h() comes only after all values are set. Watch the
                    // argument order: e and d take the value first and the column second, while f
                    // and a take the column first. That is why column keys are pulled into locals
                    // only for the value-first calls.
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(wallet.realmGet$id(), idColumn);
                    builder.f(columnInfo.f, wallet.realmGet$userId());
                    builder.f(columnInfo.g, wallet.realmGet$address());
                    builder.f(columnInfo.h, wallet.realmGet$solAddress());
                    builder.f(columnInfo.i, wallet.realmGet$privateKey());
                    builder.f(columnInfo.j, wallet.realmGet$mnemonic());
                    builder.f(columnInfo.k, wallet.realmGet$name());
                    builder.f(columnInfo.l, wallet.realmGet$imToken());
                    // loginState is numeric, since j writes it with nativeSetLong, and it goes
                    // through d in value-then-column order.
                    long loginStateColumn = columnInfo.m;
                    builder.d(wallet.realmGet$loginState(), loginStateColumn);
                    // select and isNewUser are booleans, since j writes them with
                    // nativeSetBoolean, and both use a with the column first.
                    builder.a(columnInfo.n, wallet.realmGet$select());
                    builder.a(columnInfo.o, wallet.realmGet$isNewUser());
                    builder.h();
                    // existingProxy was created over the found row before the builder ran, and it
                    // already sits in cache under the incoming wallet, so the caller receives that
                    // proxy.
                    wallet = existingProxy;
                } else {
                    // Reached when update is false or no row matched. update and cache go to copy
                    // unchanged, so copy also learns whether an update was requested.
                    wallet = io_token_talk_base_business_realm_table_RmWalletRealmProxy.copy(realm, columnInfo, wallet, update,
                            cache, flags);
                }
            }
            // superclass.cast checks at run time that the result is an RmWallet. The unchanged
            // input, the cached entry and the new proxy all pass, because each of them is an
            // RmWallet.
            return (RealmModel) superclass.cast(wallet);
        }
        // RmUser follows the RmWallet steps with a String id that may be null. It keeps its own
        // updateExisting flag, which is declared without a value and assigned on every path.
        if (superclass.equals(RmUser.class)) {
            io_token_talk_base_business_realm_table_RmUserRealmProxy.RmUserColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmUserRealmProxy.RmUserColumnInfo) schema.c(RmUser.class);
            RmUser user = (RmUser) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmUserRealmProxy.c_2;
            if (user instanceof RealmObjectProxy && !RealmObject.isFrozen(user)) {
                RealmObjectProxy proxy = (RealmObjectProxy) user;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    // As with wallets, a foreign owner is rejected before the string lookup, so no
                    // row is searched for it.
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // An RmUser already held by a realm whose i() equals configuration.c_2 is
                    // returned unchanged, without a lookup by id.
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(user);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            // Reuse here is keyed on the object, not its id. Two distinct RmUser objects with the
            // same id each go through the lookup, and with update true the second overwrites the
            // row the first one wrote.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(user);
            if (cachedProxy != null) {
                user = (RmUser) cachedProxy;
            } else {
                boolean updateExisting;
                io_token_talk_base_business_realm_table_RmUserRealmProxy existingProxy;
                if (update) {
                    Table table = schema.f(RmUser.class);
                    long idColumn = columnInfo.e;
                    String id = user.realmGet$id();
                    long rowKey;
                    // A null id is searched with nativeFindFirstNull, so the first row whose id is
                    // null is reused. A non-null id such as "u1" uses the string search instead,
                    // so the string search never receives null.
                    if (id == null) {
                        rowKey = Table.nativeFindFirstNull(table.a, idColumn);
                    } else {
                        rowKey = Table.nativeFindFirstString(table.a, idColumn, id);
                    }
                    if (rowKey != -1L) {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmUserRealmProxy();
                            cache.put(user, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    } else {
                        // No row holds this id, so the user is copied even though update is true.
                        updateExisting = false;
                        existingProxy = null;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                if (updateExisting) {
                    Table table = schema.f(RmUser.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // The String id goes through f with the column first. The long ids of the
                    // other eight classes go through e, value first.
                    builder.f(columnInfo.e, user.realmGet$id());
                    builder.f(columnInfo.f, user.realmGet$name());
                    builder.f(columnInfo.g, user.realmGet$avatar());
                    builder.f(columnInfo.h, user.realmGet$alias());
                    // hashCode uses d, value first. In j the same getter returns a Number, and a
                    // null there writes a null cell.
                    long hashCodeColumn = columnInfo.i;
                    builder.d(user.realmGet$hashCode(), hashCodeColumn);
                    builder.h();
                    // user becomes the proxy made over the found row, which is already cached
                    // under the incoming object.
                    user = existingProxy;
                } else {
                    user = io_token_talk_base_business_realm_table_RmUserRealmProxy.copy(realm, columnInfo, user, update, cache, flags);
                }
            }
            return (RealmModel) superclass.cast(user);
        }
        // RmTokenPrice repeats the copy-or-update steps with a long id. Its properties include a
        // numeric chainId written through e and a price written through c.
        if (superclass.equals(RmTokenPrice.class)) {
            io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.RmTokenPriceColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.RmTokenPriceColumnInfo) schema.c(RmTokenPrice.class);
            RmTokenPrice price = (RmTokenPrice) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.c;
            if (price instanceof RealmObjectProxy && !RealmObject.isFrozen(price)) {
                RealmObjectProxy proxy = (RealmObjectProxy) price;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(price);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            // One cache map serves every branch, so it can hold proxies of several model classes
            // at once, and a cached proxy wins over both lookup and copy.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(price);
            if (cachedProxy != null) {
                price = (RmTokenPrice) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy existingProxy;
                boolean updateExisting;
                if (update) {
                    Table table = schema.f(RmTokenPrice.class);
                    long idColumn = columnInfo.e;
                    long id = price.realmGet$id();
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    // The test is written the other way round from the wallet branch but has the
                    // same outcome: -1 leaves existingProxy null and updateExisting false.
                    if (rowKey == -1L) {
                        existingProxy = null;
                        updateExisting = false;
                    } else {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy();
                            cache.put(price, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                if (updateExisting) {
                    Table table = schema.f(RmTokenPrice.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(price.realmGet$id(), idColumn);
                    builder.f(columnInfo.f, price.realmGet$symbol());
                    // chainId uses e, value first, like the id. j writes the same getter with
                    // nativeSetLong.
                    long chainIdColumn = columnInfo.g;
                    builder.e(price.realmGet$chainId(), chainIdColumn);
                    // price is the only builder.c call in this file and takes the column first. j
                    // writes the same getter with nativeSetDouble.
                    builder.c(columnInfo.h, price.realmGet$price());
                    builder.f(columnInfo.i, price.realmGet$address());
                    builder.h();
                    price = existingProxy;
                } else {
                    price = io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.copy(realm, columnInfo, price, update,
                            cache, flags);
                }
            }
            return (RealmModel) superclass.cast(price);
        }
        // RmSession has the widest property list: 21 columns, e through y, all rewritten on
        // update. Its id is a long.
        if (superclass.equals(RmSession.class)) {
            io_token_talk_base_business_realm_table_RmSessionRealmProxy.RmSessionColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmSessionRealmProxy.RmSessionColumnInfo) schema.c(RmSession.class);
            RmSession session = (RmSession) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmSessionRealmProxy.c;
            if (session instanceof RealmObjectProxy && !RealmObject.isFrozen(session)) {
                RealmObjectProxy proxy = (RealmObjectProxy) session;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(session);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(session);
            if (cachedProxy != null) {
                session = (RmSession) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmSessionRealmProxy existingProxy;
                boolean updateExisting;
                if (update) {
                    Table table = schema.f(RmSession.class);
                    long idColumn = columnInfo.e;
                    // A primitive long id cannot be null, so there is no null search as for
                    // RmUser, and 0 is searched like any other value.
                    long id = session.realmGet$id();
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    if (rowKey == -1L) {
                        existingProxy = null;
                        updateExisting = false;
                    } else {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmSessionRealmProxy();
                            cache.put(session, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                // Value-first calls need the column key pulled into a local. time and
                // lastMessageSendTime go through e. sessionType, mentionedCount, sentStatus,
                // unRead, role, chatSpeed and muteTime go through d.
                if (updateExisting) {
                    Table table = schema.f(RmSession.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(session.realmGet$id(), idColumn);
                    builder.f(columnInfo.f, session.realmGet$targetId());
                    builder.f(columnInfo.g, session.realmGet$userId());
                    long sessionTypeColumn = columnInfo.h;
                    builder.d(session.realmGet$sessionType(), sessionTypeColumn);
                    builder.f(columnInfo.i, session.realmGet$name());
                    builder.f(columnInfo.j, session.realmGet$avatar());
                    builder.f(columnInfo.k, session.realmGet$latestMessage());
                    // isMute, isTop, isAdmin and isMuteAll are this class's booleans, and all use
                    // a with the column first.
                    builder.a(columnInfo.l, session.realmGet$isMute());
                    builder.a(columnInfo.m, session.realmGet$isTop());
                    long mentionedCountColumn = columnInfo.n;
                    builder.d(session.realmGet$mentionedCount(), mentionedCountColumn);
                    builder.f(columnInfo.o, session.realmGet$draft());
                    long sentStatusColumn = columnInfo.p;
                    builder.d(session.realmGet$sentStatus(), sentStatusColumn);
                    long unReadColumn = columnInfo.q;
                    builder.d(session.realmGet$unRead(), unReadColumn);
                    long timeColumn = columnInfo.r;
                    builder.e(session.realmGet$time(), timeColumn);
                    builder.a(columnInfo.s, session.realmGet$isAdmin());
                    long roleColumn = columnInfo.t;
                    builder.d(session.realmGet$role(), roleColumn);
                    long chatSpeedColumn = columnInfo.u;
                    builder.d(session.realmGet$chatSpeed(), chatSpeedColumn);
                    builder.a(columnInfo.v, session.realmGet$isMuteAll());
                    long muteTimeColumn = columnInfo.w;
                    builder.d(session.realmGet$muteTime(), muteTimeColumn);
                    long lastMessageSendTimeColumn = columnInfo.x;
                    builder.e(session.realmGet$lastMessageSendTime(), lastMessageSendTimeColumn);
                    // announcementVersion is the last column, y. A property added after it needs a
                    // new column info field, a higher first argument in b and a line here and in
                    // j.
                    builder.f(columnInfo.y, session.realmGet$announcementVersion());
                    builder.h();
                    // session now refers to the proxy over the overwritten row rather than to the
                    // caller's object.
                    session = existingProxy;
                } else {
                    session = io_token_talk_base_business_realm_table_RmSessionRealmProxy.copy(realm, columnInfo, session, update,
                            cache, flags);
                }
            }
            return (RealmModel) superclass.cast(session);
        }
        // RmSearch follows the same pattern with a long id, a long datetime and a numeric type.
        if (superclass.equals(RmSearch.class)) {
            io_token_talk_base_business_realm_table_RmSearchRealmProxy.RmSearchColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmSearchRealmProxy.RmSearchColumnInfo) schema.c(RmSearch.class);
            RmSearch search = (RmSearch) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmSearchRealmProxy.c;
            if (search instanceof RealmObjectProxy && !RealmObject.isFrozen(search)) {
                RealmObjectProxy proxy = (RealmObjectProxy) search;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(search);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(search);
            if (cachedProxy != null) {
                search = (RmSearch) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmSearchRealmProxy existingProxy;
                boolean updateExisting;
                if (update) {
                    Table table = schema.f(RmSearch.class);
                    long idColumn = columnInfo.e;
                    long id = search.realmGet$id();
                    // Only the first row holding the id is considered, so the id column is treated
                    // as unique here.
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    if (rowKey == -1L) {
                        existingProxy = null;
                        updateExisting = false;
                    } else {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmSearchRealmProxy();
                            cache.put(search, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                if (updateExisting) {
                    Table table = schema.f(RmSearch.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(search.realmGet$id(), idColumn);
                    long datetimeColumn = columnInfo.f;
                    // datetime uses e, value first, like the id; j writes it with nativeSetLong.
                    builder.e(search.realmGet$datetime(), datetimeColumn);
                    builder.f(columnInfo.g, search.realmGet$logo());
                    builder.f(columnInfo.h, search.realmGet$title());
                    builder.f(columnInfo.i, search.realmGet$content());
                    builder.f(columnInfo.j, search.realmGet$host());
                    long typeColumn = columnInfo.k;
                    builder.d(search.realmGet$type(), typeColumn);
                    builder.h();
                    search = existingProxy;
                } else {
                    search = io_token_talk_base_business_realm_table_RmSearchRealmProxy.copy(realm, columnInfo, search, update,
                            cache, flags);
                }
            }
            return (RealmModel) superclass.cast(search);
        }
        // Besides its long id, RmGas holds four String values, so every builder call other than
        // the id is f with the column first.
        if (superclass.equals(RmGas.class)) {
            io_token_talk_base_business_realm_table_RmGasRealmProxy.RmGasColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmGasRealmProxy.RmGasColumnInfo) schema.c(RmGas.class);
            RmGas gas = (RmGas) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmGasRealmProxy.c;
            if (gas instanceof RealmObjectProxy && !RealmObject.isFrozen(gas)) {
                RealmObjectProxy proxy = (RealmObjectProxy) gas;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(gas);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(gas);
            if (cachedProxy != null) {
                gas = (RmGas) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmGasRealmProxy existingProxy;
                boolean updateExisting;
                if (update) {
                    Table table = schema.f(RmGas.class);
                    long idColumn = columnInfo.e;
                    long id = gas.realmGet$id();
                    // Looking up id 3 in a table whose only row has id 2 returns -1.
                    // updateExisting then stays false and the gas object is copied even though
                    // update is true.
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    if (rowKey == -1L) {
                        existingProxy = null;
                        updateExisting = false;
                    } else {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmGasRealmProxy();
                            cache.put(gas, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                if (updateExisting) {
                    Table table = schema.f(RmGas.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(gas.realmGet$id(), idColumn);
                    builder.f(columnInfo.f, gas.realmGet$high());
                    builder.f(columnInfo.g, gas.realmGet$low());
                    builder.f(columnInfo.h, gas.realmGet$medium());
                    builder.f(columnInfo.i, gas.realmGet$estimatedBaseFee());
                    builder.h();
                    gas = existingProxy;
                } else {
                    gas = io_token_talk_base_business_realm_table_RmGasRealmProxy.copy(realm, columnInfo, gas, update, cache, flags);
                }
            }
            return (RealmModel) superclass.cast(gas);
        }
        // RmEmojiGif runs the same steps. Its width, height and position go through d, while in j
        // the same getters return Number and a null writes a null cell.
        if (superclass.equals(RmEmojiGif.class)) {
            io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.RmEmojiGifColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.RmEmojiGifColumnInfo) schema.c(RmEmojiGif.class);
            RmEmojiGif gif = (RmEmojiGif) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.c_2;
            if (gif instanceof RealmObjectProxy && !RealmObject.isFrozen(gif)) {
                RealmObjectProxy proxy = (RealmObjectProxy) gif;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(gif);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(gif);
            if (cachedProxy != null) {
                gif = (RmEmojiGif) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy existingProxy;
                boolean updateExisting;
                if (update) {
                    Table table = schema.f(RmEmojiGif.class);
                    long idColumn = columnInfo.e;
                    long id = gif.realmGet$id();
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    if (rowKey == -1L) {
                        existingProxy = null;
                        updateExisting = false;
                    } else {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy();
                            // The proxy is cached before the builder writes anything, just as in
                            // the other branches.
                            cache.put(gif, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                if (updateExisting) {
                    Table table = schema.f(RmEmojiGif.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(gif.realmGet$id(), idColumn);
                    long widthColumn = columnInfo.f;
                    builder.d(gif.realmGet$width(), widthColumn);
                    long heightColumn = columnInfo.g;
                    builder.d(gif.realmGet$height(), heightColumn);
                    builder.f(columnInfo.h, gif.realmGet$emojisUrl());
                    builder.f(columnInfo.i, gif.realmGet$userId());
                    long positionColumn = columnInfo.j;
                    builder.d(gif.realmGet$position(), positionColumn);
                    builder.h();
                    gif = existingProxy;
                } else {
                    gif = io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.copy(realm, columnInfo, gif, update, cache,
                            flags);
                }
            }
            return (RealmModel) superclass.cast(gif);
        }
        // RmDApp adds time through e and type through d after five String properties.
        if (superclass.equals(RmDApp.class)) {
            io_token_talk_base_business_realm_table_RmDAppRealmProxy.RmDAppColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmDAppRealmProxy.RmDAppColumnInfo) schema.c(RmDApp.class);
            RmDApp app = (RmDApp) model;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmDAppRealmProxy.c;
            if (app instanceof RealmObjectProxy && !RealmObject.isFrozen(app)) {
                RealmObjectProxy proxy = (RealmObjectProxy) app;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.c != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.i().equals(configuration.c_2)) {
                        return (RealmModel) superclass.cast(app);
                    }
                }
            }
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(app);
            if (cachedProxy != null) {
                app = (RmDApp) cachedProxy;
            } else {
                io_token_talk_base_business_realm_table_RmDAppRealmProxy existingProxy;
                boolean updateExisting;
                if (update) {
                    Table table = schema.f(RmDApp.class);
                    long idColumn = columnInfo.e;
                    long id = app.realmGet$id();
                    // A row found here is overwritten with every DApp property, including ones the
                    // caller left at their defaults.
                    long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                    if (rowKey == -1L) {
                        existingProxy = null;
                        updateExisting = false;
                    } else {
                        try {
                            UncheckedRow row = table.n(rowKey);
                            List emptyList = Collections.EMPTY_LIST;
                            context.b(realm, row, columnInfo, false);
                            existingProxy = new io_token_talk_base_business_realm_table_RmDAppRealmProxy();
                            cache.put(app, existingProxy);
                        } finally {
                            context.a();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                    existingProxy = null;
                }
                if (updateExisting) {
                    Table table = schema.f(RmDApp.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long idColumn = columnInfo.e;
                    builder.e(app.realmGet$id(), idColumn);
                    builder.f(columnInfo.f, app.realmGet$name());
                    builder.f(columnInfo.g, app.realmGet$logo());
                    builder.f(columnInfo.h, app.realmGet$url());
                    builder.f(columnInfo.i, app.realmGet$description());
                    builder.f(columnInfo.j, app.realmGet$label());
                    long timeColumn = columnInfo.k;
                    builder.e(app.realmGet$time(), timeColumn);
                    long typeColumn = columnInfo.l;
                    builder.d(app.realmGet$type(), typeColumn);
                    builder.h();
                    app = existingProxy;
                } else {
                    app = io_token_talk_base_business_realm_table_RmDAppRealmProxy.copy(realm, columnInfo, app, update, cache, flags);
                }
            }
            return (RealmModel) superclass.cast(app);
        }
        // RmChains is the last candidate, so its test is inverted. Any class that is none of the
        // nine throws here, after every other test has failed, and the RmChains steps below run
        // without an enclosing if.
        if (!superclass.equals(RmChains.class)) {
            throw RealmProxyMediator.e(superclass);
        }
        io_token_talk_base_business_realm_table_RmChainsRealmProxy.RmChainsColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmChainsRealmProxy.RmChainsColumnInfo) schema.c(RmChains.class);
        RmChains chains = (RmChains) model;
        OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmChainsRealmProxy.c;
        if (chains instanceof RealmObjectProxy && !RealmObject.isFrozen(chains)) {
            RealmObjectProxy proxy = (RealmObjectProxy) chains;
            if (proxy.a().e != null) {
                BaseRealm otherRealm = proxy.a().e;
                if (otherRealm.c != threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A chains object already in a matching realm returns here with no lookup and no
                // cache entry.
                if (otherRealm.i().equals(configuration.c_2)) {
                    return (RealmModel) superclass.cast(chains);
                }
            }
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(chains);
        if (cachedProxy != null) {
            chains = (RmChains) cachedProxy;
        } else {
            io_token_talk_base_business_realm_table_RmChainsRealmProxy existingProxy;
            boolean updateExisting;
            if (update) {
                Table table = schema.f(RmChains.class);
                long idColumn = columnInfo.e;
                long id = chains.realmGet$id();
                // Same long-id search as the other long-keyed classes; -1 means no row holds this
                // id.
                long rowKey = Table.nativeFindFirstInt(table.a, idColumn, id);
                if (rowKey == -1L) {
                    existingProxy = null;
                    updateExisting = false;
                } else {
                    try {
                        UncheckedRow row = table.n(rowKey);
                        List emptyList = Collections.EMPTY_LIST;
                        context.b(realm, row, columnInfo, false);
                        existingProxy = new io_token_talk_base_business_realm_table_RmChainsRealmProxy();
                        cache.put(chains, existingProxy);
                    } finally {
                        context.a();
                    }
                    updateExisting = update;
                }
            } else {
                updateExisting = update;
                existingProxy = null;
            }
            if (updateExisting) {
                Table table = schema.f(RmChains.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                long idColumn = columnInfo.e;
                // Eleven properties are Strings written by f, the id goes through e, decimals
                // through d and supported_eip1559 through a. That makes fourteen calls, matching
                // the 14 that b passes for RmChains.
                builder.e(chains.realmGet$id(), idColumn);
                builder.f(columnInfo.f, chains.realmGet$name());
                builder.f(columnInfo.g, chains.realmGet$symbol());
                long decimalsColumn = columnInfo.h;
                builder.d(chains.realmGet$decimals(), decimalsColumn);
                builder.f(columnInfo.i, chains.realmGet$explorer());
                builder.f(columnInfo.j, chains.realmGet$logo());
                builder.f(columnInfo.k, chains.realmGet$min_gas_fee());
                builder.f(columnInfo.l, chains.realmGet$public_rpc());
                builder.f(columnInfo.m, chains.realmGet$reserved_native_balance());
                builder.f(columnInfo.n, chains.realmGet$rpc_url());
                builder.f(columnInfo.o, chains.realmGet$small_logo_url());
                builder.f(columnInfo.p, chains.realmGet$transfer_logo_url());
                builder.f(columnInfo.q, chains.realmGet$type());
                builder.a(columnInfo.r, chains.realmGet$supported_eip1559());
                builder.h();
                chains = existingProxy;
            } else {
                // Reached when update is false or no row matched; the same cache and flags go on
                // to copy.
                chains = io_token_talk_base_business_realm_table_RmChainsRealmProxy.copy(realm, columnInfo, chains, update, cache,
                        flags);
            }
        }
        return (RealmModel) superclass.cast(chains);
    }

    /**
     * Builds a new column info object for clazz each time it is called. It finds the class entry
     * in schemaInfo through schemaInfo.a by table name, then makes one columnInfo.a call per
     * property and stores each result in the next field from e onward. The first constructor
     * argument equals the number of those calls. The table name strings are the same ones h
     * returns and c accepts.
     */
    @Override
    public final ColumnInfo b(Class clazz, OsSchemaInfo schemaInfo) {
        // Checking clazz before any equals call gives a null argument this message instead of a
        // plain failure in the first comparison.
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (clazz.equals(RmWallet.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmWalletRealmProxy.c;
            // RmWallet has 11 properties: id, userId, address, solAddress, privateKey, mnemonic,
            // name, imToken, loginState, select and isNewUser, so 11 is passed.
            io_token_talk_base_business_realm_table_RmWalletRealmProxy.RmWalletColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmWalletRealmProxy.RmWalletColumnInfo(11,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmWallet");
            // Each property name is passed twice to columnInfo.a. The result fills the field that
            // a and j later read for that property, so e here becomes the idColumn they search.
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("userId", "userId", objectSchemaInfo);
            columnInfo.g = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.h = columnInfo.a("solAddress", "solAddress", objectSchemaInfo);
            columnInfo.i = columnInfo.a("privateKey", "privateKey", objectSchemaInfo);
            columnInfo.j = columnInfo.a("mnemonic", "mnemonic", objectSchemaInfo);
            columnInfo.k = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.l = columnInfo.a("imToken", "imToken", objectSchemaInfo);
            columnInfo.m = columnInfo.a("loginState", "loginState", objectSchemaInfo);
            columnInfo.n = columnInfo.a("select", "select", objectSchemaInfo);
            columnInfo.o = columnInfo.a("isNewUser", "isNewUser", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmUser.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmUserRealmProxy.c_2;
            // RmUser lists five properties, fields e through i, and five is passed.
            io_token_talk_base_business_realm_table_RmUserRealmProxy.RmUserColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmUserRealmProxy.RmUserColumnInfo(5,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmUser");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.g = columnInfo.a("avatar", "avatar", objectSchemaInfo);
            columnInfo.h = columnInfo.a("alias", "alias", objectSchemaInfo);
            columnInfo.i = columnInfo.a("hashCode", "hashCode", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmTokenPrice.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.c;
            io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.RmTokenPriceColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.RmTokenPriceColumnInfo(5,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmTokenPrice");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("symbol", "symbol", objectSchemaInfo);
            columnInfo.g = columnInfo.a("chainId", "chainId", objectSchemaInfo);
            columnInfo.h = columnInfo.a("price", "price", objectSchemaInfo);
            columnInfo.i = columnInfo.a("address", "address", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmSession.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmSessionRealmProxy.c;
            // RmSession passes 21, one for each letter from e through y.
            io_token_talk_base_business_realm_table_RmSessionRealmProxy.RmSessionColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmSessionRealmProxy.RmSessionColumnInfo(21,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmSession");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("targetId", "targetId", objectSchemaInfo);
            columnInfo.g = columnInfo.a("userId", "userId", objectSchemaInfo);
            columnInfo.h = columnInfo.a("sessionType", "sessionType", objectSchemaInfo);
            columnInfo.i = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.j = columnInfo.a("avatar", "avatar", objectSchemaInfo);
            columnInfo.k = columnInfo.a("latestMessage", "latestMessage", objectSchemaInfo);
            columnInfo.l = columnInfo.a("isMute", "isMute", objectSchemaInfo);
            columnInfo.m = columnInfo.a("isTop", "isTop", objectSchemaInfo);
            columnInfo.n = columnInfo.a("mentionedCount", "mentionedCount", objectSchemaInfo);
            columnInfo.o = columnInfo.a("draft", "draft", objectSchemaInfo);
            columnInfo.p = columnInfo.a("sentStatus", "sentStatus", objectSchemaInfo);
            columnInfo.q = columnInfo.a("unRead", "unRead", objectSchemaInfo);
            columnInfo.r = columnInfo.a("time", "time", objectSchemaInfo);
            columnInfo.s = columnInfo.a("isAdmin", "isAdmin", objectSchemaInfo);
            columnInfo.t = columnInfo.a("role", "role", objectSchemaInfo);
            columnInfo.u = columnInfo.a("chatSpeed", "chatSpeed", objectSchemaInfo);
            columnInfo.v = columnInfo.a("isMuteAll", "isMuteAll", objectSchemaInfo);
            columnInfo.w = columnInfo.a("muteTime", "muteTime", objectSchemaInfo);
            columnInfo.x = columnInfo.a("lastMessageSendTime", "lastMessageSendTime", objectSchemaInfo);
            columnInfo.y = columnInfo.a("announcementVersion", "announcementVersion", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmSearch.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmSearchRealmProxy.c;
            io_token_talk_base_business_realm_table_RmSearchRealmProxy.RmSearchColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmSearchRealmProxy.RmSearchColumnInfo(7,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmSearch");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("datetime", "datetime", objectSchemaInfo);
            columnInfo.g = columnInfo.a("logo", "logo", objectSchemaInfo);
            columnInfo.h = columnInfo.a("title", "title", objectSchemaInfo);
            columnInfo.i = columnInfo.a("content", "content", objectSchemaInfo);
            columnInfo.j = columnInfo.a("host", "host", objectSchemaInfo);
            columnInfo.k = columnInfo.a("type", "type", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmGas.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmGasRealmProxy.c;
            io_token_talk_base_business_realm_table_RmGasRealmProxy.RmGasColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmGasRealmProxy.RmGasColumnInfo(5,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmGas");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("high", "high", objectSchemaInfo);
            columnInfo.g = columnInfo.a("low", "low", objectSchemaInfo);
            columnInfo.h = columnInfo.a("medium", "medium", objectSchemaInfo);
            columnInfo.i = columnInfo.a("estimatedBaseFee", "estimatedBaseFee", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmEmojiGif.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.c_2;
            // RmEmojiGif passes 6, for fields e through j.
            io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.RmEmojiGifColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.RmEmojiGifColumnInfo(6,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmEmojiGif");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("width", "width", objectSchemaInfo);
            columnInfo.g = columnInfo.a("height", "height", objectSchemaInfo);
            columnInfo.h = columnInfo.a("emojisUrl", "emojisUrl", objectSchemaInfo);
            columnInfo.i = columnInfo.a("userId", "userId", objectSchemaInfo);
            columnInfo.j = columnInfo.a("position", "position", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(RmDApp.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmDAppRealmProxy.c;
            io_token_talk_base_business_realm_table_RmDAppRealmProxy.RmDAppColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmDAppRealmProxy.RmDAppColumnInfo(8,
                    true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmDApp");
            columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.g = columnInfo.a("logo", "logo", objectSchemaInfo);
            columnInfo.h = columnInfo.a("url", "url", objectSchemaInfo);
            columnInfo.i = columnInfo.a("description", "description", objectSchemaInfo);
            columnInfo.j = columnInfo.a("label", "label", objectSchemaInfo);
            columnInfo.k = columnInfo.a("time", "time", objectSchemaInfo);
            columnInfo.l = columnInfo.a("type", "type", objectSchemaInfo);
            return columnInfo;
        }
        // An unknown class reaches this throw only after eight failed comparisons, and the
        // exception comes from RealmProxyMediator.e.
        if (!clazz.equals(RmChains.class)) {
            throw RealmProxyMediator.e(clazz);
        }
        OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmChainsRealmProxy.c;
        // RmChains passes 14, for fields e through r.
        io_token_talk_base_business_realm_table_RmChainsRealmProxy.RmChainsColumnInfo columnInfo = new io_token_talk_base_business_realm_table_RmChainsRealmProxy.RmChainsColumnInfo(14,
                true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RmChains");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("symbol", "symbol", objectSchemaInfo);
        columnInfo.h = columnInfo.a("decimals", "decimals", objectSchemaInfo);
        columnInfo.i = columnInfo.a("explorer", "explorer", objectSchemaInfo);
        columnInfo.j = columnInfo.a("logo", "logo", objectSchemaInfo);
        columnInfo.k = columnInfo.a("min_gas_fee", "min_gas_fee", objectSchemaInfo);
        columnInfo.l = columnInfo.a("public_rpc", "public_rpc", objectSchemaInfo);
        columnInfo.m = columnInfo.a("reserved_native_balance", "reserved_native_balance", objectSchemaInfo);
        columnInfo.n = columnInfo.a("rpc_url", "rpc_url", objectSchemaInfo);
        columnInfo.o = columnInfo.a("small_logo_url", "small_logo_url", objectSchemaInfo);
        columnInfo.p = columnInfo.a("transfer_logo_url", "transfer_logo_url", objectSchemaInfo);
        columnInfo.q = columnInfo.a("type", "type", objectSchemaInfo);
        columnInfo.r = columnInfo.a("supported_eip1559", "supported_eip1559", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Turns a table name back into its model class, the inverse of h: c("RmGas") gives
     * RmGas.class, and h(RmGas.class) gives "RmGas". Null or empty input gets a
     * NullPointerException with the same message b uses. Any other unknown name reaches the
     * RealmException, including a different letter case such as "rmgas", since equals is
     * case-sensitive.
     */
    @Override
    public final Class c(String className) {
        if (className != null && !className.isEmpty()) {
            if (className.equals("RmWallet")) {
                return RmWallet.class;
            } else if (className.equals("RmUser")) {
                return RmUser.class;
            } else if (className.equals("RmTokenPrice")) {
                return RmTokenPrice.class;
            } else if (className.equals("RmSession")) {
                return RmSession.class;
            } else if (className.equals("RmSearch")) {
                return RmSearch.class;
            } else if (className.equals("RmGas")) {
                return RmGas.class;
            } else if (className.equals("RmEmojiGif")) {
                return RmEmojiGif.class;
            } else if (className.equals("RmDApp")) {
                return RmDApp.class;
            } else if (className.equals("RmChains")) {
                return RmChains.class;
            } else {
                // The message is joined from three parts in order: a quote mark, the name as
                // given, then the rest of the sentence.
                throw new RealmException(StringFormatter.concat("'", className, "' is not part of the schema for this Realm."));
            }
        } else {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /**
     * Builds a new map on every call, so a caller may change it without affecting later calls or
     * modelClasses. Each model is paired with a static field of its proxy class: RmUser and
     * RmEmojiGif use c_2, and the other seven use c.
     */
    @Override
    public final HashMap d() {
        // With capacity 9 the table has 16 buckets and a threshold of 12, so the nine puts never
        // cause a resize.
        HashMap schemaInfoMap = new HashMap(9);
        schemaInfoMap.put(RmWallet.class, io_token_talk_base_business_realm_table_RmWalletRealmProxy.c);
        schemaInfoMap.put(RmUser.class, io_token_talk_base_business_realm_table_RmUserRealmProxy.c_2);
        schemaInfoMap.put(RmTokenPrice.class, io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.c);
        schemaInfoMap.put(RmSession.class, io_token_talk_base_business_realm_table_RmSessionRealmProxy.c);
        schemaInfoMap.put(RmSearch.class, io_token_talk_base_business_realm_table_RmSearchRealmProxy.c);
        schemaInfoMap.put(RmGas.class, io_token_talk_base_business_realm_table_RmGasRealmProxy.c);
        schemaInfoMap.put(RmEmojiGif.class, io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.c_2);
        schemaInfoMap.put(RmDApp.class, io_token_talk_base_business_realm_table_RmDAppRealmProxy.c);
        schemaInfoMap.put(RmChains.class, io_token_talk_base_business_realm_table_RmChainsRealmProxy.c);
        return schemaInfoMap;
    }

    /**
     * Returns the unmodifiable set built in the static block, the same object on every call.
     */
    @Override
    public final Set f() {
        return modelClasses;
    }

    /**
     * Compares classes exactly. A proxy class does not equal its model, so only the model class
     * itself is accepted, and anything else, proxies included, ends in RealmProxyMediator.e. clazz
     * is dereferenced first, so null throws NullPointerException.
     */
    @Override
    public final String h(Class clazz) {
        if (clazz.equals(RmWallet.class)) {
            return "RmWallet";
        } else if (clazz.equals(RmUser.class)) {
            return "RmUser";
        } else if (clazz.equals(RmTokenPrice.class)) {
            return "RmTokenPrice";
        } else if (clazz.equals(RmSession.class)) {
            return "RmSession";
        } else if (clazz.equals(RmSearch.class)) {
            return "RmSearch";
        } else if (clazz.equals(RmGas.class)) {
            return "RmGas";
        } else if (clazz.equals(RmEmojiGif.class)) {
            return "RmEmojiGif";
        } else if (clazz.equals(RmDApp.class)) {
            return "RmDApp";
        } else if (clazz.equals(RmChains.class)) {
            return "RmChains";
        } else {
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Uses isAssignableFrom, so unlike h and k it also accepts subclasses: a proxy class of RmUser
     * gives true here, while h would throw for it. An unrelated class gives false rather than an
     * exception. A null clazz throws NullPointerException from the first isAssignableFrom call.
     */
    @Override
    public final boolean i(Class clazz) {
        return RmWallet.class.isAssignableFrom(clazz) || RmUser.class.isAssignableFrom(clazz) || RmTokenPrice.class.isAssignableFrom(clazz) || RmSession.class.isAssignableFrom(clazz) || RmSearch.class.isAssignableFrom(clazz) || RmGas.class.isAssignableFrom(clazz) || RmEmojiGif.class.isAssignableFrom(clazz) || RmDApp.class.isAssignableFrom(clazz) || RmChains.class.isAssignableFrom(clazz);
    }

    /**
     * Writes object's values straight into its table through the static Table setters and returns
     * the key of the row used. A proxy owned by a realm whose i() equals configuration.c_2 returns
     * its existing object key without writing. Otherwise the row with the same primary key is
     * reused or created and its key is stored in cache under object. Every non-key column is then
     * overwritten, nulls included, and no proxy is created.
     */
    @Override
    public final long j(Realm realm, RealmObject object, HashMap cache) {
        // configuration.c_2 is what owner realms are compared with, and schema supplies the table
        // and column info of each branch.
        RealmConfiguration configuration = realm.d;
        RealmSchema schema = realm.q;
        Class superclass;
        if (object instanceof RealmObjectProxy) {
            superclass = object.getClass().getSuperclass();
        } else {
            superclass = object.getClass();
        }
        if (superclass.equals(RmWallet.class)) {
            RmWallet wallet = (RmWallet) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmWalletRealmProxy.c;
            if (wallet instanceof RealmObjectProxy && !RealmObject.isFrozen(wallet)) {
                RealmObjectProxy proxy = (RealmObjectProxy) wallet;
                // Both conditions form one test. A proxy with no a().e, or one whose owner's i()
                // differs, is written as a matching or new row like any unmanaged object.
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    // The key comes from proxy.a().c. On this path nothing is written and cache is
                    // not updated.
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmWallet.class);
            // table.a is read once and passed as the first argument of every static Table call
            // below. The Table object itself is needed only for createRowWithPrimaryKey.
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmWalletRealmProxy.RmWalletColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmWalletRealmProxy.RmWalletColumnInfo) schema.c(RmWallet.class);
            long idColumn = columnInfo.e;
            wallet.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, wallet.realmGet$id());
            // With id 42 and no row holding it, foundRowKey is -1, so a row is created with
            // Long.valueOf(42) as its key value and that new key is used. If a row with id 42
            // exists, its key is reused and the setters below overwrite it.
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(wallet.realmGet$id()))
                    : foundRowKey;
            // cache receives the row key, boxed as a Long, not a proxy as in a.
            cache.put(wallet, rowKey);
            // Each nullable String takes one of two routes: a value goes through nativeSetString
            // and a null through nativeSetNull. The trailing false is the same for every setter in
            // this method.
            String userId = wallet.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, rowKey, userId, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            String address = wallet.realmGet$address();
            if (address != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, rowKey, address, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            String solAddress = wallet.realmGet$solAddress();
            if (solAddress != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, rowKey, solAddress, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            String privateKey = wallet.realmGet$privateKey();
            if (privateKey != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, privateKey, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            }
            String mnemonic = wallet.realmGet$mnemonic();
            if (mnemonic != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, rowKey, mnemonic, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.j, rowKey, false);
            }
            String name = wallet.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tablePtr, columnInfo.k, rowKey, name, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.k, rowKey, false);
            }
            String imToken = wallet.realmGet$imToken();
            if (imToken != null) {
                Table.nativeSetString(tablePtr, columnInfo.l, rowKey, imToken, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.l, rowKey, false);
            }
            // loginState, select and isNewUser are written without a null check, because the
            // getters are passed straight to the long and boolean setters.
            Table.nativeSetLong(tablePtr, columnInfo.m, rowKey, wallet.realmGet$loginState(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.n, rowKey, wallet.realmGet$select(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.o, rowKey, wallet.realmGet$isNewUser(), false);
            return rowKey;
        }
        if (superclass.equals(RmUser.class)) {
            RmUser user = (RmUser) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmUserRealmProxy.c_2;
            if (user instanceof RealmObjectProxy && !RealmObject.isFrozen(user)) {
                RealmObjectProxy proxy = (RealmObjectProxy) user;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmUser.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmUserRealmProxy.RmUserColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmUserRealmProxy.RmUserColumnInfo) schema.c(RmUser.class);
            long idColumn = columnInfo.e;
            String id = user.realmGet$id();
            long foundRowKey;
            // As in a, a null id is found with nativeFindFirstNull so that the string search never
            // receives null.
            if (id == null) {
                foundRowKey = Table.nativeFindFirstNull(tablePtr, idColumn);
            } else {
                foundRowKey = Table.nativeFindFirstString(tablePtr, idColumn, id);
            }
            // id may be null here and is passed as it is, so a missing null-id row is created with
            // a null key value.
            long rowKey = foundRowKey == -1L ? OsObject.createRowWithPrimaryKey(table, idColumn, id) : foundRowKey;
            cache.put(user, rowKey);
            String name = user.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, rowKey, name, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            String avatar = user.realmGet$avatar();
            if (avatar != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, rowKey, avatar, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            String alias = user.realmGet$alias();
            if (alias != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, rowKey, alias, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            // hashCode comes back as a Number. A value is written as its longValue, for example 12
            // as 12L, and null gives a null cell. Both paths return the same rowKey.
            Number hashCodeValue = user.realmGet$hashCode();
            if (hashCodeValue != null) {
                Table.nativeSetLong(tablePtr, columnInfo.i, rowKey, hashCodeValue.longValue(), false);
                return rowKey;
            }
            Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            return rowKey;
        }
        if (superclass.equals(RmTokenPrice.class)) {
            RmTokenPrice price = (RmTokenPrice) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.c;
            if (price instanceof RealmObjectProxy && !RealmObject.isFrozen(price)) {
                RealmObjectProxy proxy = (RealmObjectProxy) price;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmTokenPrice.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.RmTokenPriceColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy.RmTokenPriceColumnInfo) schema.c(RmTokenPrice.class);
            long idColumn = columnInfo.e;
            price.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, price.realmGet$id());
            // An existing row with this id keeps its key; only its other columns are rewritten
            // below.
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(price.realmGet$id())) : foundRowKey;
            cache.put(price, rowKey);
            String symbol = price.realmGet$symbol();
            if (symbol != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, rowKey, symbol, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            // chainId is written as a long and price through nativeSetDouble, neither with a null
            // check.
            Table.nativeSetLong(tablePtr, columnInfo.g, rowKey, price.realmGet$chainId(), false);
            Table.nativeSetDouble(tablePtr, columnInfo.h, rowKey, price.realmGet$price(), false);
            String address = price.realmGet$address();
            if (address != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, address, false);
                // For a non-null address the early return skips the null write below; either way
                // the result is rowKey.
                return rowKey;
            }
            Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            return rowKey;
        }
        // RmSession writes 20 columns after the key, f through y. sessionType is the only Number
        // among them, and apart from the Strings it is the only one with a null branch.
        if (superclass.equals(RmSession.class)) {
            RmSession session = (RmSession) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmSessionRealmProxy.c;
            if (session instanceof RealmObjectProxy && !RealmObject.isFrozen(session)) {
                RealmObjectProxy proxy = (RealmObjectProxy) session;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmSession.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmSessionRealmProxy.RmSessionColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmSessionRealmProxy.RmSessionColumnInfo) schema.c(RmSession.class);
            long idColumn = columnInfo.e;
            session.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, session.realmGet$id());
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(session.realmGet$id()))
                    : foundRowKey;
            cache.put(session, rowKey);
            String targetId = session.realmGet$targetId();
            if (targetId != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, rowKey, targetId, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            String userId = session.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, rowKey, userId, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            // A null sessionType is stored as a null cell rather than as 0.
            Number sessionType = session.realmGet$sessionType();
            if (sessionType != null) {
                Table.nativeSetLong(tablePtr, columnInfo.h, rowKey, sessionType.longValue(), false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            String name = session.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, name, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            }
            String avatar = session.realmGet$avatar();
            if (avatar != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, rowKey, avatar, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.j, rowKey, false);
            }
            String latestMessage = session.realmGet$latestMessage();
            if (latestMessage != null) {
                Table.nativeSetString(tablePtr, columnInfo.k, rowKey, latestMessage, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.k, rowKey, false);
            }
            // Each line pairs a getter with the column letter b assigned to that property, for
            // example r with time and x with lastMessageSendTime.
            Table.nativeSetBoolean(tablePtr, columnInfo.l, rowKey, session.realmGet$isMute(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.m, rowKey, session.realmGet$isTop(), false);
            Table.nativeSetLong(tablePtr, columnInfo.n, rowKey, session.realmGet$mentionedCount(), false);
            String draft = session.realmGet$draft();
            if (draft != null) {
                Table.nativeSetString(tablePtr, columnInfo.o, rowKey, draft, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.o, rowKey, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.p, rowKey, session.realmGet$sentStatus(), false);
            Table.nativeSetLong(tablePtr, columnInfo.q, rowKey, session.realmGet$unRead(), false);
            Table.nativeSetLong(tablePtr, columnInfo.r, rowKey, session.realmGet$time(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.s, rowKey, session.realmGet$isAdmin(), false);
            Table.nativeSetLong(tablePtr, columnInfo.t, rowKey, session.realmGet$role(), false);
            Table.nativeSetLong(tablePtr, columnInfo.u, rowKey, session.realmGet$chatSpeed(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.v, rowKey, session.realmGet$isMuteAll(), false);
            Table.nativeSetLong(tablePtr, columnInfo.w, rowKey, session.realmGet$muteTime(), false);
            Table.nativeSetLong(tablePtr, columnInfo.x, rowKey, session.realmGet$lastMessageSendTime(), false);
            String announcementVersion = session.realmGet$announcementVersion();
            if (announcementVersion != null) {
                Table.nativeSetString(tablePtr, columnInfo.y, rowKey, announcementVersion, false);
                return rowKey;
            }
            Table.nativeSetNull(tablePtr, columnInfo.y, rowKey, false);
            return rowKey;
        }
        // For RmSearch, datetime and type are written as longs without a null check, while logo,
        // title, content and host are nullable Strings.
        if (superclass.equals(RmSearch.class)) {
            RmSearch search = (RmSearch) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmSearchRealmProxy.c;
            if (search instanceof RealmObjectProxy && !RealmObject.isFrozen(search)) {
                RealmObjectProxy proxy = (RealmObjectProxy) search;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmSearch.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmSearchRealmProxy.RmSearchColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmSearchRealmProxy.RmSearchColumnInfo) schema.c(RmSearch.class);
            long idColumn = columnInfo.e;
            search.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, search.realmGet$id());
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(search.realmGet$id()))
                    : foundRowKey;
            cache.put(search, rowKey);
            Table.nativeSetLong(tablePtr, columnInfo.f, rowKey, search.realmGet$datetime(), false);
            String logo = search.realmGet$logo();
            if (logo != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, rowKey, logo, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            String title = search.realmGet$title();
            if (title != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, rowKey, title, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            String content = search.realmGet$content();
            if (content != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, content, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            }
            String host = search.realmGet$host();
            if (host != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, rowKey, host, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.j, rowKey, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.k, rowKey, search.realmGet$type(), false);
            return rowKey;
        }
        // All four non-key columns of RmGas are Strings, and each is either set or nulled.
        if (superclass.equals(RmGas.class)) {
            RmGas gas = (RmGas) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmGasRealmProxy.c;
            if (gas instanceof RealmObjectProxy && !RealmObject.isFrozen(gas)) {
                RealmObjectProxy proxy = (RealmObjectProxy) gas;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmGas.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmGasRealmProxy.RmGasColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmGasRealmProxy.RmGasColumnInfo) schema.c(RmGas.class);
            long idColumn = columnInfo.e;
            gas.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, gas.realmGet$id());
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(gas.realmGet$id())) : foundRowKey;
            cache.put(gas, rowKey);
            String high = gas.realmGet$high();
            if (high != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, rowKey, high, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            String low = gas.realmGet$low();
            if (low != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, rowKey, low, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            String medium = gas.realmGet$medium();
            if (medium != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, rowKey, medium, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            String estimatedBaseFee = gas.realmGet$estimatedBaseFee();
            if (estimatedBaseFee != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, estimatedBaseFee, false);
                return rowKey;
            }
            Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            return rowKey;
        }
        // width, height and position are Numbers. A non-null value is written as its longValue,
        // for example a width of 320 as 320L, and null leaves a null cell.
        if (superclass.equals(RmEmojiGif.class)) {
            RmEmojiGif gif = (RmEmojiGif) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.c_2;
            if (gif instanceof RealmObjectProxy && !RealmObject.isFrozen(gif)) {
                RealmObjectProxy proxy = (RealmObjectProxy) gif;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmEmojiGif.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.RmEmojiGifColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy.RmEmojiGifColumnInfo) schema.c(RmEmojiGif.class);
            long idColumn = columnInfo.e;
            gif.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, gif.realmGet$id());
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(gif.realmGet$id())) : foundRowKey;
            cache.put(gif, rowKey);
            Number width = gif.realmGet$width();
            if (width != null) {
                Table.nativeSetLong(tablePtr, columnInfo.f, rowKey, width.longValue(), false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            Number height = gif.realmGet$height();
            if (height != null) {
                Table.nativeSetLong(tablePtr, columnInfo.g, rowKey, height.longValue(), false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            String emojisUrl = gif.realmGet$emojisUrl();
            if (emojisUrl != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, rowKey, emojisUrl, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            String userId = gif.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, userId, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            }
            Number position = gif.realmGet$position();
            if (position != null) {
                Table.nativeSetLong(tablePtr, columnInfo.j, rowKey, position.longValue(), false);
                return rowKey;
            }
            Table.nativeSetNull(tablePtr, columnInfo.j, rowKey, false);
            return rowKey;
        }
        // Five nullable Strings are followed by time and type, both written as longs.
        if (superclass.equals(RmDApp.class)) {
            RmDApp app = (RmDApp) object;
            OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmDAppRealmProxy.c;
            if (app instanceof RealmObjectProxy && !RealmObject.isFrozen(app)) {
                RealmObjectProxy proxy = (RealmObjectProxy) app;
                if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                    return proxy.a().c.getObjectKey();
                }
            }
            Table table = schema.f(RmDApp.class);
            long tablePtr = table.a;
            io_token_talk_base_business_realm_table_RmDAppRealmProxy.RmDAppColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmDAppRealmProxy.RmDAppColumnInfo) schema.c(RmDApp.class);
            long idColumn = columnInfo.e;
            app.realmGet$id();
            long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, app.realmGet$id());
            long rowKey = foundRowKey == -1L
                    ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(app.realmGet$id())) : foundRowKey;
            cache.put(app, rowKey);
            String name = app.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, rowKey, name, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
            }
            String logo = app.realmGet$logo();
            if (logo != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, rowKey, logo, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
            }
            String url = app.realmGet$url();
            if (url != null) {
                Table.nativeSetString(tablePtr, columnInfo.h, rowKey, url, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.h, rowKey, false);
            }
            String description = app.realmGet$description();
            if (description != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, rowKey, description, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
            }
            String label = app.realmGet$label();
            if (label != null) {
                Table.nativeSetString(tablePtr, columnInfo.j, rowKey, label, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.j, rowKey, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.k, rowKey, app.realmGet$time(), false);
            Table.nativeSetLong(tablePtr, columnInfo.l, rowKey, app.realmGet$type(), false);
            return rowKey;
        }
        // Any class that is not one of the nine ends here, after every other branch has been
        // tried.
        if (!superclass.equals(RmChains.class)) {
            throw RealmProxyMediator.e(superclass);
        }
        // RmChains writes fourteen columns: the id used for lookup, eleven Strings, decimals as a
        // long and supported_eip1559 as a boolean.
        RmChains chains = (RmChains) object;
        OsObjectSchemaInfo expectedSchemaInfo = io_token_talk_base_business_realm_table_RmChainsRealmProxy.c;
        if (chains instanceof RealmObjectProxy && !RealmObject.isFrozen(chains)) {
            RealmObjectProxy proxy = (RealmObjectProxy) chains;
            if (proxy.a().e != null && proxy.a().e.i().equals(configuration.c_2)) {
                return proxy.a().c.getObjectKey();
            }
        }
        Table table = schema.f(RmChains.class);
        long tablePtr = table.a;
        io_token_talk_base_business_realm_table_RmChainsRealmProxy.RmChainsColumnInfo columnInfo = (io_token_talk_base_business_realm_table_RmChainsRealmProxy.RmChainsColumnInfo) schema.c(RmChains.class);
        long idColumn = columnInfo.e;
        chains.realmGet$id();
        long foundRowKey = Table.nativeFindFirstInt(tablePtr, idColumn, chains.realmGet$id());
        long rowKey = foundRowKey == -1L
                ? OsObject.createRowWithPrimaryKey(table, idColumn, Long.valueOf(chains.realmGet$id())) : foundRowKey;
        cache.put(chains, rowKey);
        String name = chains.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tablePtr, columnInfo.f, rowKey, name, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.f, rowKey, false);
        }
        String symbol = chains.realmGet$symbol();
        if (symbol != null) {
            Table.nativeSetString(tablePtr, columnInfo.g, rowKey, symbol, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.g, rowKey, false);
        }
        Table.nativeSetLong(tablePtr, columnInfo.h, rowKey, chains.realmGet$decimals(), false);
        String explorer = chains.realmGet$explorer();
        if (explorer != null) {
            Table.nativeSetString(tablePtr, columnInfo.i, rowKey, explorer, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.i, rowKey, false);
        }
        String logo = chains.realmGet$logo();
        if (logo != null) {
            Table.nativeSetString(tablePtr, columnInfo.j, rowKey, logo, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.j, rowKey, false);
        }
        String minGasFee = chains.realmGet$min_gas_fee();
        if (minGasFee != null) {
            Table.nativeSetString(tablePtr, columnInfo.k, rowKey, minGasFee, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.k, rowKey, false);
        }
        String publicRpc = chains.realmGet$public_rpc();
        if (publicRpc != null) {
            Table.nativeSetString(tablePtr, columnInfo.l, rowKey, publicRpc, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.l, rowKey, false);
        }
        String reservedNativeBalance = chains.realmGet$reserved_native_balance();
        if (reservedNativeBalance != null) {
            Table.nativeSetString(tablePtr, columnInfo.m, rowKey, reservedNativeBalance, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.m, rowKey, false);
        }
        String rpcUrl = chains.realmGet$rpc_url();
        if (rpcUrl != null) {
            Table.nativeSetString(tablePtr, columnInfo.n, rowKey, rpcUrl, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.n, rowKey, false);
        }
        String smallLogoUrl = chains.realmGet$small_logo_url();
        if (smallLogoUrl != null) {
            Table.nativeSetString(tablePtr, columnInfo.o, rowKey, smallLogoUrl, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.o, rowKey, false);
        }
        String transferLogoUrl = chains.realmGet$transfer_logo_url();
        if (transferLogoUrl != null) {
            Table.nativeSetString(tablePtr, columnInfo.p, rowKey, transferLogoUrl, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.p, rowKey, false);
        }
        String type = chains.realmGet$type();
        if (type != null) {
            Table.nativeSetString(tablePtr, columnInfo.q, rowKey, type, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.q, rowKey, false);
        }
        // The boolean is written last, and the row key found or created above is returned.
        Table.nativeSetBoolean(tablePtr, columnInfo.r, rowKey, chains.realmGet$supported_eip1559(), false);
        return rowKey;
    }

    /**
     * Returns false for each of the nine model classes and throws RealmProxyMediator.e for any
     * other, so the call also checks membership. Like h it compares exactly, so a proxy class
     * throws.
     */
    @Override
    public final boolean k(Class clazz) {
        if (!clazz.equals(RmWallet.class) && !clazz.equals(RmUser.class) && !clazz.equals(RmTokenPrice.class) && !clazz.equals(RmSession.class) && !clazz.equals(RmSearch.class) && !clazz.equals(RmGas.class) && !clazz.equals(RmEmojiGif.class) && !clazz.equals(RmDApp.class) && !clazz.equals(RmChains.class)) {
            throw RealmProxyMediator.e(clazz);
        } else {
            return false;
        }
    }

    /**
     * Creates the generated proxy for clazz after handing baseRealm, row, columnInfo and
     * acceptDefaultValue to context.b. The class checks come after that call, inside the try, so
     * context.a in finally runs even when clazz is null or unknown and an exception leaves the
     * method.
     */
    @Override
    public final RealmModel l(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue) {
        List emptyList = Collections.EMPTY_LIST;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        try {
            // baseRealm arrives as Object and is cast here. An object of another type fails with
            // ClassCastException before any proxy is made, and context.a still runs.
            context.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue);
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(RmWallet.class)) {
                // clazz.cast returns the proxy typed as its model, which succeeds because each
                // proxy is a subclass of that model.
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmWalletRealmProxy());
            }
            if (clazz.equals(RmUser.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmUserRealmProxy());
            }
            if (clazz.equals(RmTokenPrice.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmTokenPriceRealmProxy());
            }
            if (clazz.equals(RmSession.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmSessionRealmProxy());
            }
            if (clazz.equals(RmSearch.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmSearchRealmProxy());
            }
            if (clazz.equals(RmGas.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmGasRealmProxy());
            }
            if (clazz.equals(RmEmojiGif.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmEmojiGifRealmProxy());
            }
            if (clazz.equals(RmDApp.class)) {
                return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmDAppRealmProxy());
            }
            // As in the other dispatchers, RmChains is checked last, by negation.
            if (!clazz.equals(RmChains.class)) {
                throw RealmProxyMediator.e(clazz);
            }
            return (RealmModel) clazz.cast(new io_token_talk_base_business_realm_table_RmChainsRealmProxy());
        } finally {
            context.a();
        }
    }

    /**
     * Always returns true; no argument or state affects the result.
     */
    @Override
    public final boolean m() {
        return true;
    }

    /**
     * Never completes normally. For each model class it throws the exception RealmProxyMediator.g
     * builds from the model's fully qualified class name, and for any other class the one from
     * RealmProxyMediator.e. Only managedObject is inspected; realm, unmanagedObject and cache are
     * not read.
     */
    @Override
    public final void n(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache) {
        // getSuperclass is applied without an instanceof test, so the model class is found only
        // when managedObject is a proxy. A plain model instance has its own parent class compared
        // instead.
        Class superclass = managedObject.getClass().getSuperclass();
        if (superclass.equals(RmWallet.class)) {
            // The name passed is the full package-qualified class name, not the short table name
            // that h returns.
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmWallet");
        } else if (superclass.equals(RmUser.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmUser");
        } else if (superclass.equals(RmTokenPrice.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmTokenPrice");
        } else if (superclass.equals(RmSession.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmSession");
        } else if (superclass.equals(RmSearch.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmSearch");
        } else if (superclass.equals(RmGas.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmGas");
        } else if (superclass.equals(RmEmojiGif.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmEmojiGif");
        } else if (superclass.equals(RmDApp.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmDApp");
        } else if (superclass.equals(RmChains.class)) {
            throw RealmProxyMediator.g("io.token.talk.base.business.realm.table.RmChains");
        } else {
            throw RealmProxyMediator.e(superclass);
        }
    }
}
