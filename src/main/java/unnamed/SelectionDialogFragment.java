/*
 * Dialog fragment that shows a SelectionList inside a themed alert dialog and reports the
 * confirmed choice. On confirm it hands the selected value, the item list and the requestCode
 * given at construction to the registered OnSelectionListener, then dismisses itself 300 ms later.
 * The list is released on confirm and again whenever the dialog is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;

public class SelectionDialogFragment extends DialogFragment
{
  public OnSelectionListener listener;
  public SelectionList listView;
  public Context context;
  public int requestCode;

  /**
   * The Bundle argument is not used. requestCode is kept only to be passed back to the listener.
   */
  public SelectionDialogFragment(Context paramContext, Bundle paramBundle, int paramInt)
  {
    this.context = paramContext;
    this.requestCode = paramInt;
    setShowsDialog(true);
  }

  /**
   * These static accessors give outside code the fragment's list, listener and request code.
   */
  public static SelectionList getListView(SelectionDialogFragment paramFragment)
  {
    return paramFragment.listView;
  }

  public static OnSelectionListener getListener(SelectionDialogFragment paramFragment)
  {
    return paramFragment.listener;
  }

  public static int getRequestCode(SelectionDialogFragment paramFragment)
  {
    return paramFragment.requestCode;
  }

  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    ThemedAlertDialog localThemedAlertDialog = new ThemedAlertDialog(this.context);
    localThemedAlertDialog.getWindow().requestFeature(1);
    LayoutInflater localLayoutInflater = getActivity().getLayoutInflater();
    FrameLayout localFrameLayout = (FrameLayout)localLayoutInflater.inflate(LayoutIds.SELECTION_DIALOG, null, false);
    // The background colour comes from the app settings, not the layout.
    localFrameLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
    ((AbstractBaseApplication)getActivity().getApplication()).getAppSession();
    // listView is assigned only here, so onDismiss, which uses it, expects onCreateDialog to have
    // run.
    this.listView = new SelectionList(this.context, localFrameLayout)
    {
      @Override
      public void onConfirm()
      {
        if (SelectionDialogFragment.this.listener != null)
        {
          // Items and value are read before release(), since the listener only receives them after
          // the list has been released.
          ArrayList localArrayList = SelectionDialogFragment.this.listView.getItems();
          String str = SelectionDialogFragment.this.listView.getSelectedValue();
          SelectionDialogFragment.this.listView.release();
          SelectionDialogFragment.this.listener.onSelected(str, localArrayList, SelectionDialogFragment.this.requestCode);
        }
        // Dismissal is posted even when there is no listener. new Handler() uses the calling
        // thread's Looper, and the 300 ms delay keeps the dialog visible briefly after confirm.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            SelectionDialogFragment.this.dismiss();
          }
        }
        , 300L);
      }
    };
    localThemedAlertDialog.setView(localFrameLayout);
    return localThemedAlertDialog;
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
  }

  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    super.onDismiss(paramDialogInterface);
    // After a confirm with a listener, this is the second release() call on the same list.
    this.listView.release();
  }

  public void setListener(OnSelectionListener paramOnSelectionListener)
  {
    this.listener = paramOnSelectionListener;
  }

  public static abstract interface OnSelectionListener
  {
    public abstract void onSelected(String paramString, ArrayList paramArrayList, int paramInt);
  }
}
