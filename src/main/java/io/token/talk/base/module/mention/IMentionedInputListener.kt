/*
 * Empty marker interface; MentionManager keeps its implementations in the listeners map.
 */
package io.token.talk.base.module.mention

interface IMentionedInputListener
