package com.Elvilix.OCSL.Obj;

/**
 * A name/value pair. Config keys its map by name at insertion, so renaming afterwards leaves the
 * entry under the old key.
 */
public abstract class Element {
	
	private String thisname;
	private String thisvalue;
	
	/**
	 * Main Element constructor
	 */
	public Element(String name, String value){
		thisname = name;
		thisvalue = value;
	}
	
	/**
	 * Sets the name
	 */
	public void setName(String name){
		thisname = name;
	}
	
	/**
	 * Sets the value
	 */
	public void setValue(String value){
		thisvalue = value;
	}
	
	/**
	 * Returns the name of the element
	 */
	public String getName(){
		return thisname;
	}
	
	/**
	 * Returns the value of the element
	 */
	public String getValue(){
		return thisvalue;
	}

}
