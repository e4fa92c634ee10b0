/*
 * Renders portfolio transactions as list rows, reusing row views through a ViewHolder stored as
 * each row's tag. Dates use the pattern from the app settings, and when a quote is set each row
 * also shows its percentage change from the transaction price to the value in the quote's text
 * field 6. The details icon carries its row's Transaction as a tag and forwards taps to the
 * registered OnTransactionClickListener, while tapping a note opens a popup with the note text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.portfolio.model.Transaction;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionListAdapter extends BaseListAdapter {
	public static class ViewHolder {
		public TextView typeView;
		public TextView quantityView;
		public TextView dateView;
		public TextView priceView;
		public TextView amountView;
		public TextView profitView;
		public TextView noteView;
		public ImageView detailsButton;
	}

	/**
	 * Shared by all rows; setQuote replaces it without refreshing, so rows already drawn keep
	 * their old profit until bound again.
	 */
	public QuoteItem quote;
	public final DateFormat dateFormat;
	public final ChartStyle theme3 = AppServices.getChartStyle();
	public OnTransactionClickListener clickListener;
	/**
	 * One listener for every row; the transaction comes from the tag bindRow puts on the button.
	 */
	public final View.OnClickListener detailsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Transaction transaction = (Transaction) v.getTag();
			dispatchTransactionClick(transaction);
		}
	};

	/**
	 * Copies the tapped note into a padded TextView (5 scaled by density) no wider than the row's
	 * content view, and shows it in a ContentDialog anchored to the tapped note.
	 */
	public View.OnClickListener noteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TextView textView = new TextView(context);
			ViewUtils.applyTextStyle(textView);
			textView.setText(((TextView) v).getText());
			int padding = (int) (AbstractBaseApplication.density * 5);
			textView.setPadding(padding, padding, padding, padding);
			textView.setMaxWidth(((View) v.getParent()).findViewById(ViewIds.transactionRowContent).getWidth());
			ContentDialog popup = new ContentDialog(context, v);
			popup.setContentView(textView);
			popup.show(false);
		}
	};


	public TransactionListAdapter(Context context) {
		super(context);

		// The application context must be a BaseApplication; its configured pattern stays fixed
		// for this adapter's life.
		String format = ((BaseApplication) context.getApplicationContext()).getAppConfig().getSettings().getDateFormatPattern();
		dateFormat = new SimpleDateFormat(format);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// Styling and listeners are applied only when a row is first inflated; a recycled view
		// reuses the holder from its tag and only gets new data.
		if (convertView == null) {
			convertView = View.inflate(getContext(), LayoutIds.transactionRow, null);
			holder = new ViewHolder();
			holder.typeView = (TextView) convertView.findViewById(ViewIds.transactionType);
			holder.quantityView = (TextView) convertView.findViewById(ViewIds.transactionQuantity);
			holder.dateView = (TextView) convertView.findViewById(ViewIds.transactionDate);
			holder.priceView = (TextView) convertView.findViewById(ViewIds.transactionPrice);
			holder.amountView = (TextView) convertView.findViewById(ViewIds.transactionAmount);
			holder.profitView = (TextView) convertView.findViewById(ViewIds.transactionProfit);
			holder.noteView = (TextView) convertView.findViewById(ViewIds.transactionNote);
			holder.detailsButton = (ImageView) convertView.findViewById(ViewIds.transactionDetailsButton);
			ViewUtils.applyHeaderStyle(holder.typeView);
			holder.typeView.setTextColor(theme3.getCountsLength());
			ViewUtils.applyTextStyle(holder.quantityView);
			ViewUtils.applyTextStyle(holder.dateView);
			ViewUtils.applyTextStyle(holder.priceView);
			ViewUtils.applyTextStyle(holder.amountView);
			ViewUtils.applyTextStyle(holder.profitView);
			ViewUtils.applyTextStyle(holder.noteView);

			TextView titleLabel = (TextView) convertView.findViewById(ViewIds.transactionTitleLabel);
			ViewUtils.applyHeaderStyle(titleLabel);
			titleLabel.setTextColor(theme3.getCountsLength());

			TextView footerLabel = (TextView) convertView.findViewById(ViewIds.transactionFooterLabel);
			ViewUtils.applyHeaderStyle(footerLabel);
			footerLabel.setTextColor(theme3.getCountsLength());

			holder.detailsButton.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.detailsIcon, theme3.getColors()
					.getIconColor()));
			holder.detailsButton.setOnClickListener(detailsClickListener);
			holder.noteView.setClickable(true);
			holder.noteView.setFocusable(false);
			holder.noteView.setOnClickListener(noteClickListener);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindRow(i, holder);

		return convertView;
	}

	public final void bindRow(int i, ViewHolder holder) {
		Transaction transaction = (Transaction) getItem(i);

		holder.detailsButton.setTag(transaction);

		// A null type shows "N/A"; BUY shows the buy text and every other type the sell text.
		// Quantity uses the inactive color for BUY and the active color otherwise, null included.
		Transaction.Type type = transaction.getType();
		CharSequence typeIndicator;
		if (type != null) {
			typeIndicator = context.getText((type == Transaction.Type.BUY) ? StringRes.buy : StringRes.sell);
		}
		else {
			typeIndicator = "N/A";
		}
		holder.typeView.setText(typeIndicator);

		holder.quantityView.setTextColor((type == Transaction.Type.BUY) ? theme3.getInactiveColor() : theme3.getActiveColor());
		holder.quantityView.setText(String.valueOf(transaction.getQuantity()));

		holder.priceView.setText(String.valueOf(transaction.getPrice()));
		holder.amountView.setText(String.valueOf(transaction.getCost()));

		holder.dateView.setText(dateFormat.format(new Date(transaction.getTimestamp())));

		String note = (transaction.getNote() != null) ? transaction.getNote() : "";
		holder.noteView.setText(note);

		// Profit is computed only when a quote and its provider are present. Example: last "110"
		// and price 100 give (110 - 100) / 100 * 100 = 10, shown through numberFormat with a
		// percent sign in the inactive color because it is not negative; unparsable text or "N/A"
		// shows N/A in the index color.
		if (quote != null && quote.getProvider() != null) {
			String last = quote.getProvider().getString((short) 6);

			if (!last.equals("N/A")) {
				try {
					double profit = ((Double.parseDouble(last) - transaction.getPrice()) / transaction.getPrice()) * 100.0;
					holder.profitView.setTextColor((profit >= 0) ? theme3.getInactiveColor() : theme3.getActiveColor());
					holder.profitView.setText(numberFormat.format(profit) + "%");
				} catch (NumberFormatException e) {
					holder.profitView.setTextColor(theme3.getCountsIndex());
					holder.profitView.setText("N/A");
				}
				return;
			}

			holder.profitView.setTextColor(theme3.getCountsIndex());
			holder.profitView.setText("N/A");
		}
	}

	/**
	 * Taps are ignored while no listener is set.
	 */
	public final void dispatchTransactionClick(Transaction transaction) {
		if (clickListener != null) {
			clickListener.onTransactionClick(transaction);
		}
	}

	public void setClickListener(OnTransactionClickListener listener) {
		clickListener = listener;
	}

	public void setQuote(QuoteItem quote) {
		this.quote = quote;
	}

	public interface OnTransactionClickListener {
		public void onTransactionClick(Transaction transaction);
	}
	
}
