package com.Elvilix.OCSL.Obj;

import com.Elvilix.OCSL.IO.ElementProccessor;
import com.Elvilix.OCSL.IO.Writer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory map of elements mirrored to user.dir/System/data/<name>.cardinal.
 */
public class Config {
	
	private Map<String,ConfigElement> elements;
	private String thisName;
	private boolean thisUpdate;
	private File thisConfig;
	
	/**
	 * Creates an instance of the {@link Config} this will automatically call {@link Config#update()} subsequently {@link IllegalArgumentException}
	 * @param name
	 * @throws IllegalArgumentException
	 */
	public Config(String name){
		elements = new HashMap<String,ConfigElement>();
		if(name.equals("")){
			throw new IllegalArgumentException("Config name may not be blank!");
		}else{
			thisName = name;
			thisConfig = new File(System.getProperty("user.dir").replaceAll("\\\\", "/") + "/System/data/" + name + ".cardinal");
			update();
		}
	}
	
	/**
	 * Returns a boolean which determines whether or not the .cardinal config file exists
	 */
	public boolean doesExist(){
		return thisConfig.exists();
	}
	
	/**
	 * Returns the name of the {@link Config}
	 */
	public String getName(){
		return thisName;
	}
	
	/**
	 * Adds an Element to the internal elements {@link Map}
	 */
	public void addElement(ConfigElement element){
		elements.put(element.getName(), element);
		// Merges this element into the file. The reload then replaces the map with file contents,
		// dropping unsaved entries.
		ElementProccessor.writeConfig(element,getName());
		update();
	}
	/**
	 * Saves the current elements and writes them out to the file called by {@link Config#getName()} using {@link ElementProccessor#writeConfig(Map, String)}
	 */
	public void save(){
		// Writes exactly the map; an empty map deletes the file.
		ElementProccessor.writeConfig(elements, getName());
	}
	/**
	 * Saves the current elements and merges them with the pre-existing data in the file designated by {@link Config#getName()} and writes it out to the file called by {@link Config#getName()} using {@link ElementProccessor#writeConfig(Map, String)}
	 */
	public void mergeSave(){
		// File entries go in first, so in-memory entries win on equal names.
		Map<String,ConfigElement> newMap = new HashMap<String,ConfigElement>();
		Map<String,ConfigElement> existing = readConfig(getName());
		if(existing != null){
			newMap.putAll(existing);
		}
		newMap.putAll(elements);
		elements = newMap;
		ElementProccessor.writeConfig(newMap,getName());
	}
	/**
	 * Replaces the internal elements map with the new map overwriting the previous map with the new map
	 */
	@Deprecated
	public void addAll(Map<String,ConfigElement> elements){
		// Keeps the caller's map itself, so later changes to it show up here.
		this.elements = elements;
	}
	/**
	 * Adds all of the elements of the given array to the internal {@link HashMap}
	 */
	public void addAll(ConfigElement[] elements){
		// Clears first, so the file ends up holding only these elements.
		this.elements.clear();
		for(int i=0;i<elements.length;i++){
			this.elements.put(elements[i].getName(), elements[i]);
		}
		save();
		update();
	}
	/**
	 * Removes an element from the internal elements {@link Map} and writes it to the saved file
	 */
	public void removeElement(String name){
		// Merging first makes the removal also cover entries that exist only in the file.
		mergeSave();
		elements.remove(name);
		save();
	}
	
	/**
	 * Removes all of the elements from the internal elements {@link Map} and reloads them from the config file
	 */
	public void removeAll(){
		// The file is untouched, so this reloads from it.
		elements.clear();
		update();
	}
	
	/**
	 * Returns a {@link ConfigElement} if one cannot be found it will return null
	 * @param elementName
	 * @return {@link ConfigElement}
	 */
	public ConfigElement getElement(String elementName){
		// A miss reloads from the file, replacing the map and losing unsaved changes.
		if(elements.get(elementName) == null){
			update();
		}
		if(elements.get(elementName) == null){
			return null;
		}else{
			return elements.get(elementName);
		}
	}
	
	/**
	 * Returns the internal elements {@link Map}
	 */
	public Map<String,ConfigElement> getElements(){
		return elements;
	}

	/**
	 * Returns a boolean which determines whether or not the {@link Config} should automatically update the internal elements Map
	 */
	@Deprecated
	public boolean shouldUpdate(){
		return thisUpdate;
	}
	
	/**
	 * Updates the internal elements Map to reflect whats in the config file
	 */
	public void update() throws NullPointerException{
		// For an empty file, save writes the current map, or deletes the file when the map is
		// empty.
		if(doesExist()){
			Map<String,ConfigElement> mp = readConfig(getName());
			if(mp != null){
				addAll(readConfig(getName()));
			}else{
				save();
			}
			thisUpdate = false;
		}else{
			// With no file, the map becomes empty.
			addAll(new HashMap<String,ConfigElement>());
		}
	}
	/**
	 * Deletes the associated file 
	 */
	public void delete(){
		// Only the file is removed; the in-memory map stays.
		Writer.deleteFile(thisName);
	}
	
	private HashMap<String,ConfigElement> readConfig(String name) throws NullPointerException{
		return ElementProccessor.readConfig(name);
	}
}
