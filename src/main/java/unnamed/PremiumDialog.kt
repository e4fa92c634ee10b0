/*
 * Shows an upsell dialog offering a premium purchase or a subscription renewal, with a checkbox
 * whose state is written to the private preferences file "app_premium_version".
 * createPremiumDialogIfNeeded checks the premium opt-out flag and either returns null or passes a
 * fresh editor to buildDialog. buildDialog wires the checkbox to saveDontShowAgain and both
 * buttons to onPurchaseClicked. clearPremiumPreference wipes every key in that file.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity

object PremiumDialog {

    /**
     * Removes all keys in the file, including both opt-out flags, so the dialog can appear again.
     * commit writes synchronously and blocks the calling thread until the write finishes.
     */
    @SuppressLint("CommitPrefEdits")
    @JvmStatic
    fun clearPremiumPreference(context: Context) {
        context.getSharedPreferences("app_premium_version", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .commit()
    }



    /**
     * Picks the flag by key: exactly the premium key writes that key, and any other value writes
     * the subscription-expired key.
     */
    private fun saveDontShowAgain(
        currentPropertyKey: String,
        prefEditor: SharedPreferences.Editor,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if ("app_premium_version_dont_show_again" == currentPropertyKey) {
            prefEditor.putBoolean("app_premium_version_dont_show_again", isChecked)
        } else {
            prefEditor.putBoolean("app_subscription_expired_dont_show_again", isChecked)
        }
        // The editor is committed on every toggle, so unchecking stores false rather than removing
        // the key.
        prefEditor.commit()
    }


    private fun onPurchaseClicked(
        context: Activity,
        dialog: DialogInterface,
        i: Int
    ) {
        // The neutral Close button shares this listener. Only BUTTON_POSITIVE launches the
        // purchase screen, and any other button id does nothing here.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            val it =
                Intent().setClass(context, NewVeldefenPurchaseActivity::class.java)
            // The feature extra is always "premium", whichever button label the dialog shows.
            it.putExtra("com.veldefen.purchase.items.feature", "premium")
            context.startActivity(it)
        }
    }

    /**
     * Creates the premium version dialog unless the user chose not to show it again.
     *
     * @return Dialog, or null when it should not be shown
     */
    @JvmStatic
    fun createPremiumDialogIfNeeded(context: Activity): Dialog? {
        // This is the same file that clearPremiumPreference empties. After a clear, the flag
        // defaults to false and the dialog is built again.
        val prefs = context.getSharedPreferences("app_premium_version", Context.MODE_PRIVATE)
        if (prefs.getBoolean("app_premium_version_dont_show_again", false)) {
            return null
        }
        // The checkbox listener captures this editor, so it stays in use for as long as the dialog
        // lives.
        val prefsEditor = prefs.edit()
        @Suppress("DEPRECATION") val message =
            context.resources.getString(Strings.premiumMessage)

        return buildDialog(
            context,
            prefsEditor,
            message,
            "app_premium_version_dont_show_again"
        )
    }

    /**
     * Build a dialog with the given message
     *
     * @param context The Context.
     * @param message The message shown in the dialog.
     * @return A Dialog.
     */
    fun buildDialog(
        context: Activity,
        prefsEditor: SharedPreferences.Editor,
        @Suppress("SameParameterValue") message: String?,
        currentPropertyKey: String
    ): Dialog {
        val res = context.resources
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This builder object is itself returned as the Dialog at the end, so it is configured
        // directly with no separate create step.
        val alertDialogBuilder = AlertDialogBuilder(context)
        // The layout is inflated with no parent, so its root layout params are ignored until
        // setView attaches the view.
        @Suppress("DEPRECATION") val checkBoxView =
            inflater.inflate(LayoutIds.premiumDialog, null, false)

        (checkBoxView.findViewById<View>(ViewIds.message) as TextView).apply {
            setTextColor(ThemeSettings.getInstance().getTextColor())
            text = message
        }

        (checkBoxView.findViewById<View>(ViewIds.dontShowAgain) as CheckBox).apply {
            text = context.getString(Strings.dontShowAgain)
            setTextColor(ThemeSettings.getInstance().getTextColor())
            // Each toggle is stored immediately, even if the dialog is later dismissed without
            // pressing a button.
            setOnCheckedChangeListener { btn: CompoundButton, checked: Boolean ->
                saveDontShowAgain(currentPropertyKey, prefsEditor, btn, checked)
            }
        }

        alertDialogBuilder.setTitle(
            AbstractBaseApplication.appResources.getString(Strings.premiumTitle)
        )
        alertDialogBuilder.setView(checkBoxView)

        val listener = DialogInterface.OnClickListener { dialog, i ->
            onPurchaseClicked(
                context,
                dialog,
                i
            )
        }

        // The premium key gets the buy label and any other key gets the renewal label. This
        // mirrors how saveDontShowAgain picks its flag.
        val btnStringRes =
            if ("app_premium_version_dont_show_again" == currentPropertyKey) Strings.buyPremium else Strings.renewSubscription

        alertDialogBuilder.setButton(
            DialogInterface.BUTTON_POSITIVE,
            res.getString(btnStringRes),
            listener
        )
        alertDialogBuilder.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            res.getString(Strings.close),
            listener
        )
        return alertDialogBuilder
    }
}
