// Stand-in for kSOAP2's org.ksoap2.serialization.SoapObject: a SOAP element holding named properties,
// each a nested SoapObject or a text value; printed as name{key=value; ...}.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
	String namespace;
	String name;
	ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public PropertyInfo getPropertyInfo(int index) {
		return properties.get(index);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	public Object getProperty(String name) {
		for (PropertyInfo property : properties) {
			if (property.name.equals(name))
				return property.value;
		}
		throw new RuntimeException("illegal property: " + name);
	}

	/**
	 * In this stub, a property that is present but holds null gives the text "null", whereas
	 * kSOAP2 gives an empty string.
	 */
	public String getPropertySafelyAsString(String name, String defaultValue) {
		for (PropertyInfo property : properties) {
			if (property.name.equals(name))
				return String.valueOf(property.value);
		}
		return defaultValue;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (PropertyInfo property : properties)
			text.append(property.name).append('=').append(property.value).append("; ");
		return text.append('}').toString();
	}
}
