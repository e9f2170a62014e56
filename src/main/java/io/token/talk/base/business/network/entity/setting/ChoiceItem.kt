package io.token.talk.base.business.network.entity.setting

import java.io.Serializable

/**
 * 选择类型
 * @property type Int
 * @property content String?
 * @property title String?
 */
data class ChoiceItem(
    var type: Int = 0,
    var title: String? = null,
    var content: String? = null
) : Serializable
