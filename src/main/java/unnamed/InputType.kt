/*
 * Builds the EstimateVaultInterest GraphQL query for the Apollo runtime and reads its answer.
 * serializeVariables writes the three constructor values under the document's variable names.
 * adapter() supplies the object adapter that turns the response's estimate_vault_interest field
 * into Data and back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** The interest a deposit of [amount] into vault [id] would earn over [duration] days. */
data class InputType(val amount: Double, val id: String, val duration: Int) : j24<InputType.Data> {

    /**
     * Null when the response gives null for the field or leaves it out.
     */
    data class Data(val estimatedInterest: Double?) : Query.Data

    override fun id(): String = "EstimateVaultInterest"

    override fun name(): String = "EstimateVaultInterest"

    override fun document(): String =
        "query EstimateVaultInterest(\$amount: Float!, \$vaultId: String!, \$duration: Int!) { estimate_vault_interest(amount: \$amount, vault_id: \$vaultId, duration: \$duration) }"

    /**
     * Each name written here must match a $variable of document(). The property id goes out as
     * vaultId, so renaming only one side breaks the query.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, amount)
        writer.name("vaultId")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("duration")
        IntAdapter.toJson(writer, customScalarAdapters, duration)
    }

    /**
     * obj() wraps DataAdapter so that its field is read and written inside a JSON object.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var interest: Double? = null
            // selectName gives 0 only for estimate_vault_interest, and any other result ends the
            // loop. A response without the field therefore yields Data(null).
            while (reader.selectName(listOf("estimate_vault_interest")) == 0) {
                interest = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            }
            return Data(interest)
        }

        // Writes the same field name fromJson looks for, so fromJson can read back what this
        // writes.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("estimate_vault_interest")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.estimatedInterest)
        }
    }
}
