/*
 * Fragment that hosts an AlertConditionPanel and passes nearly every call straight through to it.
 * The constructor only stores its arguments. onCreateView inflates the layout, and
 * setupConditionPanel builds the panel inside it; when an existing ComplexAlertCondition was
 * supplied, it then loads that condition's conditions and expression into the panel. The panel
 * exists only after onCreateView has run. Only onConditionsUpdated, closeRequests and
 * setSelectedItem check for a missing panel; every other forwarding method throws
 * NullPointerException if called before the view is created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.ui.alert.AlertActivity;

import java.util.LinkedList;
import java.util.List;

public class AlertConditionFragment extends BaseFragment2 {

    public Context context;
    public QuoteItem conditionPanelArgs;
    public List selectedItems;
    public List instruments;
    public Bundle savedState;
    /**
     * When non-null, its conditions and a copy of its expression are loaded into the panel each
     * time the view is created.
     */
    public ComplexAlertCondition alertCondition;
    /**
     * Null until onCreateView runs, and replaced by a new panel each time the view is created
     * again.
     */
    public AlertConditionPanel conditionPanel;

    /**
     * Leaves every field null, so a later setupConditionPanel passes nulls to the panel and loads
     * no existing condition.
     */
    public AlertConditionFragment() {
    }

    public AlertConditionFragment(final Context context, final QuoteItem conditionPanelArgs,
            final List selectedItems,
            final List instruments, final Bundle savedState, final ComplexAlertCondition alertCondition) {
        this.context = context;
        this.conditionPanelArgs = conditionPanelArgs;
        this.selectedItems = selectedItems;
        this.instruments = instruments;
        this.savedState = savedState;
        this.alertCondition = alertCondition;
    }

    /**
     * Always passes false as the panel's third argument, for both the initial load in
     * setupConditionPanel and any external call.
     */
    public void loadConditions(final List conditionPositions, final LinkedList expressions) {
        conditionPanel.updateConditionList(conditionPositions, expressions, false);
    }

    public void onConditionsUpdated(final AlertActivity.OnItemChangeListener onItemChangeListener) {
        if (conditionPanel != null) {
            conditionPanel.onConditionsUpdated(onItemChangeListener);
        }
    }

    public void closeRequests() {
        if (conditionPanel != null) {
            conditionPanel.closeRequests();
        }
    }

    public void addSimpleCondition(final ConditionParams params, final String exchange, final boolean isLong) {
        conditionPanel.addSimpleCondition(params, exchange, isLong);
    }

    public void addRangeCondition(final ConditionParams params, final String exchange, final boolean isLong) {
        conditionPanel.addRangeCondition(params, exchange, isLong);
    }

    /**
     * Rearm is switched on every time, so callers of this method cannot leave it disabled.
     */
    public void applyExecutionConfig(final int executionFrequency, final int maxExecutionCount, final long enableDate) {
        conditionPanel.setExecutionConfig(executionFrequency, maxExecutionCount, enableDate);
        conditionPanel.setRearmEnabled(true);
    }

    public void setInstruments(List instruments) {
        conditionPanel.setInstruments(instruments);
    }

    /**
     * setNotification calls the same panel method, so title, message, recipients and the custom
     * flag arrive in the slots used here for last price, change, quotes and hasDail.
     */
    public void updateHeader(String lastPrice, String absoluteChange, List quotes, boolean hasDail) {
        conditionPanel.updateHeader(lastPrice, absoluteChange, quotes, hasDail);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework;
        // the layout's root must be a FrameLayout or the cast fails.
        final FrameLayout conditionPanel = (FrameLayout) inflater.inflate(LayoutIds.ALERT_CONDITION_FRAGMENT, container, false);
        setupConditionPanel(conditionPanel);
        conditionPanel.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        return conditionPanel;
    }

    public void setSearchText(final String text) {
        conditionPanel.setConditionLabel(text);
    }

    public ConditionPanelState getConditionSet() {
        return conditionPanel.createConditionState();
    }

    public String getText() {
        return conditionPanel.getTemplateText();
    }

    /**
     * Applies what the recipients editor returned: title, message, recipients and whether the
     * title is the user's own.
     */
    public void setNotification(String title, String message, List recipients, boolean custom) {
        conditionPanel.updateHeader(title, message, recipients, custom);
    }

    public NotificationSettings getActionSet() {
        return conditionPanel.buildConditionSettings();
    }

    public void setupConditionPanel(final ViewGroup layout) {
        // The panel receives the hosting activity from getActivity(), not the stored context
        // field.
        this.conditionPanel = new AlertConditionPanel(getActivity(), layout, conditionPanelArgs, selectedItems, instruments, savedState);
        if (alertCondition != null) {
            // loadConditions takes a LinkedList, so the condition's expression is copied into a
            // new one and the panel works on that copy.
            LinkedList expression = new LinkedList<>(alertCondition.getExpression());
            loadConditions(alertCondition.getConditions(), expression);
        }
    }

    public boolean isValid() {
        return conditionPanel.isErrorState();
    }

    /**
     * Passes details before template, the opposite order to setOperator below.
     */
    public void setOperands(AlertTemplateDetails alertTemplateDetails, AlertTemplateInformation template) {
        conditionPanel.reloadAlertCondition(alertTemplateDetails, template);
    }

    public void setOperator(AlertTemplateInformation template, AlertTemplateDetails condition) {
        conditionPanel.loadFromAlertData(template, condition);
    }

    public void setSelectedItem(final QuoteItem selectedItem) {
        // Calls made before the view exists are dropped without validation.
        if (conditionPanel == null) {
            return;
        }
        conditionPanel.validateConditions(selectedItem);
    }
}
