package unnamed

/** A callback that takes no arguments. */
typealias Action = () -> Unit
