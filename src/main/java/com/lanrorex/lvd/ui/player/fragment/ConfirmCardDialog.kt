/*
 * Wraps an AlertDialog built once at construction; show() displays it, and the two lambdas run
 * from its positive and negative buttons.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A card with an icon, a title, a message and two buttons. */
class ConfirmCardDialog(
    context: Context,
    title: String,
    message: String,
    primaryBtnText: String,
    onPrimaryClick: () -> Unit,
    secondaryBtnText: String,
    onSecondaryClick: () -> Unit,
    iconResId: Int,
) {
    private val dialog = AlertDialog.Builder(context)
        .setIcon(iconResId)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(primaryBtnText) { _, _ -> onPrimaryClick() }
        .setNegativeButton(secondaryBtnText) { _, _ -> onSecondaryClick() }
        .create()

    /**
     * Returns what AlertDialog.show() returns; repeated calls reuse the one dialog.
     */
    fun show() = dialog.show()
}
