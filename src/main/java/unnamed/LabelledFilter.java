package unnamed;

/**
 * A filter with an "extra" label. 
 */
public class LabelledFilter extends BaseFilter {

	public String label;
	
	public LabelledFilter(String s, String l) {
		super(s);
		label = l;
	}
	
	@Override
	public boolean matches(String target) {
		// The label takes no part in matching. Only the name is tested.
		return StringUtils2.containsIgnoreCase(name, target);
	}

	/**
	 * @return The label.
	 */
	public String getLabel() {
		return label;
	}


}
