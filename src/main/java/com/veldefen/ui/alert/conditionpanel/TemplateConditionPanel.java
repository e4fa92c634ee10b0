/*
 * Edits the condition of an alert template on top of ConditionPanelBase, with no quote and no
 * alert behind it. The constructor inflates the condition layout, initialises its views and only
 * then adds the root to the parent. Templates come in through loadAlertCondition. loadCondition
 * sets a raw list of conditions, and reset empties it. getConditionSet packs the edited text and
 * conditions with the base class's default timescale. The notification header is ignored, and
 * isSingleInstrument always answers false.
 */
package com.veldefen.ui.alert.conditionpanel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldefen.ui.alert.AlertActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AlertTemplateDetails;
import unnamed.AlertTemplateInformation;
import unnamed.ConditionPanelState;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * The condition panel of the alert template editor: the conditions and their expression
 * without instruments or notification settings. A public template's conditions are shown, not
 * edited.
 */
public class TemplateConditionPanel extends ConditionPanelBase {
    /**
     * Fixed at construction. When true, isConditionValid also requires a condition text.
     */
    public final boolean publicTemplate;

    public TemplateConditionPanel(Activity activity, ViewGroup parent, boolean publicTemplate) {
        // The two nulls stand for the quote and the alert, which a template does not have.
        super(activity, parent, null, null);
        this.publicTemplate = publicTemplate;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so initViews can look up the views before the root is added
        // to the parent.
        rootView = inflater.inflate(LayoutIds.alertConditionPanel, parent, false);
        initViews(false);
        parent.addView(rootView);
    }

    public void loadTemplate(AlertTemplateDetails details, AlertTemplateInformation info) {
        loadAlertCondition(details, info);
    }

    /** Starts from the given conditions (a list), or from none. */
    public void loadCondition(List conditions) {
        // A null list becomes an empty one, which is how reset clears the panel. The second list
        // always starts empty.
        updateConditionList(conditions != null ? conditions : new ArrayList(), new LinkedList(), false);
    }

    /**
     * Same path as loadTemplate: both hand the details and information to loadAlertCondition.
     */
    public void addTemplate(AlertTemplateDetails details, AlertTemplateInformation info) {
        loadAlertCondition(details, info);
    }

    public void refresh() {
        updateBottomBarVisibility();
    }

    public void reset() {
        loadCondition(null);
    }

    /**
     * A new state is built on each call. The timescale is always defaultTimescale, because a
     * template is tied to no chart.
     */
    public ConditionPanelState getConditionSet() {
        ConditionPanelState state = new ConditionPanelState();
        state.setConditionText(getConditionText());
        state.setConditions(getConditions());
        state.setTimescale(defaultTimescale);
        return state;
    }

    /** Templates carry no notification header. */
    @Override
    public void updateHeader(String left, String right, List touchBarItems, boolean invokedFromOverflow) {
    }

    @Override
    public boolean isConditionValid(List conditions) {
        // An empty or null list always fails. With conditions present, a public template with a
        // null condition text fails, while a private one passes whatever its text.
        return conditions != null && !conditions.isEmpty() && (!publicTemplate || getConditionText() != null);
    }

    @Override
    public void onViewsInitialized(boolean singleInstrument) {
        // Only the template label is looked up here, whatever singleInstrument is.
        templateLabel = (TextView) rootView.findViewById(ViewIds.templateLabel);
    }

    @Override
    public void onConditionsUpdated(AlertActivity.OnItemChangeListener listener) {
        isConditionValid(getConditions());
    }

    @Override
    public void refreshState() {
        // Same work as refresh: only the bottom bar's visibility is recomputed.
        updateBottomBarVisibility();
    }

    /** A template names no instruments. */
    @Override
    public boolean isSingleInstrument() {
        return false;
    }
}
