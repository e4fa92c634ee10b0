package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Proceeds with the chain's request on a copy of the chain whose second
 * argument is built by the chain's call.
 */
public final class RequestInterceptor implements ChainInterceptor {
  public static final RequestInterceptor instance = new RequestInterceptor();

  @NotNull
  @Override
  public com.veldefen.nfta.client.responses.Response intercept(
      @NotNull ChainInterceptor.Chain chain) {
    Intrinsics.checkNotNullParameter(chain, "chain");
    // A chain that is not a RealChain throws ClassCastException.
    RealChain realChain = ((RealChain)chain);
    // initExchange runs on the original chain before the copy is made; proceed then runs on the
    // copy with the original request.
    return RealChain.copy(realChain, 0, realChain.call().initExchange(realChain), null, 0, 0, 0, 61, null).proceed(realChain.request());
  }
}
