/*
 * Contract for a script-driven study: its init, run, deinit, variable and condition scripts, the
 * instrument, time scale, chart field and abbreviation it applies to, plus evaluation, code
 * encoding, cloning and saving into an XML Element.
 */
package unnamed;

import org.w3c.dom.Element;

public interface ScriptedStudy {

	String getInitScript();

	String getDeinitScript();

	String getRunScript();
	
	InstrumentKey getInstrument();

	void setInstrument(InstrumentKey instrument);

	boolean isEditable();

	long getTimeScale();

	void setTimeScale(long timeScale);
	
	String getChartField();

	void setChartField(String chartField);
	
	String getAbbreviation();

	void setAbbreviation(String abbreviation);

	String getVariablesScript();
	
	String getConditionTitle();

	boolean evaluateExpression(double first, double last);

	void encodeJava(InstrumentKey instrument, String chartField, String timeScale, boolean left, boolean append, boolean plus);

	String getConditionScript();

	Object clone();

	void save(Element st);

}
