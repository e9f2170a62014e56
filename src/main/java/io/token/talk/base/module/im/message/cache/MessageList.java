/*
 * An ArrayList capped at mMaxCount that drops its oldest, front-most items when an addition pushes
 * it over the cap. Appends always trim. Inserts at an index trim only when the index lies past
 * half the cap, so putting items at the front can leave the list oversized until the next append.
 * The constructors never trim, even when they are given a larger collection.
 */
package io.token.talk.base.module.im.message.cache;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class MessageList<T> extends ArrayList<T> {

    private int mMaxCount;

    public MessageList(int maxCount, int initialCapacity) {
        super(initialCapacity);
        mMaxCount = maxCount;
    }

    public MessageList(int maxCount) {
        mMaxCount = maxCount;
    }

    public MessageList(int maxCount, @NonNull Collection<? extends T> c) {
        super(c);
        mMaxCount = maxCount;
    }

    @Override
    public boolean add(T t) {
        boolean result = super.add(t);
        // Example: with a cap of 100 and a size of 103 after the append, removeRange(0, 3) drops
        // the three oldest items. With a cap of 0 the new item is removed at once, yet the call
        // still returns true.
        int removeCount = size() - mMaxCount;
        if (removeCount > 0) {
            removeRange(0, removeCount);
        }

        return result;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        boolean result = super.addAll(c);

        int removeCount = size() - mMaxCount;
        if (removeCount > 0) {
            removeRange(0, removeCount);
        }

        return result;
    }

    @Override
    public void add(int index, T t) {
        super.add(index, t);

        int removeCount = size() - mMaxCount;
        // With a cap of 100 and a full list, an insert at index 60 trims one item from the front.
        // An insert at index 0 to 50 keeps all 101 items.
        if (removeCount > 0 && index > mMaxCount / 2) {
            removeRange(0, removeCount);
        }
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        boolean result = super.addAll(index, c);

        int removeCount = size() - mMaxCount;
        if (removeCount > 0 && index > mMaxCount / 2) {
            removeRange(0, removeCount);
        }

        return result;
    }
}
