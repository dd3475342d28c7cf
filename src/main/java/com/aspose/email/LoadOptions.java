package com.aspose.email;

/** 
 Represents options that are used while loading messages.
*/
public class LoadOptions
{
	private MessageFormat messageFormat;

	/** 
		Gets the format of the message to load.
	*/
	public MessageFormat getMessageFormat()
	{
		return this.messageFormat;
	}

	/** 
		Sets the format of the message to load.
	*/
	public void setMessageFormat(MessageFormat value)
	{
		this.messageFormat = value;
	}
}
