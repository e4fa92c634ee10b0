/*
 * Callback that receives a price book each time one is delivered.
 */
package unnamed;

import com.veldefen.trade.api.price.PriceBook;

public interface PriceBookListener {
    void onPriceBook(PriceBook pricebook);
}
