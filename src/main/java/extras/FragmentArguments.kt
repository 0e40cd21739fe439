package extras

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Sets the arguments of this fragment and gives it back. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = apply { arguments = bundleOf(*params) }
