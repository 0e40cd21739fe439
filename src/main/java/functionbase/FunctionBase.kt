package functionbase

/** The base of a compiled lambda class: the number of its parameters. */
open class FunctionBase(val arity: Int)
