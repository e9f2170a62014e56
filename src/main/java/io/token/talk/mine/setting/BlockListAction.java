/*
 * Updates the block flag of one UserItem in BlockListActivity and writes the item back at its list
 * position: kind 0 clears the flag, and any other kind sets it. Both the item and the position are
 * captured at construction, and the invoke argument is not read.
 */
package io.token.talk.mine.setting;

import io.token.talk.base.business.network.entity.UserItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockListAction implements Function1 {
    public final int kind;
    public final BlockListActivity activity;
    public final UserItem item;
    public final int position;

    public BlockListAction(UserItem userItem, BlockListActivity blockListActivity, int position, int kind) {
        this.kind = kind;
        this.item = userItem;
        this.activity = blockListActivity;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int position = this.position;
        UserItem userItem = this.item;
        BlockListActivity blockListActivity = this.activity;
        switch (kind) {
            case 0: {
                // This path calls setBlock with no null check, so a null item here throws
                // NullPointerException; the other path skips both steps when the item is null.
                userItem.setBlock(false);
                blockListActivity.setData(position, userItem);
                return Unit.INSTANCE;
            }
            default: {
                if (userItem != null) {
                    userItem.setBlock(true);
                }
                if (userItem != null) {
                    blockListActivity.setData(position, userItem);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
