/*
 * Receives the story reply that showInfo requests. When onSeriesSubscribed delivers its message,
 * it posts a ShowInfoDialogRunnable to AppContext.handler, which reads the stored context and
 * analysis to build the dialog.
 */
package unnamed;

import android.content.Context;

class InfoDialogCallback extends StudyListenerAdapter 
{

    final PivotAnalysisController controller;
    
    final Context context;
    
    final AnalysisDetail analysis;
    
    public InfoDialogCallback(PivotAnalysisController pivotAnalysisController, Context cont, AnalysisDetail a) {
        controller = pivotAnalysisController;
        context=cont;
        analysis = a;
    }

  @Override
  public void onSeriesSubscribed(final String message) 
  {
      super.onSeriesSubscribed(message);
      
      AppContext.handler.post(new ShowInfoDialogRunnable(this, message));
  }
  
}
