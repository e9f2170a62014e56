/*
 * Fluent builder for Item. builder() creates a manager that owns one Item, each setter writes one
 * field and returns the same manager for chaining, and build() returns that Item. build() hands
 * back the held instance itself, so setters called after build() still change the returned Item,
 * and repeated build() calls share one object.
 */
package io.token.talk.base.business.network.entity

class ItemManager {
    private val entity = Item()
    fun id(id: Int): ItemManager {
        entity.id = id
        return this
    }

    fun icon(icon: Int): ItemManager {
        entity.icon = icon
        return this
    }

    fun title(title: Any): ItemManager {
        entity.title = title
        return this
    }

    fun content(content: Any): ItemManager {
        entity.content = content
        return this
    }

    /**
     * Calling this with no argument stores null and clears any callback set earlier.
     */
    fun onItemClick(onItemClick: ((Int, Item) -> Unit)? = null): ItemManager {
        entity.onItemClick = onItemClick
        return this
    }

    fun onSwitch(onSwitch: (Int, Boolean, Item) -> Unit): ItemManager {
        entity.onSwitch = onSwitch
        return this
    }

    /**
     * Maps the flag onto the Int field, for example true gives 0 and false gives -1.
     */
    fun unRead(show: Boolean): ItemManager {
        entity.unRead = if (show) 0 else -1
        return this
    }


    fun check(check: Boolean): ItemManager {
        entity.check = check
        return this
    }

    fun style(style: ItemStyle): ItemManager {
        entity.style = style
        return this
    }

    fun contentStyle(contentStyle: Int): ItemManager {
        entity.contentStyle = contentStyle
        return this
    }

    fun build() = entity

    companion object {
        fun builder() = ItemManager()
    }
}
