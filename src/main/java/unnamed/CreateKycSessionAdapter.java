/*
 * Converts the create-KYC-session mutation's response data for Apollo, mapping one string field
 * named create_kyc_session to and from CreateKycSessionData. FIELD_NAMES holds the single name
 * that read() matches against.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateKycSessionAdapter implements ValueAdapter {
	public static final CreateKycSessionAdapter INSTANCE = new CreateKycSessionAdapter();

	public static final List FIELD_NAMES = ListUtils.listOf("create_kyc_session");

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// Casts to the typed overload below; a value of any other type throws ClassCastException.
		write(writer, customScalarAdapters, (CreateKycSessionMutation.CreateKycSessionData) value);
	}

	@Override
	public CreateKycSessionMutation.CreateKycSessionData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		Intrinsics.checkNotNullParameter(reader, "reader");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		String s = null;
		// selectName gives 0 only while the next name is create_kyc_session, and any other result
		// ends the loop; a repeated field overwrites s, so the last value wins.
		while (reader.selectName(FIELD_NAMES) == 0) {
			s = Adapters.StringAdapter.read(reader, customScalarAdapters);
		}
		// If the field never appeared, s is still null and this check throws instead of building
		// the data.
		Intrinsics.checkNotNull(s);
		return new CreateKycSessionMutation.CreateKycSessionData(s);
	}

	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateKycSessionMutation.CreateKycSessionData createKycSessionData) {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		Intrinsics.checkNotNullParameter(createKycSessionData, "value");
		writer.name("create_kyc_session");
		Adapters.StringAdapter.write(writer, customScalarAdapters, createKycSessionData.getCreateKycSession());
	}
}
