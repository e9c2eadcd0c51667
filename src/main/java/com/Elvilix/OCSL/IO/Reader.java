package com.Elvilix.OCSL.IO;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class Reader {

	/**
	 * Adds ".cardinal" if absent. Returns null for a missing or empty file, and creates the
	 * missing folders. Read errors are rethrown unchecked.
	 */
	public static String[] readFile(String name){
		if(!name.endsWith(".cardinal")){
			name += ".cardinal";
		}
		File file = new File(System.getProperty("user.dir").replaceAll("\\\\", "/") + "/System/data/" + name);
		if(!file.exists()){
			file.getParentFile().mkdirs();
			return null;
		}else{
			ArrayList<String> list = new ArrayList<String>();
			try {
				list.addAll(Files.readAllLines(Paths.get(file.getAbsolutePath())));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if(list.isEmpty()){
				return null;
			}else{
				return list.toArray(new String[list.size()]);
			}
		}
	}
	
}
