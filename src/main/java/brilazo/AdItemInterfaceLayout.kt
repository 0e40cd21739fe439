package brilazo

import com.rnvgnqca.chj.R
import functionbase.FunctionBase
import functions.BinaryFunction
import layouts.LayoutIds

class AdItemInterfaceLayout : FunctionBase(2), BinaryFunction {
    override fun invoke(
        receiver: Any?,
        value: Any?
    ): Any? {
        // A non-Number value throws ClassCastException, and null throws NullPointerException.
        return LayoutIds.resolve(value as Number, receiver, "\$this\$null", R.layout.ad_item)
    }
}
