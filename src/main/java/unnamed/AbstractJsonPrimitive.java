/*
 * Abstract serializable base whose printed form is the string supplied by the abstract a(). Its
 * companion's serializer() returns the static field a of u02, which is also the class named in the
 * @Serializable annotation.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

@Serializable(with = u02.class)
public abstract class AbstractJsonPrimitive extends mz1 {
    public static final AbstractJsonPrimitive.a Companion = new AbstractJsonPrimitive.a(null);

    public abstract String a();

    public static final class a {
        public a() {
        }

        public a(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return u02.a;
        }
    }

    public AbstractJsonPrimitive() {
        super(null);
    }

    public AbstractJsonPrimitive(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String toString() {
        // toString delegates to a(), so each subclass's printed form is whatever string it
        // supplies there.
        return a();
    }
}
