/*
 * Data-binding adapter that loads a URL into an ImageView with Glide; a placeholder of 0 means
 * none, and circle crops the image round.
 */
package image

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

object ImageBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder", "circle"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, placeholder: Int, circle: Boolean) {
        var request = Glide.with(view).load(url)
        // The placeholder also shows when loading fails.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        if (circle) {
            request = request.circleCrop()
        }
        request.into(view)
    }
}
