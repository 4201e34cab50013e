// Stand-in for kSOAP2's org.ksoap2.SoapEnvelope (not served by a registry): what the app's SOAP calls use.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public Object bodyIn;
	public Object bodyOut;
	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
