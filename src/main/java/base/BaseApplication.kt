package base

/** Where the next start of the player resumes: the watch record of the episode, when there is one. */
object BaseApplication {
    var isPlayRecord = false
    var playRecord = 0L
}
