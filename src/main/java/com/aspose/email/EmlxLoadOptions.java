package com.aspose.email;

/** 
 Represents options that are used while loading EMLX messages.
*/
public class EmlxLoadOptions extends LoadOptions
{
	/** 
		Initializes a new instance of the EmlxLoadOptions class.
	*/
	public EmlxLoadOptions()
	{
		// The format is set here, so callers need not choose EMLX themselves.
		this.setMessageFormat(MessageFormat.getEmlx());
	}
}
