package api

object ApiConfig {
    /** The video types: the home tabs and the rank tabs. */
    const val type = "/api.php/v1.home/types"

    /** Feedback, and the urge for the next episode. */
    const val FEEDBACK = "/shark/api.php?action=message"
}
