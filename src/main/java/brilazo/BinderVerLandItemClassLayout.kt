package brilazo

import com.rnvgnqca.chj.R
import functionbase.FunctionBase
import functions.BinaryFunction
import layouts.LayoutIds

class BinderVerLandItemClassLayout : FunctionBase(2), BinaryFunction {
    override fun invoke(
        receiver: Any?,
        value: Any?
    ): Any? {
        // A value that is not a Number throws ClassCastException, and null throws
        // NullPointerException.
        return LayoutIds.resolve(value as Number, receiver, "\$this\$null", R.layout.binder_ver_land_item)
    }
}
