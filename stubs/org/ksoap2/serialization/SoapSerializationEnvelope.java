// Stand-in for kSOAP2's org.ksoap2.serialization.SoapSerializationEnvelope: a SOAP 1.1 envelope, .NET style when dotNet is set.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}
}
