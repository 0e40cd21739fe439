package functions

/** A compiled lambda of two parameters. */
interface BinaryFunction : (Any?, Any?) -> Any?
