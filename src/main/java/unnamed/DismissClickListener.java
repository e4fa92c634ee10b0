/*
 * Click handler for the close button of the info dialog that ShowInfoDialogRunnable builds; it
 * keeps that runnable and runs no code of its own on click.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener 
{

    private final ShowInfoDialogRunnable runnable;
    
    public DismissClickListener(ShowInfoDialogRunnable showInfoDialogRunnable) 
    {
        runnable=showInfoDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
    
  
}
