package unnamed

import kotlinx.serialization.Serializable

/** An instrument's metadata JSON as OuinexMappers decodes it; the swap rates read its asset class's name. */
@Serializable
data class InstrumentMetadata(val assetClass: InstrumentAssetClass? = null)

@Serializable
data class InstrumentAssetClass(val name: String? = null)
