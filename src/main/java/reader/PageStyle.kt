package reader

import androidx.annotation.ColorRes

import com.rnvgnqca.chj.R

/** The reader's backgrounds, in the order of the setting dialog's grid. */
enum class PageStyle(
    @ColorRes val backColor: Int,
    @ColorRes val menuFontColor: Int,
    @ColorRes val selFontColor: Int
) {
    BG_1(R.color.read_bg_1, R.color.read_menu_font_1, R.color.read_sel_font_1),
    BG_2(R.color.read_bg_2, R.color.read_menu_font_2, R.color.read_sel_font_2),
    BG_3(R.color.read_bg_3, R.color.read_menu_font_3, R.color.read_sel_font_3),
    BG_4(R.color.read_bg_4, R.color.read_menu_font_4, R.color.read_sel_font_4),
    BG_5(R.color.read_bg_5, R.color.read_menu_font_5, R.color.read_sel_font_5),
    NIGHT(R.color.read_bg_night, R.color.read_menu_font_night, R.color.read_sel_font_night);

    val menuColor get() = backColor
    val tipFontColor get() = menuFontColor
}

/** How a page turns; the ordinal is stored. */
enum class PageMode { SIMULATION, COVER, SLIDE, NONE, SCROLL }

/** One page of a chapter: its lines, the first ones the title's. */
class TxtPage(var position: Int, val title: String, val titleLines: Int, val lines: List<String>)
