/*
 * Bundles a name, an integer id and an integer drawable value, set by the constructor and read
 * back through the getters.
 */
package com.evreren.urducolumns.columns;

public class SourceNid {
	String name;
	/**
	 * Public and non-final, so callers can change it after construction.
	 */
	public int id;
	public int drawable;

	public SourceNid(String Name, int Id, int drawable) {
		this.name = Name;
		this.id = Id;
		this.drawable = drawable;
	}

	public int GetDrawable() {
		return this.drawable;
	}

	public int GetID() {
		return this.id;
	}

	public String GetName() {
		return this.name;
	}
}
