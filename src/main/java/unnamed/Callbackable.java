/*
 * Mutable holder pairing an AlertTemplateInformation config with an AlertTemplateDetails callback
 * and an enabled flag, read and changed through getters and setters. Both constructors leave
 * enabled false; the no-argument one also leaves config and callback null.
 */
package unnamed;

public class Callbackable
{
	public boolean enabled;
	public AlertTemplateInformation config;
	public AlertTemplateDetails callback;
	
	
	public Callbackable(){}
	
	public Callbackable(AlertTemplateInformation paraConfig, AlertTemplateDetails paraCallback)
	{
		this.config = paraConfig;
		this.callback = paraCallback;
	}
	
	public AlertTemplateDetails getCallback()
	{
		return callback;
	}

	public AlertTemplateInformation getConfig()
	{
		return config;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setCallback(AlertTemplateDetails paraCallback)
	{
		callback = paraCallback;
	}

	public void setConfig(AlertTemplateInformation paraConfig)
	{
		config = paraConfig;
	}

	public void setEnabled(boolean paraEnabled)
	{
		enabled = paraEnabled;
	}
	
	
}
