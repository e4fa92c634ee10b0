/*
 * Per-symbol news state: request id, paging, news lists and listeners, with identity given by the
 * symbol alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsSubscription {

  public String alias = null;
  public String alternateName = null;
  public String symbol = "";
  public int reqId = -1;
  public List pending = new ArrayList<>();

  public int page = 1;
  public List news = new ArrayList<>();
  public List seenNews = new ArrayList<>();
  public List readNews = new ArrayList<>();

  /**
   * Iterators see a snapshot, so listeners may be added or removed while the list is being walked.
   */
  public List listeners = new CopyOnWriteArrayList<>();

  public NewsSubscription(String symbol) {
    this.symbol = symbol;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof NewsSubscription)) return false;
    else return ((NewsSubscription) obj).symbol.equals(this.symbol);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.symbol);
  }

  @Override
  public String toString() {
    return "[" + this.symbol + ", newsSize=" + news.size() + ", reqId=" + this.reqId + "]";
  }
}
