package unnamed;

public interface Checkable2 extends ClientInfo {

    /**
     * Adds a checked state to ClientInfo.
     */
    boolean isChecked();

}
