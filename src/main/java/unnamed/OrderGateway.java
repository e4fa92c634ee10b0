/*
 * Declares order operations: placing, modifying and cancelling orders, plus reading two arrays of
 * long ids.
 */
package unnamed;

public interface OrderGateway {

    int placeOrder(String ordid, String bsid, int yRequest, OrderTemplate orderTemplate);

    long[] getIdsA();

    long[] getIdsB();

    void cancelOrder(int orderID);

    int modifyOrder(String instrId, String price, int quantity, int orid, int accountID, int socketID, OrderDetails originalOrder, ChartHost host);
}
