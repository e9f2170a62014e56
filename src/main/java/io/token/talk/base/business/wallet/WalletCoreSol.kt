package io.token.talk.base.business.wallet

/**
 * Singleton object that declares no members.
 */
object WalletCoreSol {
}
