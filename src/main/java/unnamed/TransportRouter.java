/*
 * Sends each Apollo request to either the regular transport or the subscription transport,
 * depending on the operation's type. The chosen transport's flow is then collected on the given
 * dispatcher.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.Operation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TransportRouter implements ApolloCallFactory {
   public final CoroutineDispatcher dispatcher;
   public final QueryWatcher networkTransport;
   public final QueryWatcher subscriptionNetworkTransport;

   public TransportRouter(QueryWatcher networkTransport, QueryWatcher subscriptionNetworkTransport, CoroutineDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(networkTransport, "networkTransport");
      Intrinsics.checkNotNullParameter(subscriptionNetworkTransport, "subscriptionNetworkTransport");
      Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
      this.networkTransport = networkTransport;
      this.subscriptionNetworkTransport = subscriptionNetworkTransport;
      this.dispatcher = dispatcher;
   }

   @Override
   public Collector create(ApolloRequest request, ResponseFactory chain) {
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(chain, "chain");
      Operation operation = request.getOperation();
      Collector flow;
      // The instanceof checks run in order and the first match wins. ApolloAdapter and
      // GraphQlOperation go to the regular transport, PortfolioHistoryOperation goes to the
      // subscription transport, and any other type throws IllegalStateException with an empty
      // message.
      if (operation instanceof ApolloAdapter) {
         flow = this.networkTransport.watch(request);
      } else if (operation instanceof GraphQlOperation) {
         flow = this.networkTransport.watch(request);
      } else {
         if (!(operation instanceof PortfolioHistoryOperation)) {
            throw new IllegalStateException("");
         }

         flow = this.subscriptionNetworkTransport.watch(request);
      }

      // flowOn moves the upstream work onto the dispatcher, while the collector keeps its own
      // context.
      return FlowKt.flowOn(flow, this.dispatcher);
   }
}
