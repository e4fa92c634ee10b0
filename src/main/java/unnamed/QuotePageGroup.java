/*
 * Groups FullQuotePageDTO pages under a fixed index. Pages are appended in call order, duplicates
 * and nulls included, and getQuotePages returns that same live list.
 */
package unnamed;

import com.veldefen.core.config.user.quotelist.FullQuotePageDTO;

import java.util.ArrayList;
import java.util.List;

public class QuotePageGroup {
    public final int index;
    public final List quotePages;

    public QuotePageGroup(int index) {
        this.index = index;
        this.quotePages = new ArrayList();
    }

    public void addPage(FullQuotePageDTO page){
        quotePages.add(page);
    }

    public List getQuotePages() {
        return quotePages;
    }

    public int getIndex(){
        return index;
    }
}
