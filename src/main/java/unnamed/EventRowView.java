/*
 * Builds and fills a row view for a calendar event. The constructor reads the theme from
 * QuoteNavigator.getAppSettings, then initViews inflates the layout, caches its child views and
 * tints the two arrow drawables. bindEvent turns an Event into headline, flag, trend arrow and up
 * to three title/value/colour triples for the actual, forecast and previous figures. addRows then
 * rebuilds the rows container from those triples. The three lists must grow in step, because
 * addRows reads them by the same index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.veldefen.calendar.Event;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * context and view come from ViewHolder; initViews assigns view.
 */
public class EventRowView extends ViewHolder {
   
   public ImageView flagView = null;
   public ImageView trendArrow = null;
   public TextView headlineView = null;
   public TextView bodyView = null;
   public LinearLayout rowsContainer = null;
   
   public Drawable upArrow;
   public Drawable downArrow;
   

   
   /**
    * Read once at construction and used by initViews and bindEvent, while addRows calls
    * getAppSettings again for each row.
    */
   public ChartStyle theme;
   
   public EventRowView(Context context) {
      // theme must be assigned before initViews, since initViews reads its colours.
      super(context);
      this.theme = QuoteNavigator.getAppSettings();
      this.initViews();
   }
   
   public final void initViews() {
      LayoutInflater inflater = 
         (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Inflated with no parent and without attaching, so the caller decides where the row view
      // goes.
      view =
         inflater.inflate(LayoutIds.eventRow, null, false);
      
      view.setBackgroundColor(this.theme.getCountsSize());

      this.flagView = (ImageView)view.findViewById(ViewIds.flag);
      

      this.trendArrow = (ImageView)view.findViewById(ViewIds.trendArrow);
      
      this.headlineView = (TextView)view.findViewById(ViewIds.headline);
      this.bodyView = (TextView)view.findViewById(ViewIds.body);
      this.rowsContainer = (LinearLayout)view.findViewById(ViewIds.rows);
      
      this.headlineView.setTextColor(theme.getCountsIndex());
      this.bodyView.setTextColor(theme.getCountsIndex());
      
      // Up uses the inactive colour and down the active colour, the same colours bindEvent gives
      // the actual value when it rises or falls, so arrow and text agree.
      upArrow = DrawableFactory.getTintedDrawable(IconIds.arrowUp, theme.getInactiveColor());
      downArrow = DrawableFactory.getTintedDrawable(IconIds.arrowDown, theme.getActiveColor());

      // The custom typefaces are optional; when one is null, the layout's typeface stays.
      if(AbstractBaseApplication.getRegularTypeface() != null) this.bodyView.setTypeface(AbstractBaseApplication.getRegularTypeface());

      if(AbstractBaseApplication.getBoldTypeface() != null) this.headlineView.setTypeface(AbstractBaseApplication.getBoldTypeface());
      
   }

   /**
    * Example: actual 2.5, forecast 2.0, previous NaN, unit "%". This gives two rows, valued "2.5%"
    * and "2.0%", both with a null colour, and the arrow is hidden.
    */
   public void bindEvent(Event e) {
      this.setHeadline(e.headline);
      // The currency string must be at least two characters long, or substring throws
      // StringIndexOutOfBoundsException.
      this.setFlag(e.currency.substring(0, 2)); //get country code from currency
      
      List rowTitles = new ArrayList();
      List rowValues = new ArrayList();
      List rowValueColors = new ArrayList();
      
      // NaN marks a missing figure. Each present figure appends exactly one entry to each of the
      // three lists, keeping them aligned.
      if(!Double.isNaN(e.getActual())) {
         rowTitles.add(AbstractBaseApplication.appResources.getString(StringRes.actual) + " ");
         rowValues.add(e.getActual() + e.getUnit());
         
         if(!Double.isNaN(e.getPrevious())) {
            // Higher than previous takes the inactive colour and lower takes the active colour;
            // equal, or no previous figure, adds null so addRows keeps its default colour.
            if(e.getActual() > e.getPrevious()) {
               rowValueColors.add(theme.getInactiveColor());
            } else if(e.getActual() < e.getPrevious()) {
               rowValueColors.add(theme.getActiveColor());
            } else {
               rowValueColors.add(null);
            }
         } else {
            rowValueColors.add(null);
         }
         
         
         
      }

      if(!Double.isNaN(e.getForecast())) {
         rowTitles.add(AbstractBaseApplication.appResources.getString(StringRes.forecast) + " ");
         rowValues.add(e.getForecast() + e.getUnit());
         
         rowValueColors.add(null);
      }

      if(!Double.isNaN(e.getPrevious())) {
         rowTitles.add(AbstractBaseApplication.appResources.getString(StringRes.previous) + " ");
         rowValues.add(e.getPrevious() + e.getUnit());
         
         rowValueColors.add(null);
      }

      
      // If either figure is missing, the arrow is hidden.
      if(!Double.isNaN(e.getPrevious()) && !Double.isNaN(e.getActual())){
         // Equal figures also hide the arrow. INVISIBLE keeps its space, so the row layout does
         // not shift between events.
         if(e.getPrevious() < e.getActual()) {
            trendArrow.setImageDrawable(upArrow);
            trendArrow.setVisibility(View.VISIBLE);
         } else if(e.getPrevious() > e.getActual()) {
            trendArrow.setImageDrawable(downArrow);
            trendArrow.setVisibility(View.VISIBLE);
         } else {
            trendArrow.setImageResource(0);
            trendArrow.setVisibility(View.INVISIBLE);
         }
      } else {
         trendArrow.setImageResource(0);
         trendArrow.setVisibility(View.INVISIBLE);
      }

      
      
      // The typed arrays make the casts from the raw lists succeed.
      this.addRows(
          (String[]) rowTitles.toArray(new String[rowTitles.size()])
         ,(String[]) rowValues.toArray(new String[rowValues.size()])
         ,(Integer[]) rowValueColors.toArray(new Integer[rowValueColors.size()])
      );
      
   }
   
   /**
    * Lowercases the code and looks up a drawable of that name in the app package. getIdentifier
    * returns 0 when no such drawable exists.
    */
   public void setFlag(String code) {
      this.flagView.setImageResource(
         AbstractBaseApplication.appResources.getIdentifier(
            code.toLowerCase(), "drawable", AbstractBaseApplication.appContext.getPackageName()
         )
      );
   }

   public void setHeadline(String headline) {
      this.headlineView.setText(headline);
   }

   public void addRows(String[] titles, String[] values, Integer[] valueColors) {
      
      // Clearing first stops rows from piling up when the same view is bound again.
      rowsContainer.removeAllViews();
      TextView rowTitle;
      TextView rowValue;
      LinearLayout rowLayout;
      
      LayoutParams columnLayout;
      
      // values and valueColors must be at least as long as titles, or indexing them throws
      // ArrayIndexOutOfBoundsException.
      for(int i = 0; i < titles.length; i++) {
         rowTitle = new TextView(context);
         if(AbstractBaseApplication.getRegularTypeface() != null) rowTitle.setTypeface(AbstractBaseApplication.getRegularTypeface());
         rowTitle.setTextColor(QuoteNavigator.getAppSettings().getCountsLength());
         rowTitle.setText(titles[i]);
         rowTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
         
         rowValue = new TextView(context);
         ViewUtils.style(rowValue);
         // Height is 20 dp converted to pixels, so density 2.0 gives 40 px. Weight 1 out of the
         // row's weightSum of 2 gives each column half the width.
         columnLayout = new LayoutParams(0, (int)(20 * AbstractBaseApplication.density),1);
         columnLayout.weight = 1f;
         columnLayout.width = 0;
         rowValue.setLayoutParams(columnLayout);
         rowValue.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
         
         
         if(AbstractBaseApplication.getBoldTypeface() != null) {
            rowValue.setTypeface(AbstractBaseApplication.getBoldTypeface());
         } else {
            // Without a custom bold typeface, the platform's default bold is used.
            rowValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
         }
         
         
         rowValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
         rowValue.setText(values[i]);
         
         // The colour override comes after the default text colour, so a null entry leaves that
         // default in place.
         if(valueColors[i] != null) {
            rowValue.setTextColor(valueColors[i]);
         }
         
         // The title reuses the value's zero-width, weight-1 params, so the two split the row
         // evenly.
         rowTitle.setLayoutParams(columnLayout);
         
         
         rowLayout = new LinearLayout(context);
         rowLayout.setWeightSum(2);
         // -1 is MATCH_PARENT, making each row span the container's width.
         columnLayout = new LayoutParams(-1,(int)(20 * AbstractBaseApplication.density));
         columnLayout.weight = 1f;
         rowLayout.setLayoutParams(columnLayout);
         rowLayout.setOrientation(LinearLayout.HORIZONTAL);
         // Padding is given in raw pixels, not scaled by density.
         rowLayout.setPadding(5, 0, 5, 0);

         rowLayout.addView(rowTitle);
         rowLayout.addView(rowValue);
         
         rowsContainer.addView(rowLayout);
         
      }
      
   }
   
   public void setBody(String text) {
      // The body text is interpreted as HTML, so markup in it is rendered rather than shown.
      this.bodyView.setText(android.text.Html.fromHtml(text));
   }
   
}
