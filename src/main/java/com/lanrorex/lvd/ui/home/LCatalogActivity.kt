package com.lanrorex.lvd.ui.home

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The catalogue of a book; the novel area fills it. */
class LCatalogActivity : AppCompatActivity() {
    val link by lazy { intent.getStringExtra("link").orEmpty() }

    companion object {
        fun open(fragment: Fragment, link: String) =
            fragment.startActivity(Intent(fragment.requireContext(), LCatalogActivity::class.java).putExtra("link", link))

        fun open(activity: Activity, link: String) =
            activity.startActivity(Intent(activity, LCatalogActivity::class.java).putExtra("link", link))
    }
}
