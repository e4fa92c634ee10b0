/*
 * Response scope that can try to resume a waiting continuation with a value or an exception, each
 * attempt returning a boolean.
 */
package unnamed;

public interface ContinuationHandle extends ResponseScope {
   boolean tryResumeWith(Object value);

   boolean tryResumeWithException(Throwable cause);
}
