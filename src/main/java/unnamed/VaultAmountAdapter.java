/*
 * Writes a CreateVaultDepositMutation as GraphQL input JSON for Apollo, the amount as a double
 * followed by vaultId as a string. Reading is refused, since the type only appears as input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultAmountAdapter implements ValueAdapter {
	public static final VaultAmountAdapter INSTANCE = new VaultAmountAdapter();

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// Casts to the typed overload below; a value of any other type throws ClassCastException.
		write(writer, customScalarAdapters, (CreateVaultDepositMutation) value);
	}

	@Override
	public CreateVaultDepositMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		Intrinsics.checkNotNullParameter(reader, "reader");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		// Always throws once the null checks pass, so this adapter never parses a response.
		throw new IllegalStateException("Input type used in output position");
	}

	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateVaultDepositMutation createVaultDepositMutation) {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		Intrinsics.checkNotNullParameter(createVaultDepositMutation, "value");
		// Only names and values are written here; this method neither opens nor closes the
		// surrounding JSON object.
		writer.name("amount");
		Adapters.DoubleAdapter.write(writer, customScalarAdapters, createVaultDepositMutation.getAmount());
		writer.name("vaultId");
		Adapters.StringAdapter.write(writer, customScalarAdapters, createVaultDepositMutation.getVaultId());
	}
}
