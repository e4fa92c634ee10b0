/*
 * Builds an alert-template editing screen from a Bundle of arguments. The constructor stores the
 * activity, container and arguments, then calls initView. initView inflates the layout, reads the
 * template settings, fills the name and description fields, creates a TemplateConditionPanel for
 * the conditions and attaches the root view to the container. saveTemplate later reads the panel's
 * condition set and the widget values back and encodes them into a ComplexAlertCondition. It then
 * sends a request on the session's event bus chosen by editMode, privateTemplate and
 * defaultTemplate. Every other method reads widgets or the panel that initView creates, so
 * initView must have run first.
 */
package unnamed;

import com.veldefen.ui.alert.conditionpanel.TemplateConditionPanel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.bridge.Alert;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertHelper;
import com.veldefen.ui.views.HoloEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class AlertTemplateEditor {

	public HoloEditText nameField, descriptionField;
	public Switch activeSwitch;
	public TemplateConditionPanel editor;

	public LayoutInflater inflater;
	public View rootView;
	public ViewGroup container;
	public Activity activity;
	
	
	public String chartType;
	public int templateId;
	public boolean defaultTemplate;
	public boolean editMode;
	/**
	 * initView sets publicTemplate to the negation of privateTemplate; the panel receives
	 * publicTemplate.
	 */
	public boolean privateTemplate, publicTemplate;
	
	
	public AlertTemplateEditor(Activity activity, ViewGroup container, Bundle arguments) {
		this.activity = activity;
		this.container = container;
		// arguments must be assigned before initView, because initView reads every template
		// setting from it.
		this.arguments = arguments;
		initView();
	}
	
	public Bundle arguments;
	
	public final void initView() {
		
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot false, container only supplies layout parameters; the view is added to
		// it explicitly at the end of initView.
		rootView = inflater.inflate(LayoutIds.A0, container, false);
		
	
		
		String templateName = arguments.getString("templateName");
		defaultTemplate = arguments.getBoolean("isDefault", false);
		String templateDescription = arguments.getString("templateDescription");
		chartType = arguments.getString("templateChartType");
		templateId = arguments.getInt("templateId");
		editMode = arguments.getBoolean("isEdit",false);
		// When the key is absent, privateTemplate is true, so the name and description fields stay
		// editable.
		privateTemplate = arguments.getBoolean("templateIsPrivate", true);	
		publicTemplate = !privateTemplate;
		
		TextView named =  (TextView) rootView.findViewById(ViewIds.pe);
		ViewUtils.applyStyle(named);
		named.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
		
		TextView descriptiond =  (TextView) rootView.findViewById(ViewIds.ke);
		ViewUtils.applyStyle(descriptiond);
		descriptiond.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
		
		TextView actived =  (TextView) rootView.findViewById(ViewIds.Rc);
		ViewUtils.applyStyle(actived);
		actived.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
		
		
		
		
		
		// init fields
		nameField = (HoloEditText) rootView.findViewById(ViewIds.oe);
		descriptionField = (HoloEditText) rootView.findViewById(ViewIds.je);

		// Without a passed name, the field gets a string resource filled with the current time
		// formatted as yyyyMMdd_HH:mm:ss.
		if(templateName!=null)nameField.setText(templateName);
		else nameField.setText(AbstractBaseApplication.appResources.getString(StringRes.rj, new SimpleDateFormat("yyyyMMdd_HH:mm:ss").format(new Date())) );
		// The description field shows chartType when one was passed; templateDescription goes to
		// the condition panel instead.
		if(chartType!=null) descriptionField.setText(chartType);
		
		// This must follow the lookup of both fields, since disableFields dereferences them.
		if (!privateTemplate) disableFields();
		
		
		// active switch
		activeSwitch = (Switch) rootView.findViewById(ViewIds.df);
		
        activeSwitch.setFocusable(true);
        activeSwitch.setClickable(true);
        
		// The switch starts checked only when isDefault was true in the arguments.
		activeSwitch.setChecked(defaultTemplate);
		
		RelativeLayout layout = (RelativeLayout) rootView.findViewById(ViewIds.q3);

		editor = new TemplateConditionPanel(activity, layout, publicTemplate);
		// An existing template loads only when both name and description were passed.
		// templateDescription becomes the condition text of the details, and templateName fills
		// both name slots of the info. Otherwise the panel is loaded with a null condition.
		if(templateName!=null && templateDescription!=null){
			AlertTemplateInformation info = new AlertTemplateInformation(templateId, templateName, templateName, "");
			AlertTemplateDetails details = new AlertTemplateDetails(0, templateDescription, 10, null);
			editor.loadTemplate(details, info);
		}else editor.loadCondition(null);
		
		
		container.addView(rootView);

	}
	
	public void addTemplate(int chartType, AlertTemplateDetails details, AlertTemplateInformation info) {
		editor.addTemplate(details, info);
	}
	
	/**
	 * Clearing focusability, enabled state, cursor and key listener together leaves both fields
	 * showing text that cannot be typed into.
	 */
	public final void disableFields() {
		nameField.setFocusable(false);
		nameField.setEnabled(false);
		nameField.setCursorVisible(false);
		nameField.setKeyListener(null);
		descriptionField.setFocusable(false);
		descriptionField.setEnabled(false);
		descriptionField.setCursorVisible(false);
		descriptionField.setKeyListener(null);
	}
	
	public TemplateConditionPanel getEditor() {
		return editor;
	}

	public void refreshEditor() {
		editor.refresh();
	}

	public final String getDescription() {
		return descriptionField.getText().toString();
	}

	public final String getName() {
		return nameField.getText().toString();
	}

	public final boolean isActive() {
		return activeSwitch.isChecked();
	}
	
	/**
	 * Builds the condition from the panel, wraps it in a Callbackable with the current name and
	 * description, and sends a request. ConditionHistory records the conditions after any request.
	 */
	public void saveTemplate(){
		
		BaseAppController session = ((AbstractBaseApplication) ((BaseActivity)activity).getApplication()).getAppSession();
		UserAccount account = session.getSession();
		
		Vector<ScriptedStudy> conditionsList = new Vector<ScriptedStudy>();
		
		final ConditionPanelState conditions = editor.getConditionSet();
		for(ScriptedStudy condition: (List<ScriptedStudy>) conditions.getConditions()){
			// Each condition's instrument is replaced with the default request before it is
			// collected into conditionsList.
			condition.setInstrument(StudyUtils.defaultRequest());
			conditionsList.add(condition);
		}
		// The operators come from the panel as one string and are split on spaces into the form
		// ComplexAlertCondition takes.
		ComplexAlertCondition condition = new ComplexAlertCondition(conditionsList, AlertHelper.splitBySpace(conditions.getOperators()), StudyUtils.defaultRequest(),
				conditions.getDefaultTimescale());
		condition.setTemplateName(getName());
		String templateCondition = condition.encodeForTemplate();

		// The info starts with id 0; only the private edit path replaces it with templateId.
		AlertTemplateInformation tInfo = new AlertTemplateInformation(0, getName(), getDescription(), "");
		AlertTemplateDetails details = new AlertTemplateDetails(0, templateCondition, 10, null);
		Callbackable template = new Callbackable(tInfo, details);
		// Example: editing a private template that was default, with the switch now off, sends the
		// update and then the reset to -1. A non-private template that was not default, with the
		// switch on, is only made default. In edit mode, a switch left unchanged on a non-private
		// template sends nothing.
		if (editMode) {
			if (privateTemplate) {
				tInfo.setTemplateId(templateId);
				template.setEnabled(isActive());
				Alert.send(new UpdateTemplateRequest(account.getUserId(), templateId, template), session.getEventBus());
			} else if ((defaultTemplate == false) && isActive()) {

				Alert.send(new SetDefaultTemplateRequest(account.getUserId(), templateId), session.getEventBus());
			}
			if (defaultTemplate && !isActive()) {

				Alert.send(new SetDefaultTemplateRequest(account.getUserId(), -1), session.getEventBus());
			}

		} else {
			// create new template
			template.setEnabled(isActive());
			Alert.send(new AlertLoginRequest(account.getUserId(), template), session.getEventBus());
		}

		// Recording happens in every path, including edit-mode cases that sent no request.
		ConditionHistory.record(condition.getConditions(), condition.getTimeScale());
	}
	
	public void resetEditor() {
		editor.reset();
	}

}
