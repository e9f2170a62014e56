/*
 * Plain mutable holder for one tab entry: an id, an icon of unspecified type, a selected flag and
 * an EmojiType, each with a getter and a setter.
 */
package io.token.talk.base.module.im.input.widget.emoji.bean;

public class EmojiTabEntity {
    private long id;
    private Object icon;
    private boolean check;
    private EmojiType type;

    public EmojiTabEntity(long id, Object icon, boolean check, EmojiType type) {
        this.id = id;
        this.icon = icon;
        this.check = check;
        this.type = type;
    }

    /**
     * Leaves id at the long default of 0, so getId returns 0 until setId is called.
     */
    public EmojiTabEntity(Object icon, boolean check, EmojiType type) {
        this.icon = icon;
        this.check = check;
        this.type = type;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public EmojiType getType() {
        return type;
    }

    public void setType(EmojiType type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
