package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The tooltip of an instrument's meta data; its category names the instrument's sub type. */
@Serializable
data class InstrumentSubTypeInfo(val category: String? = null) {
    /** The plugin-generated serializer under the name OuinexInstrumentMeta's serializer reads. */
    object Serializer : KSerializer<InstrumentSubTypeInfo> by serializer()
}
