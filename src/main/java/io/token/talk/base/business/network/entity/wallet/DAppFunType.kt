package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

/**
 * Held by DAppFunData, where CONNECT is the default kind.
 */
enum class DAppFunType : Serializable {
  CONNECT,
  SIGN,
  SIGN_TRANSACTION
}
