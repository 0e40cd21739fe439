package functions

/** A compiled lambda without parameters. */
interface NoArgCallback : () -> Any?
