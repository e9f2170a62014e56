package io.token.talk.base.module.im.input.widget.emoji.bean

/**
 * Kind of page in the emoji panel: the built-in emojis or the user's GIFs.
 */
enum class EmojiType {
    DEFAULT,
    GIF
}
