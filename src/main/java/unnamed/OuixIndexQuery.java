/*
 * Describes the GraphQL query for the user's platform-token index. It supplies the fixed query
 * text, name and id, sends no variables, and reads the response through OuixIndexAdapter into
 * Data. Data wraps one OuixIndex holding the index, three scores and the current bonus tier. Data
 * and OuixIndex compare, hash and print by value, so two equal responses give equal objects.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * The user's OUIX index: the index, its three scores and the bonus it currently earns. A query with
 * no variables, so every instance is equal to every other.
 */
public final class OuixIndexQuery implements j24 {

    /**
     * Shared holder of the query text, which document() reads on each call.
     */
    public static final QueryDocument companion = new QueryDocument();

    public OuixIndexQuery() {
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        // Only the arguments are checked. Nothing is written because the query takes no variables.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // The response root is read as one object by OuixIndexAdapter.
        return Adapters.obj$default(OuixIndexAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // Returns the same text on every call, since the companion builds it from one literal.
        return OuixIndexQuery.companion.text();
    }

    @Override
    public boolean equals(Object other) {
        // True whenever other is exactly this class, since the query holds no state. Null or any
        // other type gives false.
        return other != null && other.getClass() == OuixIndexQuery.class;
    }

    @Override
    public int hashCode() {
        // Hashes the class alone, so all equal instances share one hash, as equals needs.
        return Reflection.getOrCreateKotlinClass(OuixIndexQuery.class).hashCode();
    }

    @Override
    public String id() {
        // Constant for every instance, like name(), because the query text never changes.
        return "d4184383d33d4bf454568195c3c4de89011dfe61a1d9edeb9d1717e8e4dbe743";
    }

    @Override
    public String name() {
        return "OuixIndex";
    }

    public static final class QueryDocument {
        public QueryDocument() {
        }

        public final String text() {
            // current_ouix_bonus has the fields of an ouix_bonuses entry (OuixBonusesQuery.Ouix_bonuse).
            return "query OuixIndex { ouix_index { index volume_score user_score token_score current_ouix_bonus { ouix_bonus_id min_ouix_idx fee_discount_percent created_at_iso updated_at_iso fee_range { base_trading_fee lowest_trading_fee } } } }";
        }
    }

    /** Response root holding ouix_index. */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final OuixIndex ouixIndex;

        public Data(OuixIndex ouix_index) {
            // A null ouix_index is rejected at once with an exception naming the parameter.
            Intrinsics.checkNotNullParameter(ouix_index, "ouix_index");
            this.ouixIndex = ouix_index;
        }

        public final OuixIndex getOuixIndex() {
            return this.ouixIndex;
        }

        @Override
        public boolean equals(Object other) {
            // Compares only the wrapped index, the one field Data holds.
            return this == other || (other instanceof Data && this.ouixIndex.equals(((Data) other).ouixIndex));
        }

        @Override
        public int hashCode() {
            return this.ouixIndex.hashCode();
        }

        @Override
        public String toString() {
            return "Data(ouix_index=" + this.ouixIndex + ")";
        }
    }

    /** The index, its volume, user and token scores, and the bonus tier reached. */
    public static final class OuixIndex {
        public final double index;
        public final double volumeScore;
        public final double userScore;
        public final double tokenScore;
        public final OuixBonusesQuery.Ouix_bonuse currentBonus;

        public OuixIndex(double index, double volume_score, double user_score, double token_score, OuixBonusesQuery.Ouix_bonuse current_ouix_bonus) {
            // Only the bonus needs a null check, because the four scores are primitives.
            Intrinsics.checkNotNullParameter(current_ouix_bonus, "current_ouix_bonus");
            this.index = index;
            this.volumeScore = volume_score;
            this.userScore = user_score;
            this.tokenScore = token_score;
            this.currentBonus = current_ouix_bonus;
        }

        public final double getIndex() {
            return this.index;
        }

        public final double getVolumeScore() {
            return this.volumeScore;
        }

        public final double getUserScore() {
            return this.userScore;
        }

        public final double getTokenScore() {
            return this.tokenScore;
        }

        public final OuixBonusesQuery.Ouix_bonuse getCurrentBonus() {
            return this.currentBonus;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OuixIndex)) {
                return false;
            }
            OuixIndex o = (OuixIndex) other;
            // Double.compare makes NaN equal NaN and keeps 0.0 apart from -0.0, unlike ==. This
            // keeps equals in step with Double.hashCode below.
            return Double.compare(this.index, o.index) == 0 && Double.compare(this.volumeScore, o.volumeScore) == 0
                    && Double.compare(this.userScore, o.userScore) == 0 && Double.compare(this.tokenScore, o.tokenScore) == 0
                    && this.currentBonus.equals(o.currentBonus);
        }

        @Override
        public int hashCode() {
            // Combines the five field hashes as ((((h1*31+h2)*31+h3)*31+h4)*31+h5), in the order
            // equals compares them; int overflow wraps silently.
            return (((Double.hashCode(this.index) * 31 + Double.hashCode(this.volumeScore)) * 31 + Double.hashCode(this.userScore)) * 31
                    + Double.hashCode(this.tokenScore)) * 31 + this.currentBonus.hashCode();
        }

        @Override
        public String toString() {
            // Prints the GraphQL field names, not the Java ones.
            return "Ouix_index(index=" + this.index + ", volume_score=" + this.volumeScore + ", user_score=" + this.userScore + ", token_score=" + this.tokenScore + ", current_ouix_bonus=" + this.currentBonus + ")";
        }
    }
}
