package storage

import coroutinecore.Marker

object OwnerSentinel {
    /**
     * Refers back to this object; StorageHolder.instance reads its value from here.
     */
    val instance = OwnerSentinel
    val noOwner: Marker = Marker("NO_OWNER")
}
