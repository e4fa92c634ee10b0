package unnamed;

/**
 * Told when the user finishes (the page reaches a "doneclicked" URL) or closes a WebViewDialog2.
 */
public interface WebDialogListener {
    void onDoneClicked();

    void onCloseClicked();
}
