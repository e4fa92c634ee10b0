package unnamed;

import android.content.Context;

/**
 * The themed alert dialog under the name its callers build it by.
 */
public class AlertDialogBuilder extends ThemedAlertDialog {

	public AlertDialogBuilder(Context context) {
		super(context);
	}
}
