/*
 * Set of named text styles, from display and headline down to caption, overline and labels, that a
 * theme supplies to the UI.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public interface Typography {
    TextStyle getHeadline();

    TextStyle getTitle();

    TextStyle getSubtitle();

    TextStyle getBody();

    TextStyle getBodySmall();

    TextStyle getCaption();

    TextStyle getOverline();

    TextStyle getButton();

    TextStyle getDisplay();

    TextStyle getLabelSmall();

    TextStyle getLabel();
}
