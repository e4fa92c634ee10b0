/*
 * Contract for items exposing a key string and a label string.
 */
package unnamed;

public interface KeyedLabel {
    String getKey();

    String getLabel();
}
