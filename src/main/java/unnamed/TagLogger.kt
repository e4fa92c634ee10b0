package unnamed

import co.touchlab.kermit.Logger

/**
 * A Kermit logger for one tag, under the names the exchange client calls it by: log is info,
 * error is error.
 */
class TagLogger private constructor(private val logger: Logger) {
    fun log(message: String) = logger.i(message)

    fun error(message: String) = logger.e(message)

    companion object {
        fun withTag(tag: String): TagLogger = TagLogger(Logger.withTag(tag))

        fun forTag(tag: String): TagLogger = withTag(tag)
    }
}
