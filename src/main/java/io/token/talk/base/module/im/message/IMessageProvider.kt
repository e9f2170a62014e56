package io.token.talk.base.module.im.message

import com.raldazo.im.model.MessageContent
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.ui.IViewProvider

/**
 * Description：<消息提供者接口，继承自IViewProvider-->
 */
interface IMessageProvider<T : MessageContent> : IViewProvider<UiMessage>
