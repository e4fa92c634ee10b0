/*
 * Wraps a serial descriptor so that it reports itself as nullable and adds "?" to its serial name.
 * All structural queries (kind, elements, names, annotations) pass straight to the wrapped
 * descriptor. Equality and hashing depend only on the wrapped descriptor, so two wrappers of equal
 * descriptors are equal.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NullableDescriptor implements SerialDescriptor, NullableMarker {

	public final SerialDescriptor original;

	public final String serialName;

	public final Set names;

	public NullableDescriptor(SerialDescriptor original) {
		this.original = original;
		// For example, a wrapped name "Int" becomes "Int?", which keeps this descriptor's name
		// different from the original's.
		this.serialName = original.getSerialName() + "?";
		// Element names are computed once here from the original, and every later getNames call
		// returns this same set.
		this.names = DescriptorUtils.namesOf(original);
	}

	public final SerialDescriptor getOriginal() {
		return original;
	}

	@Override
	public String getSerialName() {
		return serialName;
	}

	@Override
	public Set getNames() {
		return names;
	}

	@Override
	public SerialKind getKind() {
		return original.getKind();
	}

	@Override
	public int getElementsCount() {
		return original.getElementsCount();
	}

	@Override
	public boolean isNullable() {
		// Always true, even when the original is not nullable, and this is the one property that
		// differs from the original.
		return true;
	}

	@Override
	public boolean isInline() {
		return original.isInline();
	}

	@Override
	public String getElementName(int index) {
		return original.getElementName(index);
	}

	@Override
	public int getElementIndex(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		return original.getElementIndex(name);
	}

	@Override
	public boolean isElementOptional(int index) {
		return original.isElementOptional(index);
	}

	@Override
	public SerialDescriptor getElementDescriptor(int index) {
		return original.getElementDescriptor(index);
	}

	@Override
	public List getElementAnnotations(int index) {
		return original.getElementAnnotations(index);
	}

	@Override
	public List getAnnotations() {
		return original.getAnnotations();
	}

	@Override
	public int hashCode() {
		// Multiplying by 31 makes the wrapper hash differently from the original it wraps, while
		// still agreeing with equals.
		return original.hashCode() * 31;
	}

	@Override
	public String toString() {
		return new StringBuilder().append(original).append("?").toString();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NullableDescriptor)) {
			return false;
		}
		// Only another NullableDescriptor can be equal, so a wrapper never equals its own
		// original.
		return Intrinsics.areEqual(original, ((NullableDescriptor) other).original);
	}
}
