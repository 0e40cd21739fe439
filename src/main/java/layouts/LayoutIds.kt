package layouts

/** The body of a compiled `addType<M> { layout }` lambda: its receiver must be set, it gives the layout. */
object LayoutIds {
    fun resolve(position: Number, receiver: Any?, paramName: String, layout: Int): Any? {
        requireNotNull(receiver) { "Parameter specified as non-null is null: $paramName" }
        return layout
    }
}
