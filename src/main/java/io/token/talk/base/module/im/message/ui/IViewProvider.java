/*
 * Contract for a message view provider: isForViewType says whether this provider handles an item,
 * createViewHolder builds a holder, and bindViewHolder fills it with the item and its context.
 */
package io.token.talk.base.module.im.message.ui;

import android.view.ViewGroup;

import io.token.talk.base.module.im.message.IViewProviderListener;
import io.token.talk.base.module.im.message.MessageViewHolder;

import java.util.List;

public interface IViewProvider<T> {
    /**
     * 创建Holder
     */
    MessageViewHolder createViewHolder(int viewType, ViewGroup parent);

    /**
     * 是否为该类型的Holder
     */
    boolean isForViewType(Object data);

    /**
     * 绑定Holder
     */
    void bindViewHolder(MessageViewHolder holder, Object data, int position, List<?> paloads, IViewProviderListener itemEventListener);
}
