package com.Elvilix.OCSL.IO;

import com.Elvilix.OCSL.Obj.ArrayElement;
import com.Elvilix.OCSL.Obj.ConfigElement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each element as one line, "name":value or "name":{a,b,c}, in
 * user.dir/System/data/<name>.cardinal.
 */
public class ElementProccessor {

	public static void writeConfig(ConfigElement element, String configName){
		// With no file yet, the new file holds only this element.
		if(!new File(System.getProperty("user.dir").replaceAll("\\\\", "/") + "/System/data/" + configName + ".cardinal").exists()){
			String passer = "\"" + element.getName() + "\":";
			passer += element.getElementType() == 1 ? proccessArray(element.getArrayElement().getValues()) : element.getValue();
			Writer.createFile(configName,new String[]{passer});
		}else{
			ArrayList<ConfigElement> elements = null;
			boolean flag = false;
			// readConfig returns null for an empty file, so .values() throws; that case starts
			// from an empty list.
			try{elements = new ArrayList<ConfigElement>(readConfig(configName).values());}catch(NullPointerException e){flag=true;elements = new ArrayList<ConfigElement>();}
			Map<String, ConfigElement> list = new HashMap<String, ConfigElement>();
			if(!flag){
				for(int i=0;i<elements.size();i++){
					list.put(elements.get(i).getName(), elements.get(i));
				}
			}
			// Put last, so this element replaces any stored one with the same name.
			list.put(element.getName(), element);
			elements.clear();
			elements = new ArrayList<ConfigElement>(list.values());
			List<String> finalList = new ArrayList<String>();
			for(int i=0;i<elements.size();i++){
				if(elements.get(i).getElementType() == 0){
					finalList.add("\"" + elements.get(i).getName() + "\":" + elements.get(i).getValue());
				}else{
					finalList.add("\"" + elements.get(i).getName() + "\":" + proccessArray(elements.get(i).getArrayElement().getValues()));
				}
			}
			Writer.createFile(configName, finalList.toArray(new String[finalList.size()]));
		}
	}
	
	public static void writeConfig(Map<String,ConfigElement> elements, String configName){
		if(elements.isEmpty()){
			Writer.deleteFile(configName);
		}else{
			ArrayList<ConfigElement> list = new ArrayList<ConfigElement>(elements.values());
			ArrayList<String> encoded = new ArrayList<String>();
			for(ConfigElement element : list){
				String appender = "\"" + element.getName() + "\"" + ":";
				appender += element.getElementType() == 0 ? element.getValue() : proccessArray(element.getArrayElement().getValues());
				encoded.add(appender);
			}
			Writer.createFile(configName, encoded.toArray(new String[encoded.size()]));
		}
	}
	
	/**
	 * Joins values without escaping, e.g. ["a","b"] gives "{a,b}" and [] gives "{}". On read,
	 * commas split values and braces are stripped.
	 */
	private static String proccessArray(String[] array){
		String builder = "{";
		for(int i=0;i<array.length;i++){
			if(i == array.length-1){
				builder += array[i] + "}";
			}else{
				builder += array[i] + ",";
			}
		}
		return array.length == 0 ? "{}" : builder;
	}
	
	/**
	 * Returns null when the file is missing or empty. If a name repeats, the later line wins.
	 */
	public static HashMap<String, ConfigElement> readConfig(String name) throws NullPointerException{
		ConfigElement[] array = proccessRawArray(Reader.readFile(name));
		if(array == null){
			return null;
		}else{
			HashMap<String,ConfigElement> map = new HashMap<String,ConfigElement>();
			for(int i=0;i<array.length;i++){
				map.put(array[i].getName(), array[i]);
			}
			return map;
		}
	}
	
	protected static ConfigElement[] proccessRawArray(String[] array) throws NullPointerException{
		if(array == null){
			return null;
		}else{
			ArrayList<ConfigElement> list = new ArrayList<ConfigElement>();
			for(int i=0;i<array.length;i++){
				// The marker after the first quote-colon separates name from value, so colons in
				// the value survive; "k":a:b gives name k and value a:b.
				array[i] = array[i].replaceFirst("\":", "\":nI");
				// Any line holding both braces is read as an array, even a plain value.
				if(array[i].indexOf("}") >= 0 && array[i].indexOf("{") >= 0){//Is Array
					ArrayElement element = new ArrayElement();
					// Quotes are stripped from the whole line here, so array values lose them too.
					element.setName(array[i].replaceAll("\"", "").split(":nI")[0]);
					String[] vals = array[i].split(":nI")[1].replaceAll("\\{", "").replaceAll("\\}", "").split(",");
					// "{}" splits to one empty string, which becomes an empty array.
					if(vals.length == 1 && vals[0].equals("")){
						vals = new String[0];
					}
					element.setValues(vals);
					list.add(new ConfigElement(element));
				}else{//Isnt Array
					// Blank lines are skipped.
					if(!array[i].equals("")){
						ConfigElement element = new ConfigElement();
						element.setName(array[i].split(":nI")[0].replaceAll("\"", ""));
						// Limit -1 keeps an empty value: "k": gives "" instead of an index error.
						element.setValue(array[i].split(":nI", -1)[1]);
						list.add(element);
					}
				}
			}
			return list.toArray(new ConfigElement[list.size()]);
		}
	}

}
