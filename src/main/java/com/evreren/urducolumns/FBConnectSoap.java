/*
 * Sends a user's name, email, Facebook id and gender to a SOAP FacebookConect operation and keeps
 * the reply. The whole request runs inside the constructor on the calling thread; callers then
 * read getresponce and getId. The response text is the first value in the reply and the id is the
 * second. The id stays "0" whenever a failure stops the parse, and the response text then holds an
 * error message.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class FBConnectSoap
{
	String SOAP_ACTION = "http://tempuri.org/FacebookConect";
	String METHOD_NAME = "FacebookConect";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.columns-portal.example/WebServiceForMobileApp.asmx";
	Object response = null;
	int noOfChunks;
	/**
	 * Stays "0" unless the reply is parsed through its second value.
	 */
	String id = "0";
	private String res;

	public FBConnectSoap(String name, String Email,String FacebookId, int gender) {
		try {

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			// Property which holds input parameters
			PropertyInfo pi = new PropertyInfo();
			pi.setName("name");
			pi.setValue(name);
			pi.setType(String.class);
			request.addProperty(pi);
			Log.e("Email", "---"+Email+"---");
			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName("email");
			pi1.setValue(Email);
			pi1.setType(String.class);
			request.addProperty(pi1);
			
			PropertyInfo pi2= new PropertyInfo();
			pi2.setName("facebook_id");
			pi2.setValue(FacebookId);
			pi2.setType(String.class);
			request.addProperty(pi2);
			
			PropertyInfo pi3= new PropertyInfo();
			pi3.setName("gender");
			pi3.setValue(gender);
			// Gender is the only parameter sent as an Integer; the other three are strings.
			pi3.setType(Integer.class);
			request.addProperty(pi3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Uses .NET-style serialization, as for the other ASMX calls.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);
			try {
				httpTransport.call(SOAP_ACTION, envelope);
				response = envelope.bodyIn;
				Log.e("", "" + response.toString());
				
				
				// The reply's first child holds the response text at index 0 and the id at index
				// 1.
				SoapObject pii = (SoapObject)((SoapObject) response).getProperty(0);
				Log.e("responce", pii.toString());
				res = pii.getProperty(0).toString();
				Log.e("responce", res.toString());
				// If reading index 1 fails after res was set, the catch below overwrites res with
				// the unreachable message and id stays "0".
				id = pii.getProperty(1).toString();
				Log.e("responce", id.toString());
			} catch (IOException e) {
	
			// I/O failures report "Connection error"; any other failure reports the unreachable
			// message.
			res = "Connection error";
				e.printStackTrace();
			} catch (Exception e) {
				res = "Server unreachable, try again later";
				e.printStackTrace();
			}

		} catch (Exception ex) {
			// Covers errors raised while building the request, before the inner try is reached.
			res = "Server unreachable, try again later";
			
		}
		
	}
	
	public String getId(){
		return id;
	}
	
	public String getresponce(){
		return res;
	}
}
