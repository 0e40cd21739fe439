package util

import java.util.Locale

object FormatUtils {
    /** Bytes as B, KB, MB, GB or TB with two decimals above bytes: 1536 -> "1.50KB". */
    fun formatSize(size: Long): String {
        var value = size.toDouble()
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${size}B" else String.format(Locale.US, "%.2f%s", value, units[unit])
    }
}
