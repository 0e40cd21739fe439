package functions

/** A compiled lambda of one parameter. */
interface ValueCallback : (Any?) -> Any?
