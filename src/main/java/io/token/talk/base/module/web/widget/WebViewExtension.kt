package io.token.talk.base.module.web.widget

import app.callback.WebValueCallback

/** Evaluates a bridge answer (a sendResponse script) in the page. */
fun evaluateResult(view: Web3View, script: String) = view.evaluateJavascript(script, WebValueCallback(6)::onReceiveValue)

/** Evaluates a bridge answer that carries several results in the page. */
fun evaluateResults(view: Web3View, script: String) = view.evaluateJavascript(script, WebValueCallback(7)::onReceiveValue)

/** Evaluates a bridge rejection (a sendError script) in the page. */
fun evaluateError(view: Web3View, script: String) = view.evaluateJavascript(script, WebValueCallback(8)::onReceiveValue)
