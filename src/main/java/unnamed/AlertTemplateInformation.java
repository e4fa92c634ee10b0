/*
 * Mutable holder for an alert template's key, id, name, description and path, with getters and
 * setters for each. equals and hashCode both cover all five fields and treat null strings safely.
 * toString leaves templateKey out.
 */
package unnamed;

public class AlertTemplateInformation {
	
	/**
	 * The four-argument constructor does not set the key, so it stays null until setTemplateKey is
	 * called.
	 */
	public String templateKey;
    public int templateId;
    public String templateName;
    public String templateDescription;
    public String templatePath;
    
    
    /***
     * Constructor of an information item on an alert template.
     * @param id		the template id
     * @param name		the name of the template.
     * @param description	the description of the template.
     * @param templatePath	the path of the template.
     */
    public AlertTemplateInformation(int id, String name, String description, String templatePath ) {
   		this.templateId         = id;
        this.templateName       = name;
        this.templateDescription = description;
        this.templatePath		= templatePath;
    }

    /**
     * Leaves every string null and the id 0; callers fill the fields through the setters.
     */
    public AlertTemplateInformation() {
        
    }

	public String getTemplateKey() {
		return templateKey;
	}

	public String getTemplateDescription() {
		return templateDescription;
	}

	public int getTemplateId() {
		return templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getTemplatePath() {
		return templatePath;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain AlertTemplateInformation.
		if (getClass() != obj.getClass())
			return false;
		AlertTemplateInformation other = (AlertTemplateInformation) obj;
		// Two null keys count as equal, while a null and a non-null key do not; the same pattern
		// applies to each string field below.
		if (templateKey == null) {
			if (other.templateKey != null)
				return false;
		} else if (!templateKey.equals(other.templateKey))
			return false;
		if (templateDescription == null) {
			if (other.templateDescription != null)
				return false;
		} else if (!templateDescription.equals(other.templateDescription))
			return false;
		if (templateId != other.templateId)
			return false;
		if (templateName == null) {
			if (other.templateName != null)
				return false;
		} else if (!templateName.equals(other.templateName))
			return false;
		if (templatePath == null) {
			if (other.templatePath != null)
				return false;
		} else if (!templatePath.equals(other.templatePath))
			return false;
		return true;
	}


	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}


	public void setTemplateDescription(String templateDescription) {
		this.templateDescription = templateDescription;
	}


	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}


	/**
	 * Each null field adds 0. With every field null and id 0, result goes 1, 31, 961, 29791,
	 * 923521, 28629151. Because the fields are mutable, changing one after the object is stored in
	 * a hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((templateKey == null) ? 0 : templateKey.hashCode());
		result = prime * result + ((templateDescription == null) ? 0 : templateDescription.hashCode());
		result = prime * result + templateId;
		result = prime * result + ((templateName == null) ? 0 : templateName.hashCode());
		result = prime * result + ((templatePath == null) ? 0 : templatePath.hashCode());
		return result;
	}


	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}


	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}


	@Override
	public String toString() {
		return "AlertTemplateInformation [templateId=" + templateId + ", templateName=" + templateName
				+ ", templateDescription=" + templateDescription + ", templatePath=" + templatePath + "]";
	}

}
