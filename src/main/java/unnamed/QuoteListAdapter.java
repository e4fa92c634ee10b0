/*
 * Binds quote lists to rows showing a name plus rename and remove buttons, reusing row views
 * through a ViewHolder. Each button is tagged with its row's QuoteList, so one shared listener per
 * action can tell which list was tapped. Remove takes effect and is saved at once, and a snackbar
 * offers undo by reinserting the list at its old index. Rename opens a text dialog that updates
 * the list and, when a workspace matches the old key, also renames that workspace and its tab and
 * persists the registry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

public class QuoteListAdapter extends BaseListAdapter {

    /**
     * Starts false, so buttons are hidden until toggleActions is called.
     */
    public boolean actionsVisible;


    public QuoteListAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder {

        public TextView nameText;
        public ImageView renameButton;
        public ImageView removeButton;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Views, drawables and listeners are set up only for a new row; a recycled row keeps them
        // and is just rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.quotelistRow, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.removeButton = (ImageView)convertView.findViewById(ViewIds.removeButton);
            viewHolder.renameButton = (ImageView)convertView.findViewById(ViewIds.renameButton);
            viewHolder.nameText = (TextView)convertView.findViewById(ViewIds.nameText);

            ViewUtils.applyTextStyle(viewHolder.nameText);

            viewHolder.removeButton.setImageDrawable(
                    DrawableFactory.getTintedDrawable(IconIds.iconRemove,
                            theme.getColors().getIconColor()));

            viewHolder.renameButton.setImageDrawable(
                    DrawableFactory.getTintedDrawable(IconIds.iconRename,
                            theme.getColors().getIconColor()));

            viewHolder.renameButton.setBackground(
                    DrawableFactory.createRipple(theme.getBackgroundColor(),
                            theme.getColors().getPressedColor()));

            viewHolder.removeButton.setBackground(
                    DrawableFactory.createRipple(theme.getBackgroundColor(),
                            theme.getColors().getPressedColor()));

            viewHolder.renameButton.setOnClickListener(renameListener);
            viewHolder.removeButton.setOnClickListener(removeListener);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        QuoteList listItem = (QuoteList) getItem(position);

        // Tags are reset on every bind because a recycled row may have shown a different list
        // before.
        viewHolder.renameButton.setTag(listItem);
        viewHolder.removeButton.setTag(listItem);

        viewHolder.nameText.setText(listItem.getName());

        int visibility;
        // Read-only lists never show the buttons, whatever the toggle says.
        if (listItem.isReadOnly() || !actionsVisible) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        viewHolder.renameButton.setVisibility(visibility);
        viewHolder.removeButton.setVisibility(visibility);

        return convertView;
    }

    public View.OnClickListener renameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            QuoteList listItem = (QuoteList)view.getTag();
            showRenameDialog(listItem);
        }
    };

    public View.OnClickListener removeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            QuoteList listItem = (QuoteList)view.getTag();
            showRemoveSnackbar(listItem, view);
        }
    };

    public void toggleActions() {
        actionsVisible = !actionsVisible;
        // Rebinding every row applies the new visibility to the whole list.
        notifyDataSetChanged();
    }

    public final void showRemoveSnackbar(final QuoteList listItem, View parentView) {
        final BaseAppController appController =
                ((AbstractBaseApplication) context.getApplicationContext()).getAppController();

        // The index is taken before removal so that undo can put the list back in the same place;
        // for example, a list at index 3 is reinserted at 3.
        final int index = indexOfItem(listItem);
        WorkspaceController watchlistService = appController.getSettingsRegistry();

        watchlistService.remove(listItem);
        // The removal is persisted immediately, and undo saves again after reinserting.
        watchlistService.save();

        Snackbar.make(parentView, StringRes.quotelistRemoved,
                        Snackbar.LENGTH_LONG).setAction(
                        StringRes.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseAppController appController =
                                ((AbstractBaseApplication)context.getApplicationContext()).getAppController();
                        WorkspaceController watchlistService = appController.getSettingsRegistry();
                        watchlistService.insert(index, listItem);
                        watchlistService.save();
                    }
                }).show();
    }

    public final void showRenameDialog(final QuoteList listItem) {
        final String currentName = listItem.getName();
        // The key is captured before the rename, so the workspace lookup below uses the original
        // key.
        final String key = listItem.getKey();

        ProgressDialogBuilder b = new ProgressDialogBuilder(context);
        b.setPrompt(context.getString(StringRes.enterName));
        b.setTitle(context.getString(StringRes.renameQuotelist));

        b.setInputText(currentName);

        b.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(StringRes.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AbstractBaseApplication applicationContext =
                                (AbstractBaseApplication)context.getApplicationContext();

                        try {
                            String newName = ((ProgressDialogBuilder)dialog).getInputText();
                            // An empty name shows a toast and leaves the list unchanged; the
                            // dialog is still dismissed below. A name of only spaces is accepted.
                            if (newName.length() == 0) {
                                Toast.makeText(
                                        context,
                                        StringRes.nameEmpty, Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                listItem.setName(newName);
                                BaseAppController appController = applicationContext.getAppController();
                                appController.getSettingsRegistry().update(listItem);
                                WorkspaceController settingsRegistry =
                                        appController.getSettingsRegistry();
                                Context appContext = applicationContext.getApplicationContext();
                                Workspace st = settingsRegistry.findStudyByName(key);
                                // Without a matching workspace only the list itself is renamed,
                                // and no tab rename or preference save happens.
                                if (st != null) {
                                    st.getConfig().setName(newName);
                                    TabManager tdr = appController.getTradingDataRepo();
                                    tdr.renameTab(
                                            key,
                                            newName,
                                            applicationContext.getExecutor(),
                                            appContext);
                                    // Writes the updated registry through a PreferenceStore bound
                                    // to the current session.
                                    PreferenceStore gw = new PreferenceStore(
                                            appContext,
                                            appController.getSession());
                                    gw.save(settingsRegistry, false, applicationContext.getShortMapper());
                                }
                            }
                        } catch (Exception e) {
                            applicationContext.logError("Exception while renaming the quotelist.", e);
                        }
                        dialog.dismiss();
                    }
                });

        b.show();
    }
}
