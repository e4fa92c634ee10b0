package com.apollographql.apollo3.api;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's CustomScalarAdapters; in no
 * published jar. It holds the real one and hands it on; g is CustomScalarAdapters.Empty.
 */
public final class f {
    public static final f g = new f(CustomScalarAdapters.Empty);

    public final CustomScalarAdapters a;

    public f(CustomScalarAdapters customScalarAdapters) {
        this.a = customScalarAdapters;
    }

    public static f of(CustomScalarAdapters customScalarAdapters) {
        return customScalarAdapters == CustomScalarAdapters.Empty ? g : new f(customScalarAdapters);
    }
}
