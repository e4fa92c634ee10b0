package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.CollectionSerializer;

/**
 * kotlinx.serialization's collection serializer, with its builder steps under the names the
 * project's serializers give them.
 */
public abstract class BaseSerializer extends CollectionSerializer {
    public BaseSerializer(KSerializer element) {
        super(element);
    }

    public abstract Object createBuilder();

    public abstract void ensureCapacity(Object builder, int size);

    public abstract void insertAt(Object builder, int index, Object element);

    public abstract Object toArrayList(Object collection);

    public abstract Object toList(Object builder);

    @Override
    protected Object builder() {
        return createBuilder();
    }

    @Override
    protected void checkCapacity(Object builder, int size) {
        ensureCapacity(builder, size);
    }

    @Override
    protected void insert(Object builder, int index, Object element) {
        insertAt(builder, index, element);
    }

    @Override
    protected Object toBuilder(Object collection) {
        return toArrayList(collection);
    }

    @Override
    protected Object toResult(Object builder) {
        return toList(builder);
    }
}
