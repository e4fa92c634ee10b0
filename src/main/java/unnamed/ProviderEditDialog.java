/*
 * Modal dialog for adding or editing one trading provider. bindFields copies the selected provider
 * into the form, and the positive button's dismissal is decided by validate. saveProvider builds a
 * new TradingProvider from the trimmed field text and hands it, with the original, to the
 * callback. With no selected provider the form keeps the layout's initial content and the callback
 * receives null as the old provider. Every field access goes through the single dialogView, so it
 * must be inflated before any getter or setter runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.veldefen.core.trading.TradingProvider;
import kotlin.text.StringsKt;

/**
 * Dialog version of trading provider edit.
 */
public class ProviderEditDialog extends DialogFragment {

	public final TradingProvidersFragment.ProviderChangeListener callback;
	public final TradingProvider selectedProvider;
	/**
	 * Consulted by validate for a name clash within the chosen environment; when null the clash
	 * check is skipped.
	 */
	public final ProviderLookup providerStore;

	public ProviderEditDialog(
			TradingProvider provider,
			TradingProvidersFragment.ProviderChangeListener callback,
			ProviderLookup lookup) {
		this.providerStore = lookup;
		this.selectedProvider = provider;
		this.callback = callback;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// dialogView is shared with onCreateDialog; whichever runs first inflates the layout and
		// the other reuses it, so both paths show the same bound fields.
		if (dialogView == null) {
			dialogView = inflater.inflate(R.layout.trading_provider_edit, container, false);
		}
		return dialogView;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), AlertDialogBuilder.getThemeResId());
		// For the positive button canDismiss returns validate's result instead of the builder's
		// default; other buttons keep the default.
		AlertDialogBuilder builder = new AlertDialogBuilder(wrapper) {
			@Override
			public boolean canDismiss(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					return validate();
				} else {
					return super.canDismiss(dialog, which);
				}
			}
		};
		builder.setTitle(getDialogTitle());
		// Together with setCancelable(false), the dialog cannot be dismissed by a touch outside or
		// the back key, only through its buttons.
		builder.setCanceledOnTouchOutside(false);
		this.setCancelable(false);

		if (dialogView == null) {
			dialogView = View.inflate(getActivity(), R.layout.trading_provider_edit, null);
		}
		bindFields(dialogView);
		dialogView.setPadding(10, 0, 10, 0);

		builder.setView(dialogView);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.net_save), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveProvider();
			}
		});
		builder.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.net_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return builder;
	}

	/**
	 * Checks in a fixed order and stops at the first failure, focusing the offending field. The
	 * order is: blank account, name, password (te_assets) and note, then an invalid file name,
	 * then a name already used in the selected environment. Only the last two set error text; the
	 * server field is not checked.
	 */
	private boolean validate() {
		if (StringsKt.isBlank(getAccountText())) {
			focusField(R.id.te_account);
			return false;
		}
		String name = getNameText();
		if (StringsKt.isBlank(name)) {
			focusField(R.id.te_name);
			return false;
		}
		if (StringsKt.isBlank(getPasswordText())) {
			focusField(R.id.te_assets);
			return false;
		}
		if (StringsKt.isBlank(getNoteText())) {
			focusField(R.id.te_note);
			return false;
		}
		if (!FileUtils.isValidFileName(name, false)) {
			setErrorText(getString(R.string.net_invalid_tp_name));
			focusField(R.id.te_name);
			return false;
		}
		if (providerStore != null) {
			int env = getEnvironmentIndex();
			// Example: with demo selected, env is 0, so a name found among environment-0 providers
			// is rejected while the same name in environment 1 is not.
			if (providerStore.findByName(env, name) != null) {
				setErrorText(getString(R.string.net_tp_name_exists, name));
				focusField(R.id.te_name);
				return false;
			}
		}
		return true;
	}

	/**
	 * Fills the form from selectedProvider and installs listeners that clear the error line. The
	 * fields are filled crosswise: display name to account, getUrl(false) to name, getName to
	 * server, package name to password and code to note.
	 */
	public void bindFields(View v) {
		if (selectedProvider != null) {
			setAccount(selectedProvider.getDisplayName());
			setName(selectedProvider.getUrl(false));
			setServer(selectedProvider.getName());
			setPassword(selectedProvider.getPackageName());
			setNote(selectedProvider.getCode());

			//set demo/live selection
			boolean demo = selectedProvider.getEnvironment() == 0;
			if (demo) {
				setDemoSelected(true);
			} else {
				setLiveSelected(true);
			}
		}

		//when typing, blank any error
		View.OnKeyListener blanker = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				setErrorText("");
				// Returning false leaves the key event unconsumed, so the EditText still receives
				// the typed character.
				return false;
			}
		};
		setFieldKeyListener(R.id.te_account, blanker);
		setFieldKeyListener(R.id.te_name, blanker);
		setFieldKeyListener(R.id.te_server, blanker);
		setFieldKeyListener(R.id.te_assets, blanker);
		setFieldKeyListener(R.id.te_note, blanker);

		//when switching live/demo, blank any error
		RadioGroup group = (RadioGroup) v.findViewById(R.id.tg_environment);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setErrorText("");
			}
		});
	}

	private void saveProvider() {
		TradingProvider provider = buildProvider();
		callback.onChanged(selectedProvider, provider);
	}


	//
	// utils
	//

	private String getFieldText(int fieldId) {
		// Text is trimmed, so leading or trailing spaces never reach validation or the built
		// provider.
		return ((EditText) dialogView.findViewById(fieldId)).getText().toString().trim();
	}

	public final void setFieldText(int fieldId, String text) {
		((EditText) dialogView.findViewById(fieldId)).setText(text);
	}

	public final void focusField(int fieldId) {
		((EditText) dialogView.findViewById(fieldId)).requestFocus();
	}

	public final void setFieldKeyListener(int fieldId, View.OnKeyListener listener) {
		((EditText) dialogView.findViewById(fieldId)).setOnKeyListener(listener);
	}

	/**
	 * Builds a LOCAL-source provider from the current form; the name text fills two constructor
	 * arguments and the third argument is null. The password field is stored as the package name.
	 * When editing, the old provider's status is carried over; a new provider keeps whatever
	 * status the constructor sets.
	 */
	public final TradingProvider buildProvider() {
		String username, name, url, assets, password;
		int environment = getEnvironmentIndex();
		name = getNameText();
		url = getServerText();
		assets = getNoteText();
		username = getAccountText();
		TradingProvider p = new TradingProvider(TradingProvider.Source.LOCAL, environment, null, url, name, name, assets, username);
		password = getPasswordText();
		p.setPackageName(password);
		p.setIconPath("1.0");
		if (selectedProvider != null) {
			p.setStatus(selectedProvider.getStatus());
		}
		return p;
	}

	//
	// getters
	//
	public final String getNameText() {
		return getFieldText(R.id.te_name);
	}

	public final String getAccountText() {
		return getFieldText(R.id.te_account);
	}

	public final String getPasswordText() {
		return getFieldText(R.id.te_assets);
	}


	public final String getNoteText() {
		return getFieldText(R.id.te_note);
	}

	public final TextView getErrorView() {
		return (TextView) dialogView.findViewById(R.id.tv_error);
	}

	public final String getServerText() {
		return getFieldText(R.id.te_server);
	}

	public final boolean isDemoSelected() {
		return ((RadioButton) dialogView.findViewById(R.id.rb_demo)).isChecked();
	}

	public final int getEnvironmentIndex() {
		return isDemoSelected() ? 0 : 1;
	}


	//
	// setters
	//
	public final void setName(String name) {
		setFieldText(R.id.te_name, name);
	}

	public final void setDemoSelected(boolean b) {
		((RadioButton) dialogView.findViewById(R.id.rb_demo)).setChecked(b);
	}

	public final void setPassword(String pass) {
		setFieldText(R.id.te_assets, pass);
	}

	public final void setAccount(String name) {
		setFieldText(R.id.te_account, name);
	}

	public final void setServer(String server) {
		setFieldText(R.id.te_server, server);
	}

	public final void setNote(String note) {
		setFieldText(R.id.te_note, note);
	}

	public final void setErrorText(String errorText) {
		TextView v = getErrorView();
		v.setText(errorText);
	}

	public final void setLiveSelected(boolean b) {
		((RadioButton) dialogView.findViewById(R.id.rb_live)).setChecked(b);
	}

	public String getDialogTitle() {
		return getString(R.string.net_trading_provider);
	}


	/**
	 * Inflated lazily by onCreateView or onCreateDialog and null until then, so field helpers
	 * called earlier throw NullPointerException.
	 */
	public View dialogView;

}
