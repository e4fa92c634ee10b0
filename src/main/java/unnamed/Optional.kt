package unnamed

/** Apollo's Optional factories under the name the exchange services use; they hand on to [Option]. */
object Optional {
    fun <T> present(value: T): Option<T> = Option.present(value)

    fun <T> absent(): Option<T> = Option.absent()

    fun <T> presentIfNotNull(value: T?): Option<T> = Option.fromNullable<T>(value)
}
