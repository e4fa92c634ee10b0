/*
 * Reports a call's outcome through onResponse or onFailure, and is also an IntByteConsumer.
 */
package unnamed;

public interface CallbackListener extends IntByteConsumer {
    void onResponse(CallbackResponse response);

    void onFailure(CallbackFailure failure);
}
