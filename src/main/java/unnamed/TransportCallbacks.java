/*
 * Declares a transport contract: make a Response from a Request, intercept a request/response
 * pair, register a result callback, set a priority and close.
 */
package unnamed;

public interface TransportCallbacks {

    public interface ResponseCallback {
        void onResult(Response response);
    }

    void close();

    Response createRequest(Request request);

    Response intercept(Request request, Response response);

    void setListener(ResponseCallback responseCallback);

    void setPriority(int i);
}
