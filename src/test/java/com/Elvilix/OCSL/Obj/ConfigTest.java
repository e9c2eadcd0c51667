package com.Elvilix.OCSL.Obj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private String userDir;

	/**
	 * Config is expected to resolve System/data under user.dir, so each test points it at its own
	 * temporary folder.
	 */
	@Before
	public void pointUserDir(){
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", folder.getRoot().getAbsolutePath());
	}

	@After
	public void restoreUserDir(){
		// Put user.dir back so later tests in the same JVM do not see the deleted temporary
		// folder.
		System.setProperty("user.dir", userDir);
	}

	private File file(String name){
		return new File(folder.getRoot(), "System/data/" + name + ".cardinal");
	}

	private void write(String name, String... lines) throws IOException{
		// The data folder does not exist in a fresh temporary root, so it is created before
		// writing.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), Arrays.asList(lines));
	}

	private List<String> lines(String name) throws IOException{
		return Files.readAllLines(file(name).toPath());
	}

	/**
	 * A new Config loads an existing file, tells whether its file is there and refuses a blank name
	 */
	@Test
	public void opensByName() throws IOException{
		write("app", "\"port\":8080", "\"hosts\":{a,b}");
		Config config = new Config("app");
		assertTrue(config.doesExist());
		assertEquals("8080", config.getElement("port").getValue());
		assertArrayEquals(new String[]{"a", "b"}, config.getElement("hosts").getArrayElement().getValues());
		assertFalse(new Config("none").doesExist());
		// A file with no lines is reported as not existing.
		write("empty");
		assertFalse(new Config("empty").doesExist());
		// The earlier write calls already made the data folder, which this raw write needs. The
		// last byte is not valid UTF-8, so loading must fail.
		Files.write(file("latin").toPath(), new byte[]{'"', 'a', '"', ':', (byte)0xE9});
		try{
			new Config("latin");
			fail();
		}catch(UncheckedIOException e){}
		// A file that fails to load is left on disk.
		assertTrue(file("latin").exists());
		try{
			new Config("");
			fail();
		}catch(IllegalArgumentException e){}
	}

	/**
	 * addElement writes a plain value and an array, which a new Config reads back
	 */
	@Test
	public void addElementWritesToFile() throws IOException{
		Config config = new Config("app");
		config.addElement(new ConfigElement("port", "8080"));
		config.addElement(new ConfigElement(new ArrayElement("hosts", new String[]{"a", "b"})));
		assertTrue(lines("app").containsAll(Arrays.asList("\"port\":8080", "\"hosts\":{a,b}")));
		Config reread = new Config("app");
		assertEquals("8080", reread.getElement("port").getValue());
		assertEquals(1, reread.getElement("hosts").getElementType());
		assertArrayEquals(new String[]{"a", "b"}, reread.getElement("hosts").getArrayElement().getValues());
	}

	/**
	 * getElement finds an element written by another Config and gives null for one that is nowhere
	 */
	@Test
	public void getElementReloadsOrGivesNull(){
		Config config = new Config("app");
		// The element is written through a second Config after the first one was created, so
		// getElement has to reload the file.
		new Config("app").addElement(new ConfigElement("port", "8080"));
		assertEquals("8080", config.getElement("port").getValue());
		assertNull(config.getElement("missing"));
	}

	/**
	 * save writes exactly the in-memory elements and deletes the file when none are left
	 */
	@Test
	public void saveWritesMemory() throws IOException{
		Config config = new Config("app");
		config.addElement(new ConfigElement("a", "1"));
		config.addElement(new ConfigElement("b", "2"));
		// getElements hands back the live map, so changes made through it are what save writes.
		config.getElements().remove("a");
		config.save();
		assertEquals(Arrays.asList("\"b\":2"), lines("app"));
		config.getElements().clear();
		config.save();
		// Saving with no elements deletes the file instead of leaving it empty.
		assertFalse(file("app").exists());
	}

	/**
	 * mergeSave keeps the elements only in the file and lets the in-memory ones win
	 */
	@Test
	public void mergeSaveKeepsFileElements() throws IOException{
		write("app", "\"a\":1", "\"b\":1");
		Config config = new Config("app");
		// "a" stays only in the file and "b" is changed only in memory.
		config.getElements().remove("a");
		config.getElements().put("b", new ConfigElement("b", "2"));
		config.mergeSave();
		Config reread = new Config("app");
		assertEquals("1", reread.getElement("a").getValue());
		assertEquals("2", reread.getElement("b").getValue());
	}

	/**
	 * removeElement takes that element out of the file and leaves the others
	 */
	@Test
	public void removeElementLeavesOthers(){
		Config config = new Config("app");
		config.addElement(new ConfigElement("a", "1"));
		config.addElement(new ConfigElement("b", "2"));
		config.removeElement("a");
		Config reread = new Config("app");
		assertNull(reread.getElement("a"));
		assertEquals("2", reread.getElement("b").getValue());
	}

	/**
	 * removeAll drops unsaved changes and reloads the file
	 */
	@Test
	public void removeAllReloadsFile(){
		Config config = new Config("app");
		config.addElement(new ConfigElement("a", "1"));
		// These edits are not saved, so removeAll must drop both of them.
		config.getElements().put("a", new ConfigElement("a", "2"));
		config.getElements().put("z", new ConfigElement("z", "3"));
		config.removeAll();
		assertEquals(1, config.getElements().size());
		assertEquals("1", config.getElement("a").getValue());
	}

	/**
	 * delete removes the file
	 */
	@Test
	public void deleteRemovesFile(){
		Config config = new Config("app");
		config.addElement(new ConfigElement("a", "1"));
		config.delete();
		assertFalse(config.doesExist());
	}

	/**
	 * ArrayElement edits are saved and read back
	 */
	@Test
	public void arrayEditsAreSaved(){
		Config config = new Config("app");
		config.addElement(new ConfigElement(new ArrayElement("list", new String[]{"a", "b"})));
		ArrayElement list = config.getElement("list").getArrayElement();
		assertTrue(list.contains("b"));
		assertFalse(list.contains("z"));
		list.append("c");
		list.append(new String[]{"d", "e"});
		// The list {a,b,c,d,e} becomes {b,c,d,e}, and index 0 is then "b", which is set to "B".
		list.removeTargetValue(0);
		list.setTargetValue(0, "B");
		config.save();
		assertArrayEquals(new String[]{"B", "c", "d", "e"}, new Config("app").getElement("list").getArrayElement().getValues());
		// An empty array must still be saved and read back with length 0.
		list.setValues(new String[0]);
		config.save();
		assertEquals(0, new Config("app").getElement("list").getArrayElement().getValues().length);
	}

	/**
	 * addAll replaces the elements in memory and in the file
	 */
	@Test
	public void addAllKeepsGivenElements(){
		Config config = new Config("app");
		config.addElement(new ConfigElement("old", "0"));
		// "old" is gone afterwards, so addAll replaces the elements instead of adding to them.
		config.addAll(new ConfigElement[]{new ConfigElement("a", "1"), new ConfigElement("b", "2")});
		assertEquals(2, config.getElements().size());
		Config reread = new Config("app");
		assertEquals(2, reread.getElements().size());
		assertEquals("1", reread.getElement("a").getValue());
		assertEquals("2", reread.getElement("b").getValue());
	}

	/**
	 * An empty value is read back as an empty String and leaves the config readable
	 */
	@Test
	public void emptyValueIsReadBack(){
		Config config = new Config("app");
		config.addElement(new ConfigElement("note", ""));
		// An element after the empty value checks that the empty value does not break reading the
		// next line.
		config.addElement(new ConfigElement("a", "1"));
		Config reread = new Config("app");
		assertEquals("", reread.getElement("note").getValue());
		assertEquals("1", reread.getElement("a").getValue());
	}

}
