// Stand-in for XPopup (not served): how a popup may be dismissed.
package com.lxj.xpopup.core

class PopupInfo {
    @JvmField var isDismissOnBackPressed: Boolean? = true
    @JvmField var isDismissOnTouchOutside: Boolean? = true
    @JvmField var autoDismiss: Boolean? = true
}
