/*
 * The Continuation-taking calls are suspend functions seen from Java and return Object; getEntries
 * is a plain synchronous read.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TradeOrderSource {
   Object syncEntries(Continuation continuation);

   Object submitOrder(String firstId, String secondId, double amount, Continuation continuation);

   List getEntries();
}
