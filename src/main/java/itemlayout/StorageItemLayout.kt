package itemlayout

import com.rnvgnqca.chj.R

/** The row of a storage volume in the storage picker. */
class StorageItemLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.storage_item
}

class StorageInterfaceLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.storage_item
}
