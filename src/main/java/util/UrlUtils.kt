package util

object UrlUtils {
    /** [path] as an address: one that is not absolute goes after [prefix]. */
    fun join(path: String, prefix: String): String =
        if (path.startsWith("http")) path else prefix.trimEnd('/') + "/" + path.trimStart('/')
}
