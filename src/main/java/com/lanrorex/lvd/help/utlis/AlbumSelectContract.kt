/*
 * Lets a caller pick one picture through the activity result API and get back the result code and
 * the chosen URI.
 */
package com.lanrorex.lvd.help.utlis

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class AlbumResult(val code: Int, val uri: Uri?)

/** Picks one picture from the gallery. */
class AlbumSelectContract : ActivityResultContract<Unit?, AlbumResult>() {
    override fun createIntent(context: Context, input: Unit?): Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    /**
     * The URI is null when no intent comes back, and code is the raw result code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AlbumResult = AlbumResult(resultCode, intent?.data)
}
