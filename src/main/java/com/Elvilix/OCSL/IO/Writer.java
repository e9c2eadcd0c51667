/*
 * Writes and deletes ".cardinal" files under System/data in the working directory, appending the
 * extension when a name lacks it.
 */
package com.Elvilix.OCSL.IO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class Writer {

	public static void createFile(String name, String[] contents){
		if(!name.endsWith(".cardinal")){
			name+=".cardinal";
		}
		// Backslashes become forward slashes so the working directory joins cleanly with the
		// "/"-separated suffix.
		File file = new File(System.getProperty("user.dir").replaceAll("\\\\", "/") + "/System/data/" + name);
		if(!file.exists()){
			// Creates missing System/data folders before the first write.
			file.getParentFile().mkdirs();
		}else{
			file.delete();
		}
		try {
			PrintWriter pw = new PrintWriter(file);
			for(int i=0;i<contents.length;i++){
				pw.println(contents[i]);
			}
			pw.close();
		} catch (FileNotFoundException e) {
			// Open failures are only printed, so callers get no error.
			e.printStackTrace();
		}
	}
	
	public static void deleteFile(String name){
		if(!name.endsWith(".cardinal")){
			name+=".cardinal";
		}
		File file = new File(System.getProperty("user.dir").replaceAll("\\\\", "/") + "/System/data/" + name);
		file.delete();
	}

}
