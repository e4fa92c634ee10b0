/*
 * Represents an HTTP method as a value built around its name, with seven shared constants and a
 * list of all of them. Two instances are equal when their names match, case included. toString
 * returns the name, so new HttpMethod2("GET") equals GET and prints GET. The Companion forwards to
 * the static getters for some of the constants.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HttpMethod2 {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final HttpMethod2 GET = new HttpMethod2("GET");
    public static final HttpMethod2 POST = new HttpMethod2("POST");
    public static final HttpMethod2 PUT = new HttpMethod2("PUT");
    public static final HttpMethod2 PATCH = new HttpMethod2("PATCH");
    public static final HttpMethod2 DELETE = new HttpMethod2("DELETE");
    public static final HttpMethod2 HEAD = new HttpMethod2("HEAD");
    public static final HttpMethod2 OPTIONS = new HttpMethod2("OPTIONS");
    /**
     * Built after the seven constants above. Moving it earlier would fill it with nulls during
     * static initialization.
     */
    public static final List ALL = Lists.listOf(new HttpMethod2[]{GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS});
    public final String value;

    public static final class Companion {
        public Companion() {
        }

        public final List getAll() {
            return HttpMethod2.getAll();
        }

        public final HttpMethod2 getGet() {
            return HttpMethod2.getGet();
        }

        public final HttpMethod2 getHead() {
            return HttpMethod2.getHead();
        }

        public final HttpMethod2 getOptions() {
            return HttpMethod2.getOptions();
        }

        public final HttpMethod2 getPost() {
            return HttpMethod2.getPost();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public HttpMethod2(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public static final List getAll() {
        return ALL;
    }

    public static final HttpMethod2 getGet() {
        return GET;
    }

    public static final HttpMethod2 getHead() {
        return HEAD;
    }

    public static final HttpMethod2 getOptions() {
        return OPTIONS;
    }

    public static final HttpMethod2 getPost() {
        return POST;
    }

    /**
     * Compares only the name string, so any instance built with the same name can stand in for the
     * constant.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HttpMethod2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((HttpMethod2) o).value)) {
            return false;
        }
        return true;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Consistent with equals: equal names give equal hashes.
     */
    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return this.value;
    }
}
