/*
 * Shows themed confirmation dialogs whose positive button dismisses the dialog and runs a
 * LogoutTask with the held activity, navigator and presenter. That task is executed with
 * navigator.getComponent() as its argument. The two methods differ only in the LogoutTask
 * constructor: one passes null, the other passes a target activity name and an Intent. Each
 * negative button has an empty listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public class AlertDialogHelper {
    
    public final Activity        activity;
    public final AppContext   navigator;
    public final UserAccount   presenter;
    
    public AlertDialogHelper(Activity activity, AppContext navigator, UserAccount presenter) {
        super();
        this.activity = activity;
        this.navigator = navigator;
        this.presenter = presenter;
        
    }
    /**
     * msgId goes to setMessage as text, while confirmTextId and cancelTextId are string resource
     * ids resolved through activity.getString.
     */
    public void showConfirmDialog(String msgId, int confirmTextId, int cancelTextId) {
        ThemedAlertDialog dialog = new ThemedAlertDialog(activity);
        dialog.setTitle(StringRes.title);
        dialog.setMessage(msgId);
        
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(confirmTextId), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // The dialog is dismissed before the task starts, so it does not stay on screen
                // while the task runs.
                arg0.dismiss();
            
                LogoutTask logoutTask = new LogoutTask(activity, navigator, presenter, null);
                logoutTask.execute(navigator.getComponent());
            }
        });
        
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(cancelTextId), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                
            }
        });
        
        dialog.show();
    }
    
    /**
     * activityToOpen and intent are final so the anonymous listener can capture them and hand them
     * to LogoutTask when the button is pressed.
     */
    public void showDialogWithIntent(String msgId, int confirmTextId, int cancelTextId, final String activityToOpen, final Intent intent) {
        ThemedAlertDialog dialog = new ThemedAlertDialog(activity);
        dialog.setTitle(StringRes.title);
        dialog.setMessage(msgId);
        
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(confirmTextId), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            
                LogoutTask logoutTask = new LogoutTask(activity, navigator, presenter, activityToOpen, intent);
                logoutTask.execute(navigator.getComponent());
            }
        });
        
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(cancelTextId), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                
            }
        });
        
        dialog.show();
    }
}
