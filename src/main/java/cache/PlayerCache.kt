package cache

/** The video the player shows now. */
object PlayerCache {
    var vodId = ""
}
