/*
 * Upgrades an older on-device Realm schema step by step to version 16, the DB_VERSION that
 * RealmManager passes along with this migration. Realm calls migrate when the stored version is
 * lower. currentVersion starts just above the stored version, and each block handles one step and
 * then advances currentVersion, so the following blocks run in order until the last one. Every
 * step first checks whether its table or field already exists, so a step whose change is already
 * in place does nothing. Only the final step touches data; it rewrites the existing RmSession
 * rows.
 */
package io.token.talk.base.business.realm

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import io.realm.RealmSchema

class TokenTalkRealmMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // 用老的数据版本 +1，一步步迁移
        val schema: RealmSchema = realm.schema
        // Example: a database stored at version 14 starts here at 15, so only the RmWallet and
        // RmSession steps below run; one stored at version 1 starts at 2 and passes through every
        // block.
        var currentVersion = oldVersion + 1L
        if (currentVersion == 2L) { // 注意：这里的版本是从 2 开始
            // 增加 Gas Price 表
            if (schema.get("RmGas") == null) {
                schema.create("RmGas")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("high", String::class.java).addField("low", String::class.java)
                    .addField("medium", String::class.java).addField(
                        "estimatedBaseFee",
                        String::class.java
                    )
            }

            // 增加 Token Price 表
            if (schema.get("RmTokenPrice") == null) {
                schema.create("RmTokenPrice")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("symbol", String::class.java).addField(
                        "chainId",
                        Long::class.java
                    )
                    .addField("price", Double::class.java)
            }
            // This equals adding one, since the block only runs when oldVersion is 1, so the next
            // check sees 3.
            currentVersion = oldVersion + 2L
        }
        // The safe calls mean a missing RmChains table, or one that already has supported_eip1559,
        // leaves this step a no-op apart from the version bump.
        if (currentVersion == 3L) {
            schema.get("RmChains")
                ?.takeIf { !it.hasField("supported_eip1559") }
                ?.addField("supported_eip1559", Boolean::class.java, FieldAttribute.REQUIRED)
            currentVersion += 1L
        }
        if (currentVersion == 4L) {
            // 增加 用户表
            if (schema.get("RmUser") == null) {
                // RmUser is keyed by a string id, unlike the long-keyed tables that the other
                // steps create.
                schema.create("RmUser").addField(
                    "id",
                    String::class.java,
                    FieldAttribute.PRIMARY_KEY
                ).addField("name", String::class.java).addField(
                    "avatar",
                    String::class.java
                ).addField("hashCode", String::class.java)
            }
            currentVersion += 1L
        }
        if (currentVersion == 5L) {
            // 增加 gif 增加表单
            if (schema.get("RmEmojiGif") == null) {
                schema.create("RmEmojiGif")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("width", Int::class.java).addField(
                        "height",
                        Int::class.java
                    )
                    .addField("emojisUrl", String::class.java)
                    .addField("userId", String::class.java)
                    .addField("position", Int::class.java)
            }
            currentVersion += 1L
        }
        // Each of the three RmSession fields is added only if it is missing, so a schema that
        // already has some of them gets just the rest.
        if (currentVersion == 6L) {
            // 统一增加新的字段
            val table: RealmObjectSchema? = schema.get("RmSession")
            if (table != null && !table.hasField("isAdmin")) {
                table.addField("isAdmin", Boolean::class.java, FieldAttribute.REQUIRED)
            }
            if (table != null && !table.hasField("chatSpeed")) {
                table.addField("chatSpeed", Int::class.java, FieldAttribute.REQUIRED)
            }
            if (table != null && !table.hasField("isMuteAll")) {
                table.addField("isMuteAll", Boolean::class.java, FieldAttribute.REQUIRED)
            }
            currentVersion += 1L
        }
        if (currentVersion == 7L) {
            val table: RealmObjectSchema? = schema.get("RmSession")
            if (table != null && !table.hasField("lastMessageSendTime")) {
                table.addField("lastMessageSendTime", Long::class.java, FieldAttribute.REQUIRED)
            }
            currentVersion += 1L
        }
        if (currentVersion == 8L) {
            val table: RealmObjectSchema? = schema.get("RmSession")
            if (table != null && !table.hasField("muteTime")) {
                table.addField("muteTime", Int::class.java, FieldAttribute.REQUIRED)
            }
            currentVersion += 1L
        }
        if (currentVersion == 9L) {
            schema.get("RmChains")
                ?.takeIf { !it.hasField("transfer_logo_url") }
                ?.addField("transfer_logo_url", String::class.java)
            currentVersion += 1L
        }
        if (currentVersion == 10L) {
            val table: RealmObjectSchema? = schema.get("RmSession")
            if (table != null && !table.hasField("role")) {
                table.addField("role", Int::class.java)
            }
            currentVersion += 1L
        }
        if (currentVersion == 11L) {
            if (schema.get("RmDApp") == null) {
                schema.create("RmDApp")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java).addField(
                        "logo", String::class.java
                    )
                    .addField("url", String::class.java)
                    .addField("label", String::class.java).addField(
                        "description",
                        String::class.java
                    ).addField("time", Long::class.java).addField(
                        "type", Int::class.java
                    )
            }
            currentVersion += 1L
        }
        if (currentVersion == 12L) {
            val table: RealmObjectSchema? = schema.get("RmTokenPrice")
            // RmTokenPrice gets its address column only when the table exists and lacks it;
            // otherwise only the version advances.
            if (table != null && !table.hasField("address")) {
                table.addField("address", String::class.java)
            }
            currentVersion += 1L
        }
        if (currentVersion == 13L) {
            val table: RealmObjectSchema? = schema.get("RmSession")
            if (table != null && !table.hasField("announcementVersion")) {
                table.addField("announcementVersion", String::class.java)
            }
            currentVersion += 1L
        }
        if (currentVersion == 14L) {
            val table: RealmObjectSchema? = schema.get("RmUser")
            if (table != null && !table.hasField("alias")) {
                table.addField("alias", String::class.java)
            }
            currentVersion += 1L
        }
        if (currentVersion == 15L) {
            // No step here creates RmWallet, so this change applies only when the stored schema
            // already has that table.
            val table: RealmObjectSchema? = schema.get("RmWallet")
            if (table != null && !table.hasField("isNewUser")) {
                table.addField("isNewUser", Boolean::class.java)
            }
            currentVersion += 1L
        }
        // This is the last step, so it does not advance currentVersion; a later version needs its
        // own block after this one.
        if (currentVersion == 16L) {
            val table: RealmObjectSchema? = schema.get("RmSession")
            if (table != null) {
                // Realm allows only one primary key per class, so the targetId key is dropped
                // before id can take its place.
                if (table.hasPrimaryKey() && table.primaryKey == "targetId") {
                    table.removePrimaryKey()
                }
                // Existing rows need distinct ids before addPrimaryKey, which refuses duplicate
                // values, so the ids are filled in first.
                if (!table.hasField("id")) {
                    table.addField("id", Long::class.java)
                    // Example: with timestampId 5 the rows receive 5000, 5001 and 5002 in
                    // transform order. index only grows, so every id differs, and a millisecond
                    // timestamp times 1000 stays well inside the Long range.
                    val timestampId: Long = System.currentTimeMillis()
                    var index = 0L
                    // 以当前时间戳为基数，为每条已有记录分配唯一 id
                    table.transform { obj: DynamicRealmObject ->
                        obj.setLong(
                            "id",
                            timestampId * 1000L + index
                        )
                        index += 1L
                    }
                    table.addPrimaryKey("id")
                }
                val pkField: String = "targetId"
                // targetId is no longer the primary key but is still the field sessions are looked
                // up by, so it gets a search index when it has none.
                if (!table.hasIndex(pkField)) {
                    table.addIndex(pkField)
                }
            }
        }
    }
}
