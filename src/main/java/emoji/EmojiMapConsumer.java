package emoji;

import java.util.function.BiConsumer;

import io.token.talk.resource.emoji.EmojiInputFilter;

/**
 * Walks the emoji table for EmojiInputFilter: each tag of the table is recorded in the filter's
 * pendingEmojis list.
 */
public final class EmojiMapConsumer implements BiConsumer<Object, Object> {
    private final EmojiInputFilter filter;

    public EmojiMapConsumer(EmojiInputFilter filter) {
        this.filter = filter;
    }

    @Override
    public void accept(Object tag, Object resId) {
        filter.pendingEmojis.add(tag);
    }
}
