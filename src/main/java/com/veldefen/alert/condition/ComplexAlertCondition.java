package com.veldefen.alert.condition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.AlertCondition;
import unnamed.AlertTextUtils;
import unnamed.ConditionPartBase;
import unnamed.ConditionSpec;
import unnamed.DataProvider;
import unnamed.InstrumentKey;
import unnamed.NumericValue;
import unnamed.PatternCondition;
import unnamed.PriceOffsetAlert;
import unnamed.ScriptedStudy;
import unnamed.ServiceLocator;
import unnamed.StudyOffsetAlert;
import unnamed.XmlUtil;

/**
 *
 * Complex alert condition
 *
 */
public class ComplexAlertCondition extends AlertCondition {

	private final static String META_DATA = "META-DATA";

	/**
	 * The list of alert conditions.
	 */
	protected List<ScriptedStudy> conditions = new ArrayList<ScriptedStudy>();

	/**
	 * The overall alert condition expression.
	 */
	protected List<String> expression = new ArrayList<String>();

	/**
	 * The template path and name.
	 */
	protected String templateName;

	/**
	 * The alert title.
	 */
	protected String title;

	/**
	 * The alert timescale.
	 */
	protected long timeScale = -1;

	/**
	 * The alert java script code representation.
	 */
	protected String javaSourceCode = "";

	/**
	 * The alert sub condition expressions.
	 */
	protected List<String> subExpressions = new ArrayList<String>();

	/**
	 * The alert execution timescale.
	 */
	protected long executionTimescale = 0;

	/**
	 * Constructor for a complex alert condition with JavaScript representation.
	 *
	 * @param code             the alert java script code representation.
	 * @param instrument       the alert instrument.
	 * @param executionTimescale the alert execution timescale.
	 */
	public ComplexAlertCondition(String code,
			InstrumentKey instrument, long executionTimescale) {
		javaSourceCode = code;
		decodeJavaScript(javaSourceCode);
		setInstrument(instrument);
		setExecutionTimescale(executionTimescale);
	}

	/**
	 * Constructor for a complex alert condition.
	 *
	 * @param conditions the list of alert conditions.
	 * @param expression the overall alert condition expression.
	 * @param instrument the alert instrument.
	 * @param timeScale  the alert time scale.
	 */
	public ComplexAlertCondition(List<ScriptedStudy> conditions,
			List<String> expression, InstrumentKey instrument, long timeScale) {
		this.conditions = conditions;
		this.expression = expression;
		setInstrument(instrument);
		this.timeScale = timeScale;
	}

	/**
	 * Constructor for a complex alert condition.
	 *
	 * @param study the translated study condition from StudyOffsetAlert.
	 */
	public ComplexAlertCondition(StudyOffsetAlert study, ConditionSpec spec) {
		ConditionPartBase p = new ComplexConditionPart(study,
				spec.getOperator(), new NumericValue(spec.getValue()), "C1");
		conditions.add(p);
		expression.add(p.getAbbreviation());
		setInstrument(study.getInstrument());
		setDefaultTimescale(study.getTimeScale());
		setField(spec.getField());
		setOffsetType(spec.getOffsetType());
		setOffset(spec.getOffset());
		setPipsDecimals(spec.getPipsDecimals());
	}

	/**
	 * Constructor for a complex alert condition.
	 *
	 * @param spec the alert condition specification.
	 */
	public ComplexAlertCondition(ConditionSpec spec) {
		PriceOffsetAlert offset = new PriceOffsetAlert(
				spec.getInstrument(),
				spec.getField(),
				spec.getOffsetType(),
				spec.getOffset(), spec.getPipsDecimals());
		ConditionPartBase p = new ComplexConditionPart(offset,
				spec.getOperator(),
				new NumericValue(spec.getValue()), "C1");
		conditions.add(p);
		expression.add(p.getAbbreviation());
		setInstrument(spec.getInstrument());
		setField(spec.getField());
		setOffsetType(spec.getOffsetType());
		setOffset(spec.getOffset());
		setPipsDecimals(spec.getPipsDecimals());
	}

	/**
	 * Generate generateMetaData to describe the conditions, expressions
	 *
	 * @return the metadata xml string.
	 */
	private String generateMetaData() {
		String retVal = "";
		try {
			Document doc = null;

			String str = "<alert/>";
			doc = XmlUtil.parse(str);

			retVal = getXMLText(doc);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	private String getXMLText(Document doc) {
		String res = "";

		Element rootElement = doc.getDocumentElement();

		InstrumentKey instrument = getInstrument();
		if (instrument != null) {
			// symbol|provider|display code
			String tokenChart = instrument.getCode() + "|" + instrument.getExchange() + "|" + instrument.getDisplayCode();
			XmlUtil.setAttribute(rootElement, "chart", tokenChart);
		}

		XmlUtil.setAttribute(rootElement, "ts", new Long(timeScale).toString());
		XmlUtil.setAttribute(rootElement, "execution_ts", Long.toString(executionTimescale));

		if (title != null) {
			XmlUtil.setAttribute(rootElement, "title", title);
		} else {
			XmlUtil.setAttribute(rootElement, "title", AlertTextUtils.DEFAULT_TITLE_TEMPLATE);
		}

		if (templateName != null && templateName.length() > 0) {
			XmlUtil.setAttribute(rootElement, "template", templateName);
		}

		// expression
		Element expressionsRoot = XmlUtil.addElement(rootElement, "expressions");

		StringBuffer tokenRelation = new StringBuffer();
		if (expression != null && expression.size() > 0) {
			int n = expression.size();
			tokenRelation.append(expression.get(0));
			int i = 1;
			for (;i<n;i++) {
				tokenRelation.append(";");// expression separator
				tokenRelation.append(expression.get(i));
			}
		}
		XmlUtil.setAttribute(expressionsRoot, "relation",
				tokenRelation.toString());

		for (ScriptedStudy p : conditions) {
			Element eleExpression = XmlUtil.addElement(expressionsRoot, "expression");
			p.save(eleExpression);
		}

		try {
			res = XmlUtil.toXmlString(doc);
		}
		catch (TransformerException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 *  Returns a copy of this alert condition.
	 */
	public Object clone() {
		List<ScriptedStudy> conditionsCopy = new ArrayList<ScriptedStudy>();
		for (ScriptedStudy p : conditions) {
			conditionsCopy.add((ScriptedStudy) p.clone());
		}

		List<String> expressionCopy = new ArrayList<String>();
		for (String s : expression) {
			expressionCopy.add(s);
		}

		ComplexAlertCondition r = new ComplexAlertCondition(conditionsCopy,
				expressionCopy, (InstrumentKey) getInstrument().clone(), timeScale);

		List<String> subExpressionsCopy = new ArrayList<String>();
		for (String scr : subExpressions) {
			subExpressionsCopy.add(scr);
		}
		r.subExpressions =  subExpressionsCopy;

		r.executionTimescale = executionTimescale;
		r.templateName = templateName;
		r.title = title;
		return r;
	}

	/**
	 * Method decodes alert condition from the JavaScript and preserves into
	 * "conditions" structures.
	 *
	 * @param sourceCode alert condition JavaScript.
	 */
	public void decodeJavaScript(String sourceCode) {
		if (sourceCode == null) {
			return;
		}

		int code_start = sourceCode.indexOf(META_DATA);
		if (code_start != -1) {
			int code_end = sourceCode.indexOf("*/", code_start);
			if (code_end != -1) {
				String xmlData = sourceCode.substring(code_start + META_DATA.length(), code_end);
				try {
					Document document = XmlUtil.parse(xmlData);
					Element docElement = document.getDocumentElement();
					loadFromXML(docElement);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * destroy this alert condition.
	 */
	public void destroy() {
		super.destroy();
		conditions.clear();
		expression.clear();
		subExpressions.clear();
	}

	/**
	 * Encode alert condition into the full format of JavaScript.
	 *
	 * @return alert condition JavaScript source code.
	 */
	public String encodeForTemplate() {
		StringBuffer javaScript =
				new StringBuffer ("// ---------------------------- SCRIPT LOGIC ---------------------");

		InstrumentKey instrument = getInstrument();
		if (instrument != null) {
			javaScript.append("\n\r// provider="
					+ instrument.getExchange() + ", symbol="
					+ instrument.getCode() + ", timeScale="
					+ timeScale);
		}
		javaScript.append("\n\r/*" + META_DATA + generateMetaData()+"*/");
		return javaScript.toString();
	}

	/**
	 * Encodes the simple alert condition to JavaScript.
	 */
	public void encodeJava() {
		javaSourceCode = encodeJavaScriptOnHTMLFormat();
	}

	/**
	 * Encodes the simple alert condition to HTML formatted JavaScript.
	 *
	 * @return alert condition JavaScript source code.
	 */
	public String encodeJavaScriptOnHTMLFormat() {
		StringBuffer buffer = new StringBuffer(encodeForTemplate());

		int count = conditions.size();

		boolean symbolMultiCase = true;
		boolean timeScaleMultiCase = true;

		long commonTimescale = -1L;
		String commonSymbol = null;

		for (int a = 0; a < count; a++) {
			ScriptedStudy study = conditions.get(a);
			if (a == 0) {
				commonTimescale = study.getTimeScale();
				commonSymbol = study.getInstrument().getCode();
				continue;
			}

			long ts = study.getTimeScale();
			String symbol = study.getInstrument().getCode();

			if (commonTimescale == -1L) {
				commonTimescale = ts;
			}

			timeScaleMultiCase = timeScaleMultiCase
					&& (commonTimescale == -1L || ts == -1L || commonTimescale == ts);

			symbolMultiCase = symbolMultiCase && commonSymbol.equals(symbol);
		}

		StringBuffer variablesScript = new StringBuffer();
		StringBuffer initScript = new StringBuffer();
		StringBuffer deinitScript = new StringBuffer();
		StringBuffer runScript = new StringBuffer();
		StringBuffer conditionScript = new StringBuffer();

		DataProvider i18n = ServiceLocator.getDataProvider();

		conditionScript.append("\n\rStringBuilder alertContent = new StringBuilder();");
		InstrumentKey instrument = getInstrument();

		boolean multiCase = !(symbolMultiCase && timeScaleMultiCase);
		if (!multiCase) {
			if (commonTimescale > 0) {
				conditionScript.append("\n\ralertContent.append(\"<b>"
						+ instrument.getDisplayCode() + "("
						+ i18n.getString("alert.timescale." + commonTimescale)
						+ "):</b><br>\");");
			} else {
				conditionScript.append("\n\ralertContent.append(\"<b> "
						+ instrument.getDisplayCode() + ":</b><br>\");");
			}
		}

		variablesScript.append("\n\rprivate String varSymbol = \""
				+ instrument.getCode() + "\";");
		variablesScript.append("\n\rprivate String varProvider = \""
				+ instrument.getExchange() + "\";");

		for (int a = 0; a < count; a++) {
			ScriptedStudy study = conditions.get(a);
			boolean isFirstStudy = a == 0;
			study.encodeJava(instrument, "varSymbol",
					"varProvider", isFirstStudy, multiCase, true);

			String s1 = study.getVariablesScript();
			if (s1 != null && s1.length() > 0) {
				variablesScript.append(s1);
			}

			String s2 = study.getInitScript();
			if (s2 != null && s2.length() > 0) {
				initScript.append(s2);
			}

			String s3 = study.getDeinitScript();
			if (s3 != null && s3.length() > 0) {
				deinitScript.append(s3);
			}

			String s4 = study.getRunScript();
			if (s4 != null && s4.length() > 0) {
				runScript.append(s4);
			}

			String s5 = study.getConditionScript();
			if (s5 != null && s5.length() > 0) {
				conditionScript.append(s5);
				conditionScript.append("\n\ralertContent.append(\"<br>\").append(val_"
						+ study.getAbbreviation() + ");");
			}
		}

		buffer.append(variablesScript);

		buffer.append("\n\rprivate String strTrue = \"" + i18n.getString("alert.trueText") + "\";");
		buffer.append("\n\rprivate String strFalse = \"" + i18n.getString("alert.falseText") + "\";");

		buffer.append("\n\rpublic void onInit() {");
		buffer.append(initScript);
		buffer.append("\n\r}");

		buffer.append("\n\rpublic void onDeInit() {");
		buffer.append(deinitScript);
		buffer.append("\n\r}");

		buffer.append("\n\rpublic void onRun() {");
		buffer.append(runScript);

		StringBuffer conditionExpression = new StringBuffer();
		conditionExpression.append("\n\rif (");

		for (String ph : expression) {
			if (ph.equals("AND")) {
				conditionExpression.append("&&");
			} else if (ph.equals("OR")) {
				conditionExpression.append("||");
			} else if (ph.equals("NOT")) {
				conditionExpression.append("!");
			} else {
				conditionExpression.append(ph);
			}
		}

		conditionExpression.append(") {");

		buffer.append(conditionExpression);
		if (count > 1){
			conditionScript.append("\n\ralertContent.append(\"<hr>\");");
		}

		//Describe sub expressions
		for (String scr  : subExpressions){
			conditionScript.append("\n\ralertContent" + scr);
		}

		conditionScript.append("\n\ralertContent.append(\"<br>\");");
		buffer.append(conditionScript);
		buffer.append("\n\ralertAndStop(\"" + AlertTextUtils.describe(this, false, false) + "\", alertContent.toString(), timeStamp);");
		buffer.append("\n\r}");
		buffer.append("\n\r}");

		return buffer.toString();
	}

	/**
	 * Checks the equality of two alert conditions.
	 *
	 * @param o the alert condition to check.
	 * @return <code>true</code> if condition are equal.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ComplexAlertCondition)) {
			return false;
		}
		ComplexAlertCondition source = (ComplexAlertCondition) o;
		if (conditions == null || source.conditions == null) {
			return javaSourceCode.equals(source.javaSourceCode);
		}
		if (instrument != source.getInstrument()) {
			if (instrument == null
					|| !instrument.equals(source.getInstrument())) {
				return false;
			}
		}
		if (timeScale != source.timeScale) {
			return false;
		}
		if (!conditions.equals(source.conditions)) {
			return false;
		}
		if (!expression.equals(source.expression)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns all instruments used in this condition.
	 *
	 * @return list of instruments.
	 */
	public List<InstrumentKey> getAlertInstruments() {
		List<InstrumentKey> l = new ArrayList<InstrumentKey>();
		l.add(getInstrument());
		for (ScriptedStudy condition : conditions) {
			InstrumentKey instrument = condition.getInstrument();
			if (!l.contains(instrument)) {
				l.add(instrument);
			}
		}
		return l;
	}

	/**
	 * Encodes alert condition into the string with special tokens.
	 *
	 * @param tocken separator for a data part.
	 * @return encoded alert condition.
	 */
	public String getComplexConditionWithTocken(String tocken) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n\r");
		buffer.append(javaSourceCode);
		return buffer.toString();
	}

	/**
	 * Returns instrument and interval for alert condition as a string with
	 * special tokens.
	 *
	 * @param t separator for a data part.
	 * @return encoded instrument and interval for alert condition the alert
	 */
	public String getConditionInstrumentAndTSWithTocken(String t) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("I");// instrument
		buffer.append(t);

		InstrumentKey ins = getInstrument();
		//symbol|displayCode|exchange|
		buffer.append(ins.getCode());
		buffer.append(t);
		buffer.append(ins.getDisplayCode());
		buffer.append(t);
		buffer.append(ins.getExchange());
		buffer.append(t);

		buffer.append("TS");// timeScale
		buffer.append(t);
		buffer.append(executionTimescale);
		buffer.append(t);

		return buffer.toString();
	}

	/**
	 * Checks alert condition version depending on functions used in alert
	 * condition.
	 *
	 * @return alert condition version.
	 */
	public int getConditionVersion() {
		int ver = 10;

		for (ScriptedStudy script : conditions) {
			if (script instanceof ConditionPartBase) {
				ConditionPartBase condition=(ConditionPartBase)script;
				if (condition.constainsFunctions()) {
					ver = Math.max(ver, 11);
				}
				if (condition.hasOffset()||condition.hasFromBarBarsBack()) {
					ver = Math.max(ver, 12);
				}
			}
		}
		return ver;
	}

	/**
	 * Returns the list of the alert conditions.
	 *
	 * @return the list of conditions.
	 */
	public List<ScriptedStudy> getConditions() {
		return conditions;
	}

	/**
	 * Returns the conditions titles.
	 *
	 * @return expressionTitles conditions titles.
	 */
	public String getConditionsTitle() {
		StringBuffer s = new StringBuffer();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		ArrayList<Object> expressionTitles = new ArrayList<Object>();
		List<ScriptedStudy> list = getConditions();
		for (int i = 0; i < list.size(); i++) {
			String title = list.get(i).getConditionTitle();
			if (title != null && map.get(title) == null) {
				map.put(title, title);
				expressionTitles.add(title);
			}
		}

		for (int i = 0; i < expressionTitles.size(); i++) {
			s.append((String) expressionTitles.get(i) + ", ");
		}

		if (s.length() > 0) {
			s = new StringBuffer(s.substring(0, s.length() - 2));
		}

		if (s.length() > 255) {
			return s.substring(0, 252) + "...";
		}

		return s.toString();
	}

	/**
	 * Returns the alert execution timescale.
	 *
	 * @return alert execution timescale.
	 */
	public long getExecutionTimescale() {
		return executionTimescale;
	}

	/**
	 * Returns expression for conditions in this instance of the alert
	 * condition.
	 *
	 * @return alert condition expression.
	 */
	public List<String> getExpression() {
		return expression;
	}

	/**
	 * Returns the alert template name.
	 *
	 * @return the alert template name.
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * Returns the alert timescale.
	 *
	 * @return alert timescale.
	 */
	public long getTimeScale() {
		return timeScale;
	}

	/**
	 * Returns the alert title template.
	 *
	 * @return the alert title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns true is all conditions are editable.
	 *
	 * @return true is all conditions are editable.
	 */
	public boolean isEditable() {
		boolean retval;
		retval = conditions.size() > 0 ? true : false;
		for (ScriptedStudy script : conditions) {
			retval = retval && script.isEditable() ? true : false;
		}
		return retval;
	}

	/**
	 * Loads alert condition from XML.
	 *
	 * @param node the XML node.
	 */
	public void loadFromXML(Node node) {
		try {
			XmlUtil.toXmlString(node);
		}
		catch (TransformerException e1) {
			e1.printStackTrace();
		}

		if (node == null)
			return;
		String nodeName = node.getNodeName();
		if ("alert".equals(nodeName)) {
			String chartParam = XmlUtil.getAttribute(node, "chart");
			if (chartParam != null) {
				StringTokenizer st = new StringTokenizer(chartParam, "|");
				int count = st.countTokens();
				if (count >= 2) {
					String symbol = st.nextToken();
					String provider = st.nextToken();
					String code = count > 2 ? st.nextToken() : symbol;
					InstrumentKey instrument = new InstrumentKey(symbol,
							provider, code);
					setInstrument(instrument);
				}
			}
			Long timeScaleStr = XmlUtil.getLongAttribute(node, "ts");
			if (timeScaleStr != null && timeScaleStr > 0) {
				timeScale = timeScaleStr;
			}

			Long executionTimescaleStr = XmlUtil.getLongAttribute(node,"execution_ts");
			if (executionTimescaleStr != null ) {
				executionTimescale = (long)executionTimescaleStr;
			}

			title = XmlUtil.getAttribute(node,"title");
			templateName = XmlUtil.getAttribute(node, "template");
			Node expressionsRoot = XmlUtil.getChild(node, "expressions");
			if (expressionsRoot != null) {
				String relation = XmlUtil.getAttribute(expressionsRoot, "relation");
				expression = new ArrayList<String>();
				StringTokenizer st = new StringTokenizer(relation, ";");
				while (st.hasMoreTokens()) {
					expression.add(st.nextToken());
				}

				List expressions = XmlUtil.getChildren(expressionsRoot, "expression");
				int expressionCount = expressions.size();
				for (int a = 0; a < expressionCount; a++) {
					Node en = (Node) expressions.get(a);

					// <expression type="condition">
					String type = XmlUtil.getAttribute(en, "type");
					if ("condition".equals(type)) {
						ComplexConditionPart c = new ComplexConditionPart(
								en);
						conditions.add(c);
					} else if ("pattern".equals(type)) {
						PatternCondition p = new PatternCondition(en);
						conditions.add(p);
					}
				}
			} else {
				conditions = new ArrayList<ScriptedStudy>();
				expression = new ArrayList<String>();
			}

		}
	}


	/**
	 * Sets new instrument for main alert law (if it is the same as instrument in
	 * the main alert law) and subexpressions, if it is the same instrument too.
	 *
	 * @param key new instrument.
	 */
	public void replaceInstrumentWith(InstrumentKey key) {
		InstrumentKey old=getInstrument();
		if (!old.equals(key)) {
			setInstrument(key);
			for (ScriptedStudy cond:conditions) {
				if (cond.getInstrument().equals(old)) {
					cond.setInstrument(key);
				}
			}
		}
	}

	/**
	 * Sets the alert timescale and reset timescales for all alert conditions.
	 *
	 * @param timeScale timescale.
	 */
	public void setDefaultTimescale(long timeScale) {
		this.timeScale = timeScale;
		for (ScriptedStudy script : conditions) {
			script.setTimeScale(-1);
		}
	}

	/**
	 * Sets the alert execution timescale.
	 *
	 * @param executionTimescale the alert execution timescale.
	 */
	public void setExecutionTimescale(long executionTimescale) {
		this.executionTimescale = executionTimescale;
	}

	/**
	 * Sets the expression for conditions in this instance of the condition.
	 *
	 * @param expression alert condition expression.
	 */
	public void setExpression(List<String> expression) {
		this.expression = expression;
	}

	/**
	 * Sets the instrument.
	 *
	 * @param instrument the instrument.
	 */
	public void setInstrument(InstrumentKey instrument) {
		super.setInstrument(instrument);
		for (ScriptedStudy condition : conditions) {
			condition.setInstrument(instrument);
		}
	}

	/**
	 * Sets the alert template name.
	 *
	 * @param name template path and name.
	 */
	public void setTemplateName(String name) {
		templateName = name;
	}

	/**
	 * Sets the timescale and reset timescales for all alert conditions.
	 *
	 * @param timeScale the alert timescale.
	 */
	public void setTimeScale(long timeScale) {
		this.timeScale = timeScale;
		for (ScriptedStudy script : conditions) {
			if (script.getTimeScale() < 0) {
				script.setTimeScale(timeScale);
			}
		}
	}

	/**
	 * Sets the alert title.
	 *
	 * @param title the title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
