/*
 * Holds Logging plugin settings: two lists, a format starting at Default, a level starting at
 * HEADERS and an optional logger. Each has a getter, and f replaces the level.
 */
package unnamed;

import io.ktor.client.plugins.logging.LogLevel;
import io.ktor.client.plugins.logging.LoggingFormat;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A configuration for the Logging plugin.
 */
public final class LoggingPluginConfig {

    public List a = new ArrayList<>();

    public final List b = new ArrayList<>();

    public LoggingFormat d = LoggingFormat.Default;

    public LogLevel e = LogLevel.HEADERS;

    public y82 c;

    public final List a() {
        return this.a;
    }

    public final LoggingFormat b() {
        return this.d;
    }

    public final LogLevel c() {
        return this.e;
    }

    public final y82 d() {
        y82 logger = this.c;
        // When c is null, returns c92.d(y82.a_3) instead. c itself is not updated, so each call
        // with c unset calls c92.d again.
        return logger != null ? logger : c92.d(y82.a_3);
    }

    public final List e() {
        return this.b;
    }

    public final void f(LogLevel level) {
        // The level must be non-null.
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        this.e = level;
    }
}
