/*
 * Describes the ClosePosition GraphQL mutation for the Apollo client. The constructor holds the
 * position id and an optional amount, and serializeVariables writes them as the request's
 * variables; document, id and name give the operation text, its fixed id and its name. The
 * response comes back through adapter(), which wraps DataAdapter. DataAdapter reads
 * close_margin_position with the position adapter of the update mutation and wraps the result in
 * Data. equals and hashCode take both variables, so two mutations with the same id and amount are
 * equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes a margin position, all of it or, with amount present, that part of it. The response
 * names the position closed; it has the shape of update_open_margin_position's.
 */
public final class ClosePositionMutation implements fp2 {
    public final String margin_position_id;
    /**
     * amount is written only when it is Option.Present (see serializeVariables); any other Option
     * leaves the variable out of the request, and $amount goes unset.
     */
    public final Option amount;

    public ClosePositionMutation(String margin_position_id, Option amount) {
        Intrinsics.checkNotNullParameter(margin_position_id, "margin_position_id");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.margin_position_id = margin_position_id;
        this.amount = amount;
    }

    public final String getMarginPositionId() {
        return this.margin_position_id;
    }

    public final Option getAmount() {
        return this.amount;
    }

    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final UpdateOpenPositionMutation.UpdateOpenMarginPosition close_margin_position;

        public Data(UpdateOpenPositionMutation.UpdateOpenMarginPosition close_margin_position) {
            Intrinsics.checkNotNullParameter(close_margin_position, "close_margin_position");
            this.close_margin_position = close_margin_position;
        }

        public final UpdateOpenPositionMutation.UpdateOpenMarginPosition getCloseMarginPosition() {
            return this.close_margin_position;
        }

        @Override
        public boolean equals(Object object) {
            // Two Data values are equal exactly when their positions are equal; hashCode below
            // uses the same single field, so the two agree.
            return this == object || (object instanceof Data && Intrinsics.areEqual(this.close_margin_position, ((Data) object).close_margin_position));
        }

        @Override
        public int hashCode() {
            return this.close_margin_position.hashCode();
        }

        @Override
        public String toString() {
            return "Data(close_margin_position=" + this.close_margin_position + ")";
        }
    }

    /** Reads { close_margin_position { margin_position_id } }. */
    public static final class DataAdapter implements ValueAdapter {
        public static final DataAdapter INSTANCE = new DataAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("close_margin_position");

        @Override
        public Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            UpdateOpenPositionMutation.UpdateOpenMarginPosition position = null;
            // selectName gives 0 while the next name is close_margin_position, and anything else
            // ends the loop. If the field appears twice, the later object replaces the earlier
            // one.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                position = (UpdateOpenPositionMutation.UpdateOpenMarginPosition) Adapters.obj(UpdateOpenPositionDataAdapter.UpdateOpenMarginPositionAdapter.INSTANCE, false).read(reader, customScalarAdapters);
            }
            // A response with no close_margin_position stops here with a null error instead of
            // building a Data that holds null.
            Intrinsics.checkNotNull(position);
            return new Data(position);
        }

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            writer.name("close_margin_position");
            Adapters.obj(UpdateOpenPositionDataAdapter.UpdateOpenMarginPositionAdapter.INSTANCE, false).write(writer, customScalarAdapters, ((Data) value).getCloseMarginPosition());
        }
    }

    @Override
    public Adapter adapter() {
        // The mask 1 makes obj use its own default for the second argument, so the false passed
        // here is not the value that takes effect.
        return Adapters.obj$default(DataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return "mutation ClosePosition($margin_position_id: String!, $amount: Float) { close_margin_position(margin_position_id: $margin_position_id, amount: $amount) { margin_position_id } }";
    }

    @Override
    public String id() {
        return "f7fe0585f3f749b5edc78db86903bb29616179ae70b8a3344630666c43a417a9";
    }

    @Override
    public String name() {
        return "ClosePosition";
    }

    @Override
    public void serializeVariables(d12 jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        jsonWriter.name("margin_position_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, this.margin_position_id);
        // A Present holding null still writes the name, and the nullable double adapter then
        // writes JSON null. This fits the nullable Float type of $amount in the document.
        if (this.amount instanceof Option.Present) {
            jsonWriter.name("amount");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(jsonWriter, customScalarAdapters, (Option.Present) this.amount);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ClosePositionMutation)) {
            return false;
        }
        ClosePositionMutation other = (ClosePositionMutation) object;
        return Intrinsics.areEqual(this.margin_position_id, other.margin_position_id) && Intrinsics.areEqual(this.amount, other.amount);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes in the usual 31-times form; neither field can be null,
        // since the constructor checks both.
        return this.margin_position_id.hashCode() * 31 + this.amount.hashCode();
    }
}
