package unnamed;

/**
 * Receives a text value.
 */
public interface TextListener {
    /**
     * Called with each text value as it arrives.
     */
    public void onText(String text);
}
