import com.Elvilix.OCSL.Obj.ArrayElement;
import com.Elvilix.OCSL.Obj.Config;
import com.Elvilix.OCSL.Obj.ConfigElement;

/**
 * Writes a plain value and an array to System/data/example.cardinal, then reads them back with a new {@link Config}
 */
public class Example {

	public static void main(String[] args){
		Config config = new Config("example");
		config.addElement(new ConfigElement("port", "8080"));
		config.addElement(new ConfigElement(new ArrayElement("hosts", new String[]{"alpha", "beta"})));

		// A fresh Config reads from disk, so these values show that addElement already wrote the
		// file.
		Config reread = new Config("example");
		System.out.println("port = " + reread.getElement("port").getValue());
		System.out.println("hosts = " + String.join(", ", reread.getElement("hosts").getArrayElement().getValues()));
	}

}
