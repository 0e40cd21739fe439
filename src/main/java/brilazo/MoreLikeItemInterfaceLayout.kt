/*
 * Forwards the receiver and the numeric second argument, plus the more_like_item layout id and a
 * fixed label, to LayoutIds.resolve.
 */
package brilazo

import com.rnvgnqca.chj.R
import kotlin.jvm.internal.Lambda
import layouts.LayoutIds

class MoreLikeItemInterfaceLayout : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(
        receiver: Any?,
        value: Any?
    ): Any? {
        return LayoutIds.resolve(value as Number, receiver, "\$this\$null", R.layout.more_like_item)
    }
}
