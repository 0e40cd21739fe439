// Stand-in for XPopup (not served): the builder that shows a custom popup.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(context: Context) {
        fun asCustom(popupView: BasePopupView): BasePopupView = popupView
    }
}
