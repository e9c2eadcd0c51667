package com.Elvilix.OCSL.Obj;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A named list of strings. The no-arg constructor leaves Values null, so contains and append throw
 * until values are set.
 */
public class ArrayElement {
	
	private String thisName;
	private String[] Values;
	
	public ArrayElement(){}
	
	/**
	 * Main array element constructor
	 * 
	 * @param name - the name of the array element
	 * @param value - the values of the array element
	 */
	public ArrayElement(String name, String[] value){
		thisName = name;
		Values = value;
	}
	
	/**
	 * Main return value which returns the name of the ArrayElement group
	 */
	public String getName(){
		return thisName;
	}
	/**
	 * Main return value which returns an array of Strings which are the values of the ArrayElement group
	 */
	public String[] getValues(){
		return Values;
	}
	/**
	 * Sets the name of the ArrayElement group to the specific String
	 */
	public void setName(String name){
		thisName = name;
	}
	/**
	 * Sets the values of the ArrayElement to the corresponding values
	 */
	public void setValues(String[] values){
		Values = values;
	}
	/**
	 * Used to test and see if the ArrayElement contains the specific String
	 */
	public boolean contains(String value){
		for(int i=0;i<Values.length;i++){
			if(Values[i].equals(value)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Appends the specific String to the current arrays in the ArrayElement
	 */
	public void append(String value){
		// Each append builds a new array, so arrays returned earlier by getValues are not changed.
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(Values));
		list.add(value);
		Values = list.toArray(new String[list.size()]);
	}
	/**
	 * Appends the specified array of Strings to the current ArrayElement array
	 */
	public void append(String[] values){
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(Values));
		for(int i=0;i<values.length;i++){
			list.add(values[i]);
		}
		Values = list.toArray(new String[list.size()]);
	}
	/**
	 * Removes the specific int index from the current ArrayElement {@link ArrayIndexOutOfBoundsException}
	 * @param index
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public void removeTargetValue(int index) throws ArrayIndexOutOfBoundsException{
		// Removes by position, not by value; later values shift down one place.
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(Values));
		list.remove(index);
		Values = list.toArray(new String[list.size()]);
	}
	/**
	 * Sets the index(s) value(s) to the corresponding values {@link ArrayIndexOutOfBoundsException}
	 * @param index
	 * @param value
	 */
	public void setTargetValue(int index,String value) throws ArrayIndexOutOfBoundsException{
		// Writes into the current array in place. The length stays fixed, and arrays returned
		// earlier by getValues see the change.
		Values[index] = value;
	}
}
