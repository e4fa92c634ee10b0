/*
 * Renders one row per trading provider in a list. A row view is inflated once, and a ViewHolder
 * built for it is stored as the view's tag, so recycled views skip the view lookups. Each getView
 * call rebinds the holder through setProvider, which tags the buttons and sets the title, status
 * text, progress overlay and button visibility. The progressMessages map is handed to every
 * holder, so an entry added for a provider shows its progress overlay the next time that row is
 * bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.core.trading.TradingProvider.Source;
import com.veldefen.core.trading.TradingProvider.Status;

import java.util.Map;

/**
 * This is a simple concrete implementation of the adapter for the trading provider list.
 *
 */
public class TradingProviderAdapter extends BaseListAdapter {

	/**
	 * Keyed by TradingProvider, with Integer string resource ids as values; a provider with an
	 * entry is shown as busy.
	 */
	public final Map progressMessages;
	public final ChartStyle theme;
	public final OnClickListener primaryClickListener;
	public final OnClickListener tertiaryClickListener;
	public final OnClickListener secondaryClickListener;

	public TradingProviderAdapter(Context context, Map progressMessages, ChartStyle theme, OnClickListener primaryClickListener, OnClickListener secondaryClickListener, OnClickListener tertiaryClickListener) {
		super(context);
		this.progressMessages = progressMessages;
		this.theme = theme;
		this.primaryClickListener = primaryClickListener;
		this.secondaryClickListener = secondaryClickListener;
		this.tertiaryClickListener = tertiaryClickListener;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = View.inflate(getContext(), LayoutIds.J2, null);
			v.setTag(new ViewHolder(getContext(), progressMessages, v, theme, primaryClickListener, secondaryClickListener, tertiaryClickListener));
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		// Rebinding on every call, new or recycled, stops a reused row from keeping the previous
		// provider's text and visibility.
		holder.setProvider((TradingProvider) getItem(position));
	    applyRowBackground(position, v);
		return v;
	}

	@Override
	public void applyRowBackground(int position, View v) {
		if (v != null) {
			// Position parity picks the colour: rows 0, 2, 4 use getCountsSize, and rows 1, 3, 5
			// use getCountsOffset.
			if (position % 2 == 0) {
		    	v.setBackgroundColor(theme.getCountsSize());
		    } else {
		    	v.setBackgroundColor(theme.getCountsOffset());
		    }
		}
	}

	/**
	 * A view holder makes update to elements inside the list view more efficient by avoiding constant lookups.
	 */
	public static class ViewHolder {

		public final Context context;
		public final Map statusMessages;

		// Layout
		public final Button primaryButton;
		public final TextView titleView;
		public final TextView statusView;
		public final Button tertiaryButton;
		public final Button secondaryButton;
		public final RelativeLayout progressContainer;

		public TradingProvider provider;

		public ViewHolder(Context context, Map statusMessages, View v, ChartStyle theme, OnClickListener primaryClickListener, OnClickListener secondaryClickListener, OnClickListener tertiaryClickListener) {
			this.context = context;
			this.statusMessages = statusMessages;

			// Progress state indicator
			this.progressContainer = (RelativeLayout) v.findViewById(ViewIds.qd);
			progressContainer.setVisibility(View.GONE);
			final ProgressBar progressBar = (ProgressBar) progressContainer.findViewById(android.R.id.progress);
			final ViewGroup.LayoutParams pp = progressBar.getLayoutParams();
			// LayoutParams sizes are in pixels, so the spinner is 40 px square whatever the screen
			// density.
			pp.height = 40;
			pp.width = 40;

			// Provider title and environment
			this.titleView = (TextView) v.findViewById(ViewIds.h2);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			titleView.setTextColor(theme.getCountsIndex());

			// Status summary
			this.statusView = (TextView) v.findViewById(ViewIds.i2);
			statusView.setTypeface(Typeface.SERIF, Typeface.ITALIC);
			statusView.setTextColor(theme.getCountsIndex());

			// Actions
			this.primaryButton = (Button) v.findViewById(ViewIds.m2);
			primaryButton.setOnClickListener(primaryClickListener);
			this.secondaryButton = (Button) v.findViewById(ViewIds.k2);
			secondaryButton.setOnClickListener(secondaryClickListener);
			this.tertiaryButton = (Button) v.findViewById(ViewIds.l2);
			tertiaryButton.setOnClickListener(tertiaryClickListener);
		}

		/**
		 * @return The trading provider shown in this row.
		 */
		public TradingProvider getProvider() {
			return provider;
		}

		public final void setProvider(TradingProvider provider) {
			this.provider = provider;
			// The click listeners are shared by all rows, so the button's tag is how a listener
			// learns which provider was clicked.
			secondaryButton.setTag(this.provider);
			tertiaryButton.setTag(this.provider);
			primaryButton.setTag(this.provider);
			bindDisplay();
		}

		/**
		 * Update view state based on current status.
		 */
		public final void updateStatusText() {
			// A status other than these three leaves the button and status text as they were from
			// this view's last binding.
			final TradingProvider.Status ruleStatus = provider.getStatus();

			if (Status.OUT_OF_DATE == ruleStatus) {
				// We have an upgrade
				primaryButton.setText(StringRes.Bm);
				statusView.setText(StringRes.Fm);
			} else if (Status.AVAILABLE_FOR_DOWNLOAD == ruleStatus) {
				// We have a new installation
				primaryButton.setText(StringRes.ea);
				// The message is formatted with the button label set on the line above, so the two
				// lines must stay in this order.
				statusView.setText(context.getString(StringRes.N6, primaryButton.getText()));
			} else if (Status.INSTALLED == ruleStatus) {
				// Already installed
				primaryButton.setText(StringRes.vm);
				statusView.setText(StringRes.wm);
			}
		}

		public final void updateProgress(int secondaryVisibility, int tertiaryVisibility) {
			// A present entry shows its message with "..." appended and hides all four controls;
			// INVISIBLE keeps their layout space so the row does not resize.
			final Integer progressMessage = (Integer) statusMessages.get(provider);
			if (progressMessage != null) {
				((TextView) progressContainer.findViewById(ViewIds.r8)).setText(context.getString(progressMessage) + "...");
				progressContainer.setVisibility(View.VISIBLE);
				setButtonVisibility(View.INVISIBLE, View.INVISIBLE);
			} else {
				progressContainer.setVisibility(View.GONE);
				setButtonVisibility(secondaryVisibility, tertiaryVisibility);
			}
		}

		public void bindDisplay() {
			// Environment 0 selects a0; every other value selects b0.
			final int environmentStringId = provider.getEnvironment() == 0 ? StringRes.a0 : StringRes.b0;
			titleView.setText(provider.getDisplayName() + " " + context.getString(environmentStringId));

			int secondaryVisibility = View.VISIBLE;
			int tertiaryVisibility = View.VISIBLE;
			Source source = provider.getSource();
			// Through setProvider's call chain, DEFAULT gives setButtonVisibility(INVISIBLE,
			// INVISIBLE), hiding all four controls. REMOTE gives (VISIBLE, INVISIBLE), hiding only
			// the secondary and tertiary buttons.
			if (Source.DEFAULT == source) {
				secondaryVisibility = View.INVISIBLE;
				tertiaryVisibility = View.INVISIBLE;
			} else if (Source.REMOTE == source) {
				tertiaryVisibility = View.INVISIBLE;
				updateStatusText();
			} else {
				updateStatusText();
			}

			updateProgress(secondaryVisibility, tertiaryVisibility);
		}

		/**
		 * The first argument sets the primary button and the status view, and the second sets the
		 * secondary and tertiary buttons, whatever the parameter names say.
		 */
		public final void setButtonVisibility(int secondaryVisibility, int tertiaryVisibility) {
			primaryButton.setVisibility(secondaryVisibility);
			statusView.setVisibility(secondaryVisibility);
			secondaryButton.setVisibility(tertiaryVisibility);
			tertiaryButton.setVisibility(tertiaryVisibility);
		}

	}

}
