/*
 * Builds and shows the analysis info dialog when posted to the handler: an HtmlMessageView with
 * the story message, the analysis headline and its timestamp, a title from string resources, and a
 * negative close button handled by DismissClickListener.
 */
package unnamed;

import android.content.DialogInterface;

class ShowInfoDialogRunnable implements Runnable 
{

    private final String message;
    
    private final InfoDialogCallback callback;
    
    public ShowInfoDialogRunnable(InfoDialogCallback infoDialogCallback, String m) {
        callback = infoDialogCallback;
        message=m;
    }

    @Override
    public void run()
    {
        AlertDialogBuilder dialog = new AlertDialogBuilder(callback.context);                    
        
        // The timestamp is multiplied by 1000L, so the product is computed in long arithmetic.
        HtmlMessageView layout=new HtmlMessageView(callback.context, message, callback.analysis.getNewsHeadline().getHeadline(), callback.analysis.getTimestamp() * 1000L);
        layout.showInfoButton();
        
        dialog.setTitle(callback.context.getString(StringIds.analysisInfoTitle));          
        dialog.setView(layout);                                  
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, callback.context.getString(StringIds.close), new DismissClickListener(this));

        dialog.show(); 
    }
  
}
