package io.token.talk.resource.emoji

/**
 * One built-in emoji: its drawable, its code point (0 when it has none) and its "[Name]" texts.
 */
class EmojiBean(val drawableId: Int, val unicode: Int, val englishName: String, val chineseName: String) {
    constructor(drawableId: Int, englishName: String, chineseName: String) : this(drawableId, 0, englishName, chineseName)
}
