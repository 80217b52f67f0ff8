/*
 * Renders a subscription as text in the form {event:keys}; a null keys set prints as the word
 * null.
 */
package gg.fenredex.mod.client.sse

internal val ServerSessionManagerSubscriptionRequestClosure4x1x1: (SessionSubscription) -> CharSequence =
    { it: SessionSubscription -> "{${it.event}:${it.keys}}" }
