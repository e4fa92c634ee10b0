/*
 * Converts the ouix_index GraphQL object between JSON and the generated OuixIndex model, and
 * delegates the nested bonus field to BonusTierAdapter. read collects fields in any order into
 * nullable locals and builds the model only after the loop ends. write emits the fields in a fixed
 * order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps OuixIndexQuery.OuixIndex (ouix_index) to and from a JSON object with five numeric and nested fields.
 */
public final class ScoresJsonAdapter implements ValueAdapter {
    public static final ScoresJsonAdapter INSTANCE = new ScoresJsonAdapter();
    /**
     * Positions in this list are the indices that read branches on: index 0, volume_score 1,
     * user_score 2, token_score 3 and current_ouix_bonus 4. Reordering it would route values into
     * the wrong fields.
     */
    public static final List FIELD_NAMES = Lists.of(new String[]{"index", "volume_score", "user_score", "token_score", "current_ouix_bonus"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridges the untyped interface method to the typed overload. The cast fails for any other
        // value type.
        write(writer, customScalarAdapters, (OuixIndexQuery.OuixIndex) value);
    }

    @Override
    public OuixIndexQuery.OuixIndex read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Double indexValue = null;
        Double volumeScore = null;
        Double userScore = null;
        Double tokenScore = null;
        OuixBonusesQuery.Ouix_bonuse bonus = null;

        while (true) {
            // The loop keeps going while selectName returns 0 to 4, and any other result ends it.
            // A field that appears twice keeps its last value.
            int i = reader.selectName(FIELD_NAMES);
            if (i == 0) {
                indexValue = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (i == 1) {
                volumeScore = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (i == 2) {
                userScore = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (i == 3) {
                tokenScore = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            } else if (i == 4) {
                // The bonus is read as a nested JSON object through BonusTierAdapter wrapped by
                // Adapters.obj.
                bonus = (OuixBonusesQuery.Ouix_bonuse) Adapters.obj$default(BonusTierAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
            } else {
                // Each of the five fields is required. If one never appeared or was JSON null,
                // these checks throw instead of building a partial model.
                Intrinsics.checkNotNull(indexValue);
                double index = indexValue.doubleValue();
                Intrinsics.checkNotNull(volumeScore);
                double volumeScore1 = volumeScore.doubleValue();
                Intrinsics.checkNotNull(userScore);
                double userScore1 = userScore.doubleValue();
                Intrinsics.checkNotNull(tokenScore);
                double tokenScore1 = tokenScore.doubleValue();
                Intrinsics.checkNotNull(bonus);
                return new OuixIndexQuery.OuixIndex(index, volumeScore1, userScore1, tokenScore1, bonus);
            }
        }
    }

    /**
     * The names written here match FIELD_NAMES exactly, so read can consume what write produces.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OuixIndexQuery.OuixIndex value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("index");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getIndex());
        writer.name("volume_score");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getVolumeScore());
        writer.name("user_score");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getUserScore());
        writer.name("token_score");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTokenScore());
        writer.name("current_ouix_bonus");
        Adapters.obj$default(BonusTierAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getCurrentBonus());
    }
}
