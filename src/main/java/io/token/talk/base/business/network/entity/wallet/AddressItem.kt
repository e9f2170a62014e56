/*
 * Pairs an address with its chain's id, logo and name.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

data class AddressItem(
  var chainId : Long,
  var chainLogo : String,
  var chainName : String,
  var address : String
) : Serializable
