package unnamed

import kotlinx.serialization.Serializable

/** The tooltip of an instrument's meta data; its category names the instrument's sub type. */
@Serializable
data class InstrumentSubTypeInfo(val category: String? = null)
