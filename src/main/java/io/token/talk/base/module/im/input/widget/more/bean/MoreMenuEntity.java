/*
 * Mutable holder for one menu entry: a display name, an icon resource id, the MenuMoreEnum value
 * that says which action it is, and a count that starts at zero.
 */
package io.token.talk.base.module.im.input.widget.more.bean;

public class MoreMenuEntity {
    private String name;
    private int icon;
    private MenuMoreEnum moreEnum;
    private int count = 0;

    /**
     * This form leaves name null and icon 0, so it carries only the action kind until the setters
     * fill in the rest.
     */
    public MoreMenuEntity(MenuMoreEnum moreEnum) {
        this.moreEnum = moreEnum;
    }

    public MoreMenuEntity(int icon, String name, MenuMoreEnum moreEnum) {
        this.name = name;
        this.icon = icon;
        this.moreEnum = moreEnum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public MenuMoreEnum getMoreEnum() {
        return moreEnum;
    }

    public void setMoreEnum(MenuMoreEnum moreEnum) {
        this.moreEnum = moreEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
