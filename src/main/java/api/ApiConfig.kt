package api

object ApiConfig {
    /** The video types: the home tabs and the rank tabs. */
    const val type = "/api.php/v1.home/types"
}
