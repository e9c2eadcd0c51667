package com.Elvilix.OCSL.Obj;

/**
 * The type comes from whether an ArrayElement was given; array elements have a null value.
 */
public class ConfigElement extends Element {

	private ArrayElement thisEl = null;

	/**
	 * Defaults to null
	 */
	public ConfigElement() {
		super(null, null);
	}

	/**
	 * Main Element constructor
	 */
	public ConfigElement(String name, String value) {
		super(name, value);
	}

	/**
	 * Array Element constructor
	 */
	public ConfigElement(ArrayElement element) {
		// The name is copied once, so renaming the ArrayElement later does not change the name
		// written out.
		super(element.getName(), null);
		thisEl = element;
	}

	/**
	 * Returns the type of element this is either '0' or '1' for {@link Element} or {@link ArrayElement} respectively
	 */
	public int getElementType() {
		if (thisEl != null) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * if {@link ConfigElement#getElementType()} == 1 then this method will return the {@link ArrayElement} that this ConfigElement is instanced by else it returns null
	 */
	public ArrayElement getArrayElement() {
		return thisEl;
	}
}
