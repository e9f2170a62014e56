package io.token.talk.base.business.network.request

/** The empty no-argument callbacks (a dialog's cancel, a request's finish), told apart by kind. */
class DialogDismissAction(val kind: Int) : () -> Unit {
    // Does nothing for every kind.
    override fun invoke() = Unit
}
