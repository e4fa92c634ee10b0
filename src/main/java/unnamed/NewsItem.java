package unnamed;

/**
 * A news story as lists show and open it.
 */
public interface NewsItem {
    String getKey();

    boolean isUrgent();

    String getSource();

    long getTime();
}
