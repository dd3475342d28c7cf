package com.aspose.email;

/** 
 Represents the format of a message to load; each format has one shared instance.
*/
public final class MessageFormat
{
	private static final MessageFormat EMLX = new MessageFormat("EMLX");
	private static final MessageFormat TNEF = new MessageFormat("TNEF");
	private final String name;

	private MessageFormat(String name)
	{
		this.name = name;
	}

	/** 
		Gets the EMLX format.
	*/
	public static MessageFormat getEmlx()
	{
		return EMLX;
	}

	/** 
		Gets the TNEF format.
	*/
	public static MessageFormat getTnef()
	{
		return TNEF;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
