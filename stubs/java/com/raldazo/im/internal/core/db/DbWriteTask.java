// Stand-in for the IM client SDK (com.raldazo.im, not served): one batch write of profiles or reactions.
package com.raldazo.im.internal.core.db;

import java.util.List;

public class DbWriteTask implements Runnable {
    private final DBManager dbManager;
    private final List<?> items;
    private final int type;

    // A write of items of one type: 0 users, 1 reactions, 4 groups, 5 friends.
    public DbWriteTask(DBManager dbManager, List<?> items, int type) {
        this.dbManager = dbManager;
        this.items = items;
        this.type = type;
    }

    // Writes the batch.
    @Override
    public void run() {
        dbManager.write(items, type);
    }
}
