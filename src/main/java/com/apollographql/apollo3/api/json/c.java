package com.apollographql.apollo3.api.json;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's MapJsonReader; in no
 * published jar. n is its Companion, whose a is buffer: reads the whole value at the reader into
 * memory so that it can be read again.
 */
public final class c {
    public static final Companion n = new Companion();

    private c() {
    }

    public static final class Companion {
        public JsonReader a(JsonReader reader) {
            return MapJsonReader.Companion.buffer(reader);
        }
    }
}
