/*
 * OkHttp callback that resumes a suspended coroutine with the call's response, or with its failure
 * after mapping it using the request data.
 */
package unnamed;

import java.io.IOException;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import okhttp3.Call;
import okhttp3.Callback;

public final class ContinuationCallback implements Callback {
   public final RequestData requestData;
   public final ResumableContinuation continuation;

   public ContinuationCallback(RequestData requestData, ResumableContinuation continuation) {
      this.requestData = requestData;
      this.continuation = continuation;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      // A cancelled continuation is not resumed, so a failure that arrives after cancellation is
      // dropped.
      if (!this.continuation.isCancelled()) {
         Continuation viaContinuation = this.continuation;
         Throwable failure = OkHttpEngineUtils.mapEngineException(this.requestData, e);
         viaContinuation.resumeWith(Result.b(kotlin.ResultKt.createFailure(failure)));
      }

   }

   @Override
   public void onResponse(Call call, okhttp3.Response response) {
      // Checks the call's own cancel flag, not the continuation's, before resuming with the
      // response.
      if (!call.isCanceled()) {
         this.continuation.resumeWith(Result.b(response));
      }

   }
}
