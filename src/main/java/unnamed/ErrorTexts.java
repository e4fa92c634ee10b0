package unnamed;

import android.content.res.Resources;

/**
 * Texts for the error codes the login server returns: the string resource "server_error_CODE"
 * where the app ships one, else the general server_error text naming the code.
 */
public class ErrorTexts {
    public final Resources resources;
    public final String packageName;

    public ErrorTexts(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public CharSequence[] getTexts(int[] codes) {
        CharSequence[] texts = new CharSequence[codes.length];
        for (int i = 0; i < codes.length; i++) {
            int id = resources.getIdentifier("server_error_" + codes[i], "string", packageName);
            texts[i] = id != 0 ? resources.getText(id) : resources.getString(R.string.server_error, codes[i]);
        }
        return texts;
    }
}
