/*
 * Describes a serializable class, built once from a ClassSerialDescriptorBuilder: element names,
 * descriptors, type parameters and optional flags are copied into arrays indexed by element
 * position, and a name-to-index map supports lookup by name. Equality compares the serial name,
 * the type parameter descriptors, the element count and each element's serial name and kind. The
 * hash is computed lazily on first use and then reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.CachedNames;
import kotlin.collections.IndexedValue;
import kotlin.Lazy;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlin.collections.ArraysKt;
import kotlin.TuplesKt;
import kotlinx.serialization.internal.Platform_commonKt;

public final class SerialDescriptorImpl implements SerialDescriptor, CachedNames {
   public final String name;
   public final SerialDescriptor[] elementDescriptors;
   /**
    * The element names again as a HashSet, returned by getSerialNames.
    */
   public final Set elementNames;
   public final String[] elementNamesArray;
   public final boolean[] elementOptional;
   public final List[] elementTypeParameters;
   /**
    * Name-to-position map built in the constructor and read by getElementIndex.
    */
   public final Map indexByName;
   public final SerialDescriptor[] typeParameterDescriptors;
   /**
    * Holds the hash, computed by computeHash the first time it is asked for.
    */
   public final Lazy hashLazy;
   public final SerialKind kind;
   /**
    * Comes from the constructor argument, not from the sizes of the builder lists; equals loops up
    * to this count over the element descriptors.
    */
   public final int elementsCount;
   public final List annotations;

   public SerialDescriptorImpl(String serialName, SerialKind kind, int elementsCount, List typeParameters, ClassSerialDescriptorBuilder builder) {
      super();
      Intrinsics.checkNotNullParameter(serialName, "serialName");
      Intrinsics.checkNotNullParameter(kind, "kind");
      Intrinsics.checkNotNullParameter(typeParameters, "typeParameters");
      Intrinsics.checkNotNullParameter(builder, "builder");
      this.name = serialName;
      this.kind = kind;
      this.elementsCount = elementsCount;
      this.annotations = builder.getAnnotations();
      this.elementNames = CollectionExtKt.toHashSet(builder.getElementNames());
      // These arrays all follow the builder's element order, so one index addresses one element's
      // name, descriptor, type parameters and optional flag.
      elementNamesArray = (String[]) builder.getElementNames().toArray(new String[0]);
      this.elementDescriptors = Platform_commonKt.compactArray(builder.getElementDescriptors());
      this.elementTypeParameters = (List[]) builder.getElementTypeParameters().toArray(new List[0]);
      this.elementOptional = CollectionExtKt.toBooleanArray(builder.getElementOptionality());
      // Example: names [id, title] become the map {id=0, title=1}; if a name appeared twice, toMap
      // keeps the later index.
      Iterable indexedNames = ArraysKt.withIndex(this.elementNamesArray);
      Collection destination = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(indexedNames, 10));
      Iterator iterator = indexedNames.iterator();

      // pairs each element name with its position
      Object item;
      while(iterator.hasNext()) {
         item = iterator.next();
         destination.add(TuplesKt.to(((IndexedValue)item).getValue(), ((IndexedValue)item).getIndex()));
      }

      this.indexByName = kotlin.collections.MapsKt.toMap(destination);
      // Type parameter descriptors are kept apart from the elements; they take part in equals and
      // in the hash.
      this.typeParameterDescriptors = Platform_commonKt.compactArray(typeParameters);
      SerialDescriptorImpl descriptor = this;
      // The lambda captures this, so the hash uses the fields set above; it runs at most once, on
      // the first getHashCode call.
      Lazy lazy = kotlin.LazyKt.lazy(() -> computeHash(descriptor));
      this.hashLazy = lazy;
   }

   public static final int computeHash(SerialDescriptorImpl descriptor) {
      return DescriptorHelpers.hashCodeImpl(descriptor, descriptor.typeParameterDescriptors);
   }

   @Override
   public boolean isNullable() {
      return SerialDescriptor.super.isNullable();
   }

   @Override
   public String getSerialName() {
      return this.name;
   }

   @Override
   public boolean isInline() {
      return SerialDescriptor.super.isInline();
   }


   @Override
   public int getElementsCount() {
      return this.elementsCount;
   }

   @Override
   public String getElementName(int index) {
      // Indexes the arrays directly; an index outside the element range throws
      // ArrayIndexOutOfBoundsException.
      return this.elementNamesArray[index];
   }

   @Override
   public List getElementTypeParameters(int index) {
      return this.elementTypeParameters[index];
   }

   @Override
   public SerialDescriptor getElementDescriptor(int index) {
      return this.elementDescriptors[index];
   }

   @Override
   public SerialKind getKind() {
      return this.kind;
   }

   @Override
   public List getAnnotations() {
      return this.annotations;
   }

   @Override
   public boolean isElementOptional(int index) {
      return this.elementOptional[index];
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SerialDescriptorImpl)) {
         return false;
      } else if (!Intrinsics.areEqual(getSerialName(), ((SerialDescriptor)other).getSerialName())) {
         return false;
      } else if (!Arrays.equals(typeParameterDescriptors, ((SerialDescriptorImpl)other).typeParameterDescriptors)) {
         return false;
      } else if (getElementsCount() != ((SerialDescriptor)other).getElementsCount()) {
         return false;
      } else {
         int count = getElementsCount();

          // Elements are compared only by their descriptors' serial names and kinds; element names
          // and optional flags are left out.
          for(int index = 0; index < count; ++index) {
            if (!Intrinsics.areEqual(getElementDescriptor(index).getSerialName(), ((SerialDescriptor)other).getElementDescriptor(index).getSerialName())) {
               return false;
            }

            if (!Intrinsics.areEqual(getElementDescriptor(index).getKind(), ((SerialDescriptor)other).getElementDescriptor(index).getKind())) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.getHashCode();
   }

   @Override
   public String toString() {
      return DescriptorHelpers.toStringImpl(this);
   }

   public final int getHashCode() {
      // Unboxes the lazily computed value.
      return ((Number) this.hashLazy.getValue()).intValue();
   }

   @Override
   public Set getSerialNames() {
      return this.elementNames;
   }

   @Override
   public int getElementIndex(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      Integer index = (Integer) indexByName.get(name);
      // Unknown names yield -3 rather than throwing.
      return index != null ? index : -3;
   }
}
