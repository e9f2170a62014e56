package io.token.talk.base.module.im.input.widget.more.bean;

/**
 * Reordering the constants changes their ordinal() values and the order values() returns.
 */
public enum MenuMoreEnum {
     /**
     * 默认
     */
    DEFAULT,
    /**
     * 相机
     */
    CAMERA,
    /**
     * 相册
     */
    ALBUM,
    /**
     * 收藏
     */
    COLLECT,
    /**
     * 转账
     */
    TRANSFER,
    /**
     * 工具
     */
    TOOLS,
    /**
     * 送币
     */
    GIVEAWAY,
    /**
     * 发红包
     */
    RED_PACKET,
    /**
     * 文件
     */
    FILE,
    /**
     * 名片
     */
    CARD;
}
