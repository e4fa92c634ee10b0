package unnamed;

/**
 * Kotlin's Result check: a failed result throws its exception (kotlin.ResultKt.throwOnFailure).
 */
public abstract class ResultHandler {
    public static void handle(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
