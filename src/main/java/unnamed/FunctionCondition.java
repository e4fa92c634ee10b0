/*
 * Represents a named function over a data source (a study or a chart series) as an alert condition
 * operand, with typed parameters and an optional offset. It is built either directly or from an
 * XML node. In the XML case the function's declared parameters, looked up by name through the
 * resolver, decide which attributes are read and how each one is parsed. save writes the same
 * layout back, so a saved node can be read again. equals compares name, ordered parameters, offset
 * type, offset and source, while setTimeScale, setInstrument, getInstrument, isEditable and
 * destroy are passed on to the source.
 */
package unnamed;

import com.veldefen.alert.condition.function.ParameterType;
import com.veldefen.alert.object.OffsetType;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FunctionCondition implements ConditionOperand {


	/**
	 * Initialized before either constructor body runs, so the XML constructor can already resolve
	 * the function definition through it.
	 */
	public ValueResolver resolver = ServiceLocator.getConfigProvider();
	public String name;
	public FunctionDataSource source;
	public LinkedHashSet<NamedParameter> parameters;
	public OffsetType offsetType;
	public double offset;


	public FunctionCondition(String name,
							 FunctionDataSource source,
							 LinkedHashSet<NamedParameter> parameters,
							 OffsetType offsetType, double offset) {
		this.parameters = new LinkedHashSet<NamedParameter>();
		this.name = name;
		this.source = source;
		this.parameters = parameters;
		this.offsetType = offsetType;
		this.offset = offset;
	}


	@Override
	public ConditionOperand copy() {
		// The parameter set is cloned shallowly, so the copy gets its own set but shares the
		// parameter objects with this one; the source is cloned through its own clone.
		return new FunctionCondition(new String(name), (FunctionDataSource) source.clone(), (LinkedHashSet<NamedParameter>) parameters.clone(), offsetType, offset);

	}

	/**
	 * Reads the layout save writes: name, serie ("study" or "chart"), an optional integer
	 * offsetType and an offset, a child element named after serie, and one attribute per declared
	 * parameter. Missing offset attributes leave offsetType null and offset 0.
	 */
	public FunctionCondition(Node node, InstrumentKey instrument, long startDate) {
		this.parameters = new LinkedHashSet<NamedParameter>();
		this.name = XmlUtil.getAttribute(node, "name");
		String serie = XmlUtil.getAttribute(node, "serie");
		String offsetTypeStirng = XmlUtil.getAttribute(node, "offsetType");
		if (offsetTypeStirng != null) {
			offsetType = OffsetType.valueOf(Integer.parseInt(offsetTypeStirng));
		}
		String offsetString = XmlUtil.getAttribute(node, "offset");
		if (offsetString != null) {
			this.offset = Double.parseDouble(offsetString);
		}
		Node sourceNode = XmlUtil.getChild(node, serie);
		if ("study".equals(serie)) {
			this.source = new StudyOffsetAlert(sourceNode, instrument, startDate);
		} else if ("chart".equals(serie)) {
			Integer field = XmlUtil.getInteger(sourceNode, "field");
			Integer fromBar = XmlUtil.getInteger(sourceNode, "fromBar");
			Integer barsBack = XmlUtil.getInteger(sourceNode, "barsBack");
			Integer offsetType = XmlUtil.getInteger(sourceNode, "offsetType");
			Double offset = XmlUtil.getDouble(sourceNode, "offset");
			// Missing chart attributes default to fromBar 0, barsBack 1, no offset type and offset
			// 0.
			this.source = new ChartOperand(instrument, field, startDate, (fromBar != null) ? fromBar : 0, (barsBack != null) ? barsBack : 1, (offsetType != null) ? OffsetType.valueOf(offsetType) : null, (offset != null) ? offset : 0);
		}

		// The type of each declared parameter's value decides how the stored text is parsed
		for (NamedParameter param : resolver.resolve(name).getParameters()) {
			String paramName = param.getName();
			String paramValue = XmlUtil.getAttribute(node, paramName);
			// The declared value serves only as a type sample; a declared type other than Integer,
			// Boolean or Double adds no parameter.
			Object type = param.getValue();
			// A missing attribute makes Integer.valueOf throw NumberFormatException and
			// Double.valueOf throw NullPointerException, while Boolean.valueOf(null) gives false.
			if (type instanceof Integer) {
				parameters.add(new FunctionParameter(paramName, Integer.valueOf(paramValue)));
			} else if (type instanceof Boolean) {
				parameters.add(new BooleanParameter(paramName, Boolean.valueOf(paramValue)));
			} else if (type instanceof Double) {
				parameters.add(new FunctionParameter(paramName, Double.valueOf(paramValue)));
			}
		}
	}


	@Override
	public boolean isActive() {
		return false;
	}


	@Override
	public void setTimeScale(long time) {
		source.setTimeScale(time);
	}

	@Override
	public String describe() {
		// Builds, for example, name "MA", source description "Close" and one parameter labelled
		// "14" into "MA(Close, 14)". A nonzero offset then adds a space, the localized offset
		// label, the formatted price, "%" for PERCENT, and a trailing space.
		StringBuffer buffer = new StringBuffer(name);
		DataProvider dataProvider = ServiceLocator.getDataProvider();
		buffer.append("(" + source.getDescription());
		for (NamedParameter parameter : parameters) {
			buffer.append(", " + parameter.getLabel());
		}
		buffer.append(")");
		if (offset != 0) {
			buffer.append(" ");
			buffer.append(dataProvider.getString("alert.offset") + " " + AlertTextUtils.formatPrice(offset));
			if (OffsetType.PERCENT.equals(offsetType))
				buffer.append("%");
			buffer.append(" ");
		}
		return buffer.toString();
	}


	public String getName() {
		return this.name;
	}


	@Override
	public void destroy() {
		source.destroy();
		parameters.clear();
	}

	/**
	 * Like describe() but lists raw parameter values and uses the given notation in place of
	 * the source description.
	 */
	public String describe(String notation) {
		StringBuffer buffer = new StringBuffer(name);
		buffer.append("(" + notation);
		for (NamedParameter parameter : parameters) {
			buffer.append(", " + parameter.getValue());
		}
		buffer.append(")");
		return buffer.toString();
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof FunctionCondition) {
			FunctionCondition condition = (FunctionCondition) obj;
			if (!(condition.name.equals(name))) return false;
			// Parameters are compared by position in the sets' iteration order, so the same
			// parameters added in a different order make two conditions unequal.
			Object[] parameters2 = parameters.toArray();
			Object[] parameters1 = condition.parameters.toArray();
			if (parameters2 != null && parameters1 != null) {
				if (parameters2.length != parameters1.length) return false;
				for (int i = 0; i < parameters1.length; i++)
					if (!(parameters1[i].equals(parameters2[i]))) return false;
			}
			if (condition.offsetType != offsetType) return false;
			if (condition.offset != offset) return false;
			return condition.source.equals(source);
		}
		return false;
	}


	@Override
	public int hashCode() {
		// Uses only the parameter count and leaves out the source, which keeps it consistent with
		// equals: equal conditions always share name, parameter count, offset type and offset.
		int result = (name != null) ? name.hashCode() : 0;
		result = 31 * result + ((parameters != null) ? parameters.size() : 0);
		result = 31 * result + ((offsetType != null) ? offsetType.hashCode() : 0);
		// -0.0 is mapped to 0.0 because equals compares offsets with ==, which treats them as
		// equal, while their bit patterns differ; an offset of -0.0 therefore hashes like 0.
		long bits = Double.doubleToLongBits(offset == 0 ? 0.0 : offset);
		result = 31 * result + (int) (bits ^ (bits >>> 32));
		return result;
	}


	public LinkedHashSet getParameters() {
		return parameters;
	}


	public FunctionDataSource getSeries() {
		return source;
	}


	@Override
	public int getField() {
		return 0;
	}


	@Override
	public InstrumentKey getInstrument() {
		return source.getInstrument();
	}


	@Override
	public double getOffset() {
		return offset;
	}


	@Override
	public OffsetType getOffsetType() {
		return offsetType;
	}


	public boolean hasBooleanResult() {
		// Looks the function definition up by name on every call instead of caching it.
		return ParameterType.Boolean.equals(resolver.resolve(name).getResultType());
	}


	@Override
	public boolean isEditable() {
		return source.isEditable();
	}


	@Override
	public void save(Element parent) {
		XmlUtil.setAttribute(parent, "type", "function");
		Element func = XmlUtil.addChild(parent, "function");
		XmlUtil.setAttribute(func, "name", this.name);
		// Any source that is not a StudyOffsetAlert is labelled chart.
		String serie = ((source instanceof StudyOffsetAlert) ? "study" : "chart");
		XmlUtil.setAttribute(func, "serie", serie);
		// The offset is written only together with a type, so an offset without an offset type
		// reads back as 0.
		if (this.offsetType != null) {
			XmlUtil.setAttribute(func, "offsetType", Integer.toString(this.offsetType.getValue()));
			XmlUtil.setAttribute(func, "offset", Double.toString(this.offset));
		}
		if (source instanceof StudyOffsetAlert) ((StudyOffsetAlert) source).save(func);
		else if (source instanceof ChartOperand) ((ChartOperand) source).save(func);
		// Each parameter becomes an attribute named after it, which the XML constructor reads back
		// by the declared names; toString of an Integer, Boolean or Double yields text that those
		// parses accept.
		for (NamedParameter param : parameters) {
			XmlUtil.setAttribute(func, param.getName(), param.getValue().toString());
		}
	}

	@Override
	public void setInstrument(InstrumentKey instrument) {
		source.setInstrument(instrument);
	}
}
