/*
 * Creates the client database schema and migrates older copies of it. onCreate builds the newest
 * shape in one pass, while onUpgrade walks numbered steps in which each oldVersion < N block
 * applies what version N added. The steps are cumulative, so a database at version 9 runs blocks
 * 10 through 20 in order, and later blocks can rely on columns added by earlier ones. Nearly every
 * step catches SQLiteException, logs it and moves on, so one failing statement skips only the rest
 * of its own try block. The version 2 step has no catch, so a failure there aborts the whole
 * upgrade.
 */
package com.raldazo.im.internal.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Key/value store for small settings. key is the primary key, so INSERT OR REPLACE on the
        // same key (as JIMCore does for conversation_time and send_time) overwrites the single
        // row.
        database.execSQL("CREATE TABLE IF NOT EXISTS profile (key VARCHAR (64) PRIMARY KEY," +
                "value VARCHAR (64))");
        // One row per conversation, with the latest message copied into the last_message_* columns
        // so a conversation row carries its preview without a join on message. subchannel defaults
        // to '' rather than NULL, which matters for the unique index below.
        database.execSQL("CREATE TABLE IF NOT EXISTS conversation_info (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_type SMALLINT," +
                "conversation_id VARCHAR (64)," +
                "draft TEXT," +
                "timestamp INTEGER," +
                "last_message_id VARCHAR (64)," +
                "last_read_message_index INTEGER," +
                "last_message_index INTEGER," +
                "is_top BOOLEAN," +
                "top_time INTEGER," +
                "mute BOOLEAN," +
                "mention_info VARCHAR (64)," +
                "last_message_type VARCHAR (64)," +
                "last_message_client_uid VARCHAR (64)," +
                "last_message_client_msg_no INTEGER," +
                "last_message_direction BOOLEAN," +
                "last_message_state SMALLINT," +
                "last_message_has_read BOOLEAN," +
                "last_message_timestamp INTEGER," +
                "last_message_sender VARCHAR (64)," +
                "last_message_content TEXT," +
                "last_message_mention_info TEXT," +
                "last_message_seq_no INTEGER," +
                "unread_tag BOOLEAN," +
                "subchannel VARCHAR (64) DEFAULT ''" +
                ")");
        // Unique per (type, id, subchannel), so one conversation id can have a separate row per
        // subchannel. SQLite treats NULLs as distinct in unique indexes, so the '' default is what
        // stops a row without a subchannel from being duplicated.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_conversation2 ON conversation_info" +
                "(conversation_type, conversation_id, subchannel)");
        // Supports ordering and range scans of conversations by timestamp.
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_conversation_timestamp " +
                "ON conversation_info(timestamp)");
        // Message store. read_count, member_count, is_deleted, life_time, life_time_after_read and
        // destroy_time default to 0, so inserts that omit them get zeros instead of NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS message (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "conversation_type SMALLINT," +
                "conversation_id VARCHAR (64)," +
                "type VARCHAR (64)," +
                "message_uid VARCHAR (64)," +
                "client_uid VARCHAR (64)," +
                "direction BOOLEAN," +
                "state SMALLINT," +
                "has_read BOOLEAN," +
                "timestamp INTEGER," +
                "sender VARCHAR (64)," +
                "content TEXT," +
                "extra TEXT," +
                "seq_no INTEGER," +
                "message_index INTEGER," +
                "read_count INTEGER DEFAULT 0," +
                "member_count INTEGER DEFAULT 0," +
                "is_deleted BOOLEAN DEFAULT 0," +
                "search_content TEXT," +
                "local_attribute TEXT," +
                "mention_info TEXT," +
                "refer_msg_id VARCHAR (64)," +
                "flags INTEGER," +
                "life_time INTEGER DEFAULT 0," +
                "life_time_after_read INTEGER DEFAULT 0," +
                "destroy_time INTEGER DEFAULT 0," +
                "read_time INTEGER," +
                "subchannel VARCHAR (64) DEFAULT ''" +
                ")");
        // Unique on message_uid. Rows whose message_uid is NULL don't conflict with each other,
        // because NULLs are distinct in SQLite unique indexes.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_message ON message" +
                "(message_uid)");
        // A second unique key on client_uid. An insert that reuses a client_uid fails, or replaces
        // the existing row when OR REPLACE is used.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_message_client_uid ON message" +
                "(client_uid)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_timestamp ON message" +
                "(timestamp)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_destroy_time " +
                "ON message(destroy_time)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_conversation_subchannel " +
                "ON message(conversation_type, conversation_id, subchannel)");
        // destroy_time leads this composite index, so it serves lookups filtered by destroy_time,
        // then by conversation and subchannel, ordered by timestamp.
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_ds_conversation_ts2 " +
                "ON message(destroy_time, conversation_type, conversation_id, subchannel, " +
                "timestamp)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_state ON message" +
                "(state)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_sender ON message" +
                "(sender)");
        // Cached records for users, groups, group members and friends, each with updated_time. The
        // unique indexes further down allow one row per user_id, group_id, (group_id, user_id) and
        // friend user_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS user (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_id VARCHAR (64)," +
                "name VARCHAR (64)," +
                "portrait TEXT," +
                "extension TEXT," +
                "updated_time INTEGER" +
                ")");
        database.execSQL("CREATE TABLE IF NOT EXISTS group_info (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id VARCHAR (64)," +
                "name VARCHAR (64)," +
                "portrait TEXT," +
                "extension TEXT," +
                "updated_time INTEGER" +
                ")");
        database.execSQL("CREATE TABLE IF NOT EXISTS group_member (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id VARCHAR (64)," +
                "user_id VARCHAR (64)," +
                "display_name VARCHAR (64)," +
                "extension TEXT," +
                "updated_time INTEGER" +
                ")");
        database.execSQL("CREATE TABLE IF NOT EXISTS friend (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_id VARCHAR (64)," +
                "is_friend BOOLEAN," +
                "name VARCHAR (64)," +
                "updated_time INTEGER" +
                ")");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_user ON user(user_id)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_group ON group_info(group_id)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_group_member ON " +
                "group_member(group_id, user_id)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_friend ON friend(user_id)");
        // Reactions are stored per message as one text value keyed by messageId.
        database.execSQL("CREATE TABLE IF NOT EXISTS reaction (" +
                "messageId VARCHAR (64) PRIMARY KEY," +
                "reactions TEXT" +
                ")");
        // Tags conversations, using the same subchannel '' default and the same style of
        // four-column unique index as conversation_info.
        database.execSQL("CREATE TABLE IF NOT EXISTS conversation_tag (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "tag_id VARCHAR (64)," +
                "conversation_type SMALLINT," +
                "conversation_id VARCHAR (64)," +
                "subchannel VARCHAR (64) DEFAULT ''" +
                ")");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_conversation_tag2 ON " +
                "conversation_tag(tag_id, conversation_type, conversation_id, subchannel)");
        // Keeps media, user, reaction and comment data as text columns keyed by moment_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS moment (" +
                "moment_id VARCHAR (64) PRIMARY KEY," +
                "content TEXT," +
                "media_array TEXT," +
                "user_info TEXT," +
                "reaction_array TEXT," +
                "comment_array TEXT," +
                "create_time INTEGER)");
    }

    /**
     * SQLiteOpenHelper compares version with the one stored in the file. A new file gets onCreate,
     * and a lower stored version gets onUpgrade with that version as oldVersion.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // This step is not wrapped in try, so if the column already exists the exception leaves
        // onUpgrade and the upgrade does not complete.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE conversation_info ADD COLUMN unread_tag BOOLEAN");
        }
        if (oldVersion < 3) {
            try {
                // Creating a unique index fails if existing rows already share a client_uid. The
                // catch then leaves the database without this index and continues.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_message_client_uid ON message" +
                        "(client_uid)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // This index is dropped again by the version 16 step.
        if (oldVersion < 4) {
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_conversation ON message" +
                        "(conversation_type, conversation_id)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // ADD COLUMN fails with a duplicate column error if flags already exists; the catch lets
        // the upgrade continue in that case.
        if (oldVersion < 5) {
            try {
                database.execSQL("ALTER TABLE message ADD COLUMN flags INTEGER");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 6) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS reaction (" +
                        "messageId VARCHAR (64) PRIMARY KEY," +
                        "reactions TEXT" +
                        ")");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 7) {
            try {
                // This CREATE already includes updated_time, so the version 11 ALTER on
                // group_member fails for tables made here. That ALTER is last in its block, so the
                // user and group_info columns are still added before it fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS group_member (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "group_id VARCHAR (64)," +
                        "user_id VARCHAR (64)," +
                        "display_name VARCHAR (64)," +
                        "extension TEXT," +
                        "updated_time INTEGER" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_group_member ON " +
                        "group_member(group_id, user_id)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 8) {
            try {
                // The table is created here with subchannel already present, so the version 14
                // ALTER on conversation_tag fails for such tables; that ALTER has its own inner
                // catch for this case. The three-column index below is dropped in step 14.
                database.execSQL("CREATE TABLE IF NOT EXISTS conversation_tag (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "tag_id VARCHAR (64)," +
                        "conversation_type SMALLINT," +
                        "conversation_id VARCHAR (64)," +
                        "subchannel VARCHAR (64) DEFAULT ''" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_conversation_tag ON " +
                        "conversation_tag(tag_id, conversation_type, conversation_id)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // This index is dropped again by the version 16 step.
        if (oldVersion < 9) {
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_conversation_ts " +
                        "ON message(conversation_type, conversation_id, timestamp)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // The three ALTERs share one try, so if life_time already exists, the other two columns
        // are not added either.
        if (oldVersion < 10) {
            try {
                database.execSQL("ALTER TABLE message ADD COLUMN life_time INTEGER DEFAULT 0");
                database.execSQL("ALTER TABLE message ADD COLUMN life_time_after_read INTEGER DEFAULT 0");
                database.execSQL("ALTER TABLE message ADD COLUMN destroy_time INTEGER DEFAULT 0");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // The same single try applies here: a failure on user skips the group_info and
        // group_member columns.
        if (oldVersion < 11) {
            try {
                database.execSQL("ALTER TABLE user ADD COLUMN updated_time INTEGER");
                database.execSQL("ALTER TABLE group_info ADD COLUMN updated_time INTEGER");
                database.execSQL("ALTER TABLE group_member ADD COLUMN updated_time INTEGER");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // Superseded by idx_message_ds_conversation_ts2 and dropped in the version 16 step.
        if (oldVersion < 12) {
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_ds_conversation_ts " +
                        "ON message(destroy_time, conversation_type, conversation_id, timestamp)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 13) {
            try {
                database.execSQL("ALTER TABLE message ADD COLUMN read_time INTEGER");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        // Adds subchannel to the tables and rebuilds the uniqueness keys around it. Columns are
        // added before the indexes that name them, because creating an index on a missing column
        // fails.
        if (oldVersion < 14) {
            try {
                database.execSQL("ALTER TABLE message ADD COLUMN subchannel VARCHAR (64) DEFAULT ''");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_ds_conversation_ts2 " +
                        "ON message(destroy_time, conversation_type, conversation_id, subchannel, timestamp)");
                database.execSQL("ALTER TABLE conversation_info ADD COLUMN subchannel VARCHAR (64) DEFAULT ''");
                // The inner catch means a conversation_tag that already has subchannel (from the
                // version 8 step) does not skip the index rebuild that follows.
                try {
                    database.execSQL("ALTER TABLE conversation_tag ADD COLUMN subchannel VARCHAR (64) DEFAULT ''");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                // The old indexes are dropped before their four-column replacements are created.
                // Left in place, the three-column unique tag index would keep rejecting the same
                // tag and conversation in a second subchannel.
                database.execSQL("DROP INDEX IF EXISTS idx_conversation");
                database.execSQL("DROP INDEX IF EXISTS idx_conversation_tag");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_conversation2 ON " +
                        "conversation_info(conversation_type, conversation_id, subchannel)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_conversation_tag2 ON " +
                        "conversation_tag(tag_id, conversation_type, conversation_id, subchannel)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 15) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS moment (" +
                        "moment_id VARCHAR (64) PRIMARY KEY," +
                        "content TEXT," +
                        "media_array TEXT," +
                        "user_info TEXT," +
                        "reaction_array TEXT," +
                        "comment_array TEXT," +
                        "create_time INTEGER)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 16) {
            try {
                // Replaces the message indexes from steps 4, 9 and 12 with the set onCreate
                // builds. Once steps 17 and 19 also run, upgraded and fresh databases end up with
                // matching conversation, timestamp, destroy_time, state and sender indexes.
                database.execSQL("DROP INDEX IF EXISTS idx_message_conversation");
                database.execSQL("DROP INDEX IF EXISTS idx_message_conversation_ts");
                database.execSQL("DROP INDEX IF EXISTS idx_message_ds_conversation_ts");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_timestamp ON message" +
                        "(timestamp)");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_destroy_time " +
                        "ON message(destroy_time)");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_conversation_subchannel " +
                        "ON message(conversation_type, conversation_id, subchannel)");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_ds_conversation_ts2 " +
                        "ON message(destroy_time, conversation_type, conversation_id, subchannel, " +
                        "timestamp)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 17) {
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_state ON " +
                        "message(state)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 18) {
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_conversation_timestamp ON " +
                        "conversation_info(timestamp)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 19) {
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_message_sender ON " +
                        "message(sender)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 20) {
            try {
                // The friend table and its unique user_id index arrive at version 20; fresh
                // installs get both from onCreate.
                database.execSQL("CREATE TABLE IF NOT EXISTS friend (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "user_id VARCHAR (64)," +
                        "is_friend BOOLEAN," +
                        "name VARCHAR (64)," +
                        "updated_time INTEGER" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_friend ON friend(user_id)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }
}
