/*
 * On click, sends the inherited instruments list to one workspace. With no workspaces it shows a
 * long toast, with one it adds straight to it, and with several it opens a single-choice dialog
 * whose confirm button adds to the chosen one. selectedIndex is shared between the choice
 * listener, which rewrites it on each tap, and the confirm listener, which reads it when the
 * dialog closes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.Arrays;
import java.util.List;

// Listener for workspace-related actions
public class WorkspaceClickListener extends AddToQuoteListClickListener {
    /**
     * Holds -1 until a dialog is built, then 0 to match the pre-checked first row, then the last
     * tapped row.
     */
    public int selectedIndex;
    public final List workspaces;

    public WorkspaceClickListener(Activity activity, List instruments, List workspaces) {
        super(activity, instruments, null);
        this.workspaces = workspaces;
        this.selectedIndex = -1;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    @Override
    public final void onClick(View view) {
        Resources resources = getResources();

        // Convert workspaces to a title array for dialog display
        CharSequence[] workspaceTitles = new CharSequence[workspaces.size()];
        // Each element is cast to Workspace; an element of any other type throws
        // ClassCastException here.
        for (int i = 0; i < workspaces.size(); i++) {
            workspaceTitles[i] = ((Workspace) workspaces.get(i)).getTitle();
        }

        // Handle empty workspace list
        if (workspaceTitles.length == 0) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, AbstractBaseApplication.appResources.getString(StringRes.Cf), 1).show();
            return;
        }

        // Directly add instruments if only one workspace is available
        if (workspaceTitles.length == 1) {
            addInstrumentsToList(instruments, (Workspace) workspaces.get(0));
            return;
        }

        // Create an adapter to display workspace options in a dialog
        ThemedArrayAdapter arrayAdapter = new ThemedArrayAdapter(activity, LayoutIds.l2, Arrays.asList(workspaceTitles));
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemedAlertDialog.getThemeResId()));
        
        // Set up dialog to allow user to select a workspace
        builder.setSingleChoiceItems(arrayAdapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WorkspaceClickListener.this.selectedIndex = which;
            }
        });
        // Reset to 0 to match the checked item passed to setSingleChoiceItems. Without this, a
        // confirm with no tap would read -1 and add nothing, or would reuse the index left from an
        // earlier dialog.
        this.selectedIndex = 0;

        // Cancel button listener
        builder.setNegativeButton(resources.getString(StringRes.X3), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Positive button listener
        builder.setPositiveButton(resources.getString(StringRes.x6), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                int selectedIndex = WorkspaceClickListener.this.selectedIndex;
                // Bounds check, so an index outside the current list, including -1, adds nothing
                // instead of throwing.
                if (selectedIndex >= 0 && selectedIndex < WorkspaceClickListener.this.workspaces.size()) {
                    Workspace selectedWorkspace = (Workspace) WorkspaceClickListener.this.workspaces.get(WorkspaceClickListener.this.selectedIndex);
                    WorkspaceClickListener.this.addInstrumentsToList(WorkspaceClickListener.this.instruments, selectedWorkspace);
                }
            }
        });

        // Show the dialog
        builder.create().show();
    }
}
