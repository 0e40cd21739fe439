/*
 * Observable holder for the cast position. Each setter stores its value and calls notifyChange, so
 * bound views refresh on any single field change.
 */
package com.welvivio.video.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/** The cast position in seconds and its label. */
class TimePosBean : BaseObservable() {
    @get:Bindable
    var curTime = 0
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    var timePos = ""
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    var duration = 0
        set(value) {
            field = value
            notifyChange()
        }
}
