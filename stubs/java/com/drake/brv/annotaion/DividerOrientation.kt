// Stand-in for drake BRV (not served): which gaps a DefaultDecoration draws. HORIZONTAL lines
// separate rows, VERTICAL lines separate columns, GRID does both.
package com.drake.brv.annotaion

enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
