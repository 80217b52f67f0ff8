package gg.fenredex.mod.client.events

/**
 * Posted once the mod has signed in with the Mantle backend.
 */
class AuthEvent
