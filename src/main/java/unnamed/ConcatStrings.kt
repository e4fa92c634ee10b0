package unnamed

/** The phone number without its country prefix: Kotlin's removePrefix under the name its callers use. */
fun String.concatStrings(prefix: String): String = removePrefix(prefix)
