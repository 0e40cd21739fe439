/*
 * Keeps the reader's page style in the private "read_setting" preferences file as the PageStyle
 * ordinal, through a lazily created singleton.
 */
package setting

import android.content.Context
import android.content.SharedPreferences

import core.AppContext

import reader.PageStyle

/** The reader's settings, kept in their own preferences file. */
class SettingManager private constructor() {
    val sharedPreUtils = SharedPreUtils(AppContext.getContext().getSharedPreferences("read_setting", Context.MODE_PRIVATE))

    /**
     * Nothing stored reads as 0, the first style; an index past the end, such as 99 with fewer
     * styles, gives BG_1.
     */
    fun pageStyle(): PageStyle = PageStyle.values().getOrElse(sharedPreUtils.sharedPreferences.getInt(KEY_PAGE_STYLE, 0)) { PageStyle.BG_1 }

    fun setPageStyle(pageStyle: PageStyle) = sharedPreUtils.putInt(KEY_PAGE_STYLE, pageStyle.ordinal)

    companion object {
        private const val KEY_PAGE_STYLE = "shared_read_bg"
        private val instance by lazy { SettingManager() }

        fun instance() = instance
    }
}

class SharedPreUtils(val sharedPreferences: SharedPreferences) {
    /**
     * One editor is made and reused for every write; commit writes synchronously.
     */
    val editor: SharedPreferences.Editor = sharedPreferences.edit()

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).commit()
    }
}
