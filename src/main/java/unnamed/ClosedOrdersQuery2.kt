/*
 * Describes the ClosedMarginOrders query. Its five variables are all Option values, and
 * serializeVariables copies them into an OpenOrdersQuery2 so that OrdersFilterAdapter writes them;
 * the two queries therefore share one variable encoding. The response adapter reads
 * closed_margin_orders as a list of order objects through MarginOrderAdapter. adapter() wraps that
 * adapter with obj, and id() returns the operation name itself.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.veldefen.ouinex.model.service3.type.MarginOrderStatus
import com.veldefen.ouinex.model.service3.type.MarginPositionSide

/**
 * The margin server's closed orders. Same variables as the open margin orders query
 * (OpenOrdersQuery2) and the same order fields, read through MarginOrderAdapter.
 */
data class ClosedOrdersQuery2(
    val instrumentId: Option<String>,
    val status: Option<MarginOrderStatus>,
    val side: Option<MarginPositionSide>,
    val pager: Option<PagerInput>,
    val dateRange: Option<DateRangeInput>,
) : j24<ClosedOrdersQuery2.Data> {

    data class Data(val closedMarginOrders: List<OpenOrdersQuery2.OpenMarginOrder>) : Query.Data

    /**
     * The id is the same text as the name, unlike the long fixed id that ClosePositionMutation
     * returns.
     */
    override fun id(): String = "ClosedMarginOrders"

    override fun name(): String = "ClosedMarginOrders"

    override fun document(): String =
        "query ClosedMarginOrders(\$instrument_id: String, \$status: MarginOrderStatus, \$side: MarginPositionSide, \$pager: PagerInput, \$dateRange: DateRangeInput) { closed_margin_orders(instrument_id: \$instrument_id, status: \$status, side: \$side, pager: \$pager, dateRange: \$dateRange) { margin_order_id margin_position_id instrument_id side type status time_in_force leverage quantity executed_quantity fee_amount price limit_price message stop_loss take_profit ask bid cross_quote_price created_at_iso updated_at_iso expires_at_iso } }"

    // The variables are those of the open margin orders query, written by its adapter.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        OrdersFilterAdapter.INSTANCE.writeValue(
            writer, customScalarAdapters, OpenOrdersQuery2(instrumentId, status, side, pager, dateRange),
        )

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    private object DataAdapter : Adapter<Data> {
        // Built once for the object's lifetime and used by both fromJson and toJson. The cast lets
        // MarginOrderAdapter serve as a typed order adapter before it is wrapped as an object and
        // then as a list.
        private val orders = (MarginOrderAdapter.INSTANCE as Adapter<OpenOrdersQuery2.OpenMarginOrder>).obj().list()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var list: List<OpenOrdersQuery2.OpenMarginOrder>? = null
            // Reads while the next name is closed_margin_orders; a repeated field replaces the
            // earlier list. Any other name, or the end of the object, stops the loop.
            while (reader.selectName(listOf("closed_margin_orders")) == 0) {
                list = orders.fromJson(reader, customScalarAdapters)
            }
            // A response with no closed_margin_orders throws a NullPointerException here.
            return Data(list!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("closed_margin_orders")
            orders.toJson(writer, customScalarAdapters, value.closedMarginOrders)
        }
    }
}
