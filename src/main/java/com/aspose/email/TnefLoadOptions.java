package com.aspose.email;

/** 
 Represents options that are used while loading TNEF messages.
*/
public class TnefLoadOptions extends LoadOptions
{
	/** 
		Initializes a new instance of the TnefLoadOptions class.
	*/
	public TnefLoadOptions()
	{
		// The format is set here, so callers need not choose TNEF themselves.
		this.setMessageFormat(MessageFormat.getTnef());
	}
}
