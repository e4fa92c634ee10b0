/*
 * Converts a fiat deposit property record into a PropertyValue holding its name and value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModelMappingKt {
    public static final PropertyValue toModel(PaymentsRoutesQuery.Fiat_deposit_property record) {
        Intrinsics.checkNotNullParameter(record, "<this>");
        return new PropertyValue(record.getName(), record.getValue());
    }
}
