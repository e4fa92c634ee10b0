/*
 * Stateless singleton factory for a Ktor OkHttp engine: the caller's block configures a fresh
 * DefaultConfigBuilder, and that builder is then passed to the new engine.
 */
package unnamed;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class OkHttpEngineFactory implements HttpEngineFactory2 {

    @Override
    public HttpClientEngine createEngine(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Object engineTag = OkHttpEngine.n;
        DefaultConfigBuilder builder = new DefaultConfigBuilder();
        block.invoke(builder);
        return new OkHttpEngine(builder);
    }

    /**
     * Every instance is equal to every other one and shares a fixed hash code, in line with the
     * single shared INSTANCE.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OkHttpEngineFactory)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1133440277;
    }

    @Override
    public String toString() {
        return "OkHttp";
    }

    public static final OkHttpEngineFactory INSTANCE = new OkHttpEngineFactory();
}
