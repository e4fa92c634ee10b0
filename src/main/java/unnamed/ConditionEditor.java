/*
 * Builds and drives an on-screen editor for a boolean expression over condition tokens joined by
 * AND, OR, NOT and parentheses. The string in the expression field is the model. Grid items and
 * operator buttons call insertToken, and the delete button calls deleteAtCursor. Each path
 * rewrites that string, pushes it into the edit text and moves the caret. After every edit,
 * updateButtonStates enables only the buttons that may follow the token before the caret, and
 * validate re-parses the text to show either the empty-state string or the parse errors. The soft
 * keyboard is kept hidden, and caret and range moves arrive through onSelectionMoved.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.alert.expression.LogicalExpression;
import com.veldefen.alert.expression.LogicalExpressionError;
import com.veldefen.alert.expression.LogicalExpressionException;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.text.StringsKt;

public class ConditionEditor implements View.OnClickListener, AdapterView.OnItemClickListener, HoloEditText.SelectionListener {

    public Context       context;
    public ViewGroup     container;
    public View          rootView;
    public LayoutInflater inflater;

    public HoloButton   andButton;
    public HoloButton   orButton;
    public HoloButton   notButton;
    public HoloButton   openParenButton;
    public HoloButton   closeParenButton;

    public ButtonListAdapter adapter;

    public HoloEditText editText;

    public TextView  resultText;
    public ImageView iconView;
    public LinearLayout bottomBar;
    
    /**
     * Tokens pulled from the starting expression; they fill the grid, and onItemClick indexes into
     * this same list, so a grid position and a list index name the same token.
     */
    public List<String> conditions;
    /**
     * Used only to fill the read-only list in the dialog opened by the conditions icon.
     */
    public ArrayList<String> conditionList;
    public String expression;
    /**
     * Shown in the result line when the expression has no parse errors.
     */
    public String emptyText = AbstractBaseApplication.appResources.getString( StringRes.NO_CONDITIONS );
    // These are the selection start and end used, to maintain focus in the text view.
    public int selectionStart;
    public int selectionEnd;
    /**
     * Set only by validate: true when the parser reports no errors for the held expression.
     */
    public boolean valid;

    /**
     * Keeps the caret and any selected range on token boundaries. A bare caret strictly inside the
     * text stays put if it sits on a space; otherwise it moves to the position findWordBoundary
     * returns. A range is accepted only when each end lies at a text edge or on a space; it is
     * then stored in the selection fields. Any other range is replaced by the last stored one.
     * Button states are refreshed after every move.
     */
    @Override
    public void onSelectionMoved( int selectionStart, int selectionEnd ) {
        if (!StringsKt.isBlank(expression)) {
            if (selectionStart > 0 && selectionStart < expression.length()) {
                if (expression.charAt(selectionStart) == ' ' && selectionStart == selectionEnd) {
                    editText.setSelection(selectionStart);
                } else if (expression.charAt(selectionStart) != ' ' && selectionStart == selectionEnd) {
                    int wordStart = AlertExpressionUtils.findWordBoundary(expression, selectionStart);
                    editText.setSelection(wordStart);
                }
            }
            // Example: in "C1 AND C2" the range 2 to 6 starts and ends on spaces and is kept. The
            // range 3 to 6 starts inside AND, so the stored range is restored instead.
            if (selectionStart != selectionEnd && selectionEnd >= 0 && selectionEnd <= expression.length()) {
                if ((selectionStart == 0 || expression.charAt(selectionStart) == ' ') && (selectionEnd == expression.length() || expression.charAt(selectionEnd) == ' ')) {
                    editText.setSelection(selectionStart, selectionEnd);
                    this.selectionStart = selectionStart;
                    this.selectionEnd = selectionEnd;
                } else {
                    try {
                        editText.setSelection(this.selectionStart, this.selectionEnd);
                    } catch(IndexOutOfBoundsException e) {
                        System.err.println(e.getMessage());
                    }
                }
            }
        }
        updateButtonStates();
    }


    /**
     * startWith must carry the conditionText string and the conditionList list. Condition tokens
     * are extracted from the starting text before initView builds the views and adds them to
     * container.
     */
    public ConditionEditor( Context context, ViewGroup container, Bundle startWith ) {
        this.context   = context;
        this.container = container;
        expression = startWith.getString("conditionText");
        conditionList = startWith.getStringArrayList("conditionList");

        conditions = AlertExpressionUtils.extractCodeTokens( expression );
        initView();
    }

    /**
     * Disables every condition-grid item and all five operator buttons; the delete button is not
     * touched.
     */
    public final void disableButtons(){
        adapter.setItemsEnabled( false );
        adapter.notifyDataSetChanged();
        andButton.setEnabled(false);
        orButton.setEnabled(false);
        notButton.setEnabled(false);
        openParenButton.setEnabled(false);
        closeParenButton.setEnabled( false );
    }

    /**
     * Re-enables only the condition-grid items, so callers enable any operator buttons one by one
     * after this.
     */
    public final void enableButtons() {
        adapter.setItemsEnabled( true );
        adapter.notifyDataSetChanged();
    }

    public List<String> getConditions() {
        return conditions;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isValid() {
    	return valid;
    }

    /**
     * Parses the edit text against the condition tokens and evaluates it with every token set to
     * false. It takes the key of the last Setting returned, drops that key's first and last
     * character, and lets formatExpression pad the parentheses. Returns null when evaluation
     * throws LogicalExpressionException (its stack trace is printed) or yields no settings.
     */
    public String buildExpression() {
        List<String> symbols = getConditions();
        LogicalExpression parser = AlertExpressionUtils.parseExpression( getText(), symbols);
        Map<String, Boolean> values = new TreeMap<String, Boolean>();
        for ( int i = 0; i < symbols.size(); i++ ) {
            values.put(symbols.get(i), false);
        }
        List<Setting> evaluatedExpression = null;
        try {
            evaluatedExpression = parser.evaluate(values);
        } catch (LogicalExpressionException e) {
            e.printStackTrace();
        }
        String alert = null;
        if (evaluatedExpression != null && !evaluatedExpression.isEmpty()) {
            String key = evaluatedExpression.get(evaluatedExpression.size() - 1 ).getKey();
            alert = formatExpression(key.substring(1, key.length() - 1));
        }
        return alert;
    }

    /**
     * Dispatches on the tag stored by setupButton. DEL deletes at the caret and CLR empties the
     * held expression. Any other tag, such as AND or "(", is inserted as a token.
     */
    public void onClick( View v ) {
        if ( "DEL".equals( v.getTag() ) ) {
            deleteAtCursor();
        } else if ( "CLR".equals( v.getTag() ) ) {
            expression = "";
        } else {
            insertToken( v.getTag().toString() );
        }
    }

    /**
     * position indexes conditions, the same list handed to the grid adapter, so the tapped item's
     * token is inserted.
     */
    public void onItemClick( AdapterView<?> adapter, View view, int position, long id ) {
        String action = conditions.get( position );
        insertToken( action );
    }

    /**
     * With a bare caret, removes the token ending at the caret. "C1 AND C2" with the caret at 6
     * gives "C1  C2" before the spaces are collapsed. With no space before the caret, all text
     * before it goes; at 0 nothing changes. The caret stays where the token was. A range is cut
     * and the caret moves to the end.
     */
    public final void deleteAtCursor() {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if(selectionStart == selectionEnd) {
            String before = expression.substring(0, selectionStart);
            if (before.lastIndexOf(" ") != -1 && before.length() > 0) {
                expression = before.substring(0, before.lastIndexOf(" ")) + " " + expression.substring(selectionStart);
                // the caret goes where the removed token began
                editText.setSelection(before.lastIndexOf(" "));
            } else if (before.lastIndexOf(" ") == -1 && before.length() > 0) {
                expression = expression.substring(selectionStart);
                editText.setSelection(0);
            }
            // Runs even when the caret was at 0 and nothing was removed, so buttons and validation
            // are refreshed either way.
            normalizeAndRefresh();
        }
        else{
            // Runs of whitespace left by the cut collapse to one space and both ends are trimmed,
            // so no double space remains where the range was.
            expression = AlertExpressionUtils.replaceRange(selectionStart, selectionEnd, expression, "").replaceAll("\\s+", " ").trim().trim();
            refreshText();
        }
    }

    /**
     * With a bare caret, the token is wrapped in spaces, and insertAndAdvance normalizes the text
     * and places the caret after the token. With a range, the range is replaced by a space plus
     * the token, spaces are normalized, and refreshText puts the caret at the end.
     */
    public final void insertToken( String token ) {
        int selectionStartInner = editText.getSelectionStart();
        int selectionEndInner = editText.getSelectionEnd();
        if(selectionStartInner == selectionEndInner) {
            expression = AlertExpressionUtils.insertAt(expression, (" " + token + " "), editText.getSelectionStart());
            insertAndAdvance();
        } else {
            expression = AlertExpressionUtils.normalizeSpaces(AlertExpressionUtils.replaceRange(selectionStartInner, selectionEndInner, expression, (" " + token)));
            refreshText();
        }
    }

    /**
     * Pushes the held expression into the edit text with the caret at the end, then refreshes
     * buttons and validation. updateButtonStates reads the caret, so the selection must be set
     * before it runs.
     */
    public final void refreshText() {
        editText.clearComposingText();
        editText.setText(expression);
        editText.setSelection(expression.length());
        updateButtonStates();
        validate();
    }

    /**
     * Called right after text was inserted at the caret. The caret is read before setText, so it
     * still marks where the insert began. The first token of the normalized text from there is
     * measured, and the caret lands just after it. The old caret must not lie past the end of the
     * normalized text, or substring throws.
     */
    public final void insertAndAdvance() {

        int position = editText.getSelectionStart();
        editText.clearComposingText();

        // Normalize the spacing of the expression
        expression = AlertExpressionUtils.normalizeSpaces(expression);

        // Index of first space after edited token
        int endOfToken = -1;

        // Find the end of the inserted token
        String partial = expression.substring(position).trim();

        // Find the end of the inserted token
        endOfToken = partial.indexOf(" ") != -1 ? partial.indexOf(" ") : partial.length();

        // If a space is before the token adjust the position
        if (position != 0) {
            // Example: if the normalized text is "C1 AND" and the old caret was 2, partial is
            // "AND", endOfToken is 3 and the caret goes to 2 + 1 + 3 = 6. At 0, "NOT C1" gives
            // endOfToken 3 and a caret of 3.
            position += 1 + endOfToken;
        } else {
            position = endOfToken;
        }

        // Update the EditText
        editText.setText(expression);
        editText.setSelection(position);

        // Update button states
        updateButtonStates();
        validate();
    }

    /**
     * Puts a space after each "(" and before each ")": "(C1 AND C2)" becomes "( C1 AND C2 )".
     */
    public final String formatExpression(String str) {
        return str.replaceAll("\\(","\\( ").replaceAll("\\)"," \\)");
    }

    public final void normalizeAndRefresh() {
        int editTextSelection = editText.getSelectionStart();
        editText.clearComposingText();
        expression = AlertExpressionUtils.normalizeSpaces(expression);
        editText.setText(expression);
        // The caret is kept, or moved to the end if it would lie past the end of the shorter text.
        if (editTextSelection > expression.length()) {
            editText.setSelection(expression.length());
        } else {
            editText.setSelection(editTextSelection);
        }
        updateButtonStates();
        validate();
    }

    /**
     * A valid expression shows emptyText with the VALID icon; an invalid one shows the formatted
     * errors with the INVALID icon. Both icon calls are also passed the palette's accent color.
     */
    public final void validate() {

        List<LogicalExpressionError> errors = AlertExpressionUtils.parseExpression(expression, conditions).findErrors();
        if ( errors.size() > 0 ) {
            valid = false;
        } else {
        	valid = true;
        }
        resultText.clearComposingText();
        if ( valid ) {
            resultText.setText( emptyText );
            ViewUtils.applyIcon(iconView, IconIds.VALID, Color.parseColor("#00FF00"), QuoteNavigator.getAppSettings().getPalette().getAccentColor());
        } else {
            resultText.setText(AlertExpressionUtils.formatErrors( errors, expression, conditions ));
            ViewUtils.applyIcon(iconView, IconIds.INVALID, Color.parseColor("#FF0000"), QuoteNavigator.getAppSettings().getPalette().getAccentColor());
        }
    }

    /**
     * Builds the view tree and wires the listeners. The grid adapter and the five operator buttons
     * must exist before the closing updateButtonStates call, which enables and disables them. The
     * selection listener is added last, after the caret was put at the end of the text.
     */
    public final void initView() {
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        rootView = inflater.inflate( LayoutIds.CONDITION_EDITOR, container, false );
        rootView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

         editText = (HoloEditText) rootView.findViewById( ViewIds.EDIT_CONDITION );
         editText.setText(expression);

        ImageView imageView = (ImageView) rootView.findViewById(ViewIds.ICON_LIST);
        imageView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.CONDITIONS, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        // Shows conditionList as a read-only list. The adapter reports every row disabled, no row
        // starts checked, no item listener is passed, and OK only closes the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, ThemedAlertDialog.getThemeResId()));

                String[] items = new String[conditionList.size()];

                for(int i = 0; i < conditionList.size(); i++) {
                    items[i] = conditionList.get(i);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, items) {

                    @Override
                    public boolean areAllItemsEnabled() {
                        return false;
                    }

                    @Override
                    public boolean isEnabled( int position ) {
                        return false;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View itemView = super.getView(position, convertView, parent);
                        TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
                        ViewUtils.styleText(textView);
                        textView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
                        itemView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
                        return itemView;
                    }

                };

                builder.setTitle("Conditions");

                builder.setSingleChoiceItems(adapter, -1, null);

                builder.setPositiveButton(AbstractBaseApplication.appResources.getString( StringRes.OK ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.create().show();

            }
        });

        // Feeds each touch to the edit text by hand so the caret or selection still moves, then
        // hides the soft keyboard. Returning true stops the normal dispatch from calling
        // onTouchEvent a second time.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.onTouchEvent(motionEvent);
                InputMethodManager manager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return true;
            }
        });
         editText.setTextIsSelectable( true );
         editText.setSelection( editText.getText().length() );
        // Seeds the range restored by onSelectionMoved with a bare caret at the end of the text.
        selectionStart = editText.getText().length();
        selectionEnd = editText.getText().length();



        GridView grid = (GridView) rootView.findViewById( ViewIds.CONDITION_GRID );
        adapter = new ButtonListAdapter( context );
        grid.setAdapter( adapter );
        grid.setOnItemClickListener( this );
        adapter.setItems( conditions );
        adapter.notifyDataSetChanged();

        andButton = (HoloButton) rootView.findViewById( ViewIds.AND_BUTTON );
        setupButton( andButton, "AND" );

        orButton = (HoloButton) rootView.findViewById( ViewIds.OR_BUTTON );
        setupButton( orButton, "OR" );

        notButton = (HoloButton) rootView.findViewById( ViewIds.NOT_BUTTON );
        setupButton( notButton, "NOT" );

        openParenButton = (HoloButton) rootView.findViewById( ViewIds.OPEN_PAREN_BUTTON );
        setupButton( openParenButton, "(" );

        closeParenButton = (HoloButton) rootView.findViewById( ViewIds.CLOSE_PAREN_BUTTON );
        setupButton( closeParenButton, ")" );

        ImageView deleteButton = (ImageView) rootView.findViewById(ViewIds.DELETE_BUTTON);
        deleteButton.setImageDrawable(DrawableFactory.getTintedDrawable(android.R.drawable.ic_input_delete, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        // The delete button is an ImageView, so setupButton only tags it and sets the click
        // listener, without a text size.
        setupButton( (deleteButton), "DEL" );

        iconView = (ImageView) rootView.findViewById( ViewIds.ICON_VIEW );
        resultText = (TextView) rootView.findViewById( ViewIds.RESULT_TEXT );
        ViewUtils.styleText(resultText);
        resultText.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        resultText.setTextSize(10);
        bottomBar = (LinearLayout) rootView.findViewById(ViewIds.BOTTOM_BAR);
        bottomBar.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        TextView emptyText = (TextView) rootView.findViewById(ViewIds.EMPTY_TEXT);
        ViewUtils.styleText(emptyText);
        emptyText.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

        (container).addView( rootView );

        GradientDrawable borderView = (GradientDrawable) (rootView.findViewById(ViewIds.BORDER_VIEW)).getBackground();
        // The border drawable must be a GradientDrawable; its stroke is set to 3 pixels in the
        // palette's border color.
        borderView.setStroke(3, QuoteNavigator.getAppSettings().getPalette().getBorderColor());

        this.editText.addSelectionListener(this);
        updateButtonStates();
        validate();
    }

    /**
     * The tag drives the dispatch in onClick. Buttons other than the two parentheses also get text
     * size 11.
     */
    public final void setupButton( View tgt, String tag ) {
        tgt.setTag( tag );
        if (!"(".equals(tag.toString()) && !")".equals(tag.toString())) {
            if (tgt instanceof Button) {
                ((Button)tgt).setTextSize(11);
            }
        }
        tgt.setOnClickListener( this );
    }

    /**
     * Enables only what may follow the token before the caret. That token runs from the last space
     * before the caret up to the caret, or is the whole prefix when the prefix has no space. In
     * "C1 AND C2" with the caret at 6, the token is AND. An empty prefix enables the grid, NOT and
     * "(".
     */
    public final void updateButtonStates() {
        int selectionStart = editText.getSelectionStart();
        String s = expression.substring(0, selectionStart);
        String lastToken = s;
        if (s.lastIndexOf(" ") == -1 && s.length() == 0) {
            disableButtons();
            enableButtons();
            notButton.setEnabled( true );
            openParenButton.setEnabled( true );
            return;
        } else if (s.lastIndexOf(" ") != -1 || s.length() <= 0) {
            if (s.lastIndexOf(" ") != -1 && s.length() > 0) {
                lastToken = s.substring(s.lastIndexOf(" "),s.length()).trim();
            } else {
                lastToken = null;
            }
        }
        // A token starting with C enables AND, OR, and also ")" if the text holds any "(". AND or
        // OR enables the grid, NOT and "(". NOT enables the grid and "(". "(" enables the grid,
        // NOT and "(". ")" enables AND and OR. Any other token, including the empty one found
        // right after a space, leaves everything disabled.
        disableButtons();
        if (lastToken.startsWith("C")) {
            if (expression.contains("(")) {
                closeParenButton.setEnabled( true );
            }
            andButton.setEnabled( true );
            orButton.setEnabled( true );
        } else if ("AND".equals(lastToken) || "OR".equals(lastToken)) {
            enableButtons();
            notButton.setEnabled( true );
            openParenButton.setEnabled( true );
        } else if ("NOT".equals(lastToken)) {
            enableButtons();
            openParenButton.setEnabled( true );
        } else if ("(".equals(lastToken)) {
            enableButtons();
            notButton.setEnabled( true );
            openParenButton.setEnabled( true );
        } else if (")".equals(lastToken)) {
            andButton.setEnabled( true );
            orButton.setEnabled( true );
        }
    }
}
