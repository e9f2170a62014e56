package io.token.talk.base.module.dialog

import com.alibaba.fastjson.TypeReference
import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.OrderStatus

/**
 * 用于解析 HttpResponse<OrderStatus> 的类型引用
 */
class OrderStatusTypeRef: TypeReference<HttpResponse<OrderStatus>>()
