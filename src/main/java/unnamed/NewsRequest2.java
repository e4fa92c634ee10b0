package unnamed;

import com.veldefen.news.framework.requests.model.BaseNewsRequestModel;

/**
 * Wraps a news request together with its listener and a count.
 */
public class NewsRequest2 {
  public BaseNewsRequestModel request;
  /**
   * Despite its name, this field holds the request listener, not a sort order.
   */
  public NewsRequestManager.RequestListener sort;
  
  public int count;
  
  /**
   * No argument is checked; null values are stored as given.
   */
  public NewsRequest2(BaseNewsRequestModel request, NewsRequestManager.RequestListener sort, int count) {
    this.request = request;
    this.sort = sort;
    this.count = count;
  }

  /** @return the count */
  public int getCount() {
    return count;
  }

  /** @return the sort */
  public NewsRequestManager.RequestListener getSort() {
    return sort;
  }

  /** @return the request */
  public BaseNewsRequestModel getRequest() {
    return request;
  }
}
