/*
 * Sends an email and password to the validateUser SOAP operation as soon as it is constructed, and
 * keeps the reply for the getters. The call blocks inside the constructor, so results are ready
 * once it returns. The reply body's first property holds a message at index 0 and an id at index
 * 1. On failure the message becomes an error text and the id stays null.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ValidateUserSoap {

	String SOAP_ACTION = "http://tempuri.org/validateUser",
			METHOD_NAME = "validateUser", NAMESPACE = "http://tempuri.org/",
			URL = "https://www.news-portal.example/WebServiceForMobileApp.asmx";

	/**
	 * Starts as an empty object so the catch blocks can log it even when the call fails before a
	 * reply is assigned.
	 */
	SoapObject response = new SoapObject(NAMESPACE, METHOD_NAME);
	SoapObject pii;
	String msg = "", id;
	int noOfChunks;

	public ValidateUserSoap(String EMAIL, String PASSWORD) {

		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			PropertyInfo pi = new PropertyInfo();
			pi.setName("email");
			pi.setValue(EMAIL);
			pi.setType(String.class);
			request.addProperty(pi);

			pi = new PropertyInfo();
			pi.setName("password");
			pi.setValue(PASSWORD);
			pi.setType(String.class);
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Sets ksoap2's encoding for .NET services, which this .asmx endpoint is.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);
			try {
				httpTransport.call(SOAP_ACTION, envelope);
				response = (SoapObject) envelope.bodyIn;
				Log.e("      ", "  " + response.toString());

				pii = (SoapObject) response.getProperty(0);
				Log.e("pii", " " + pii.toString());
				
				msg = pii.getProperty(0).toString();
				Log.e("pii", " " + msg.toString());
				
				id = pii.getProperty(1).toString();
				Log.e("pii", " " + id.toString());
				
				
				
				Log.e("responce", " " + msg);
				Log.i("responce", " " + id);
				Log.i("responce", pii.toString());
				
			} catch (IOException e) {
				// Transport failures get their own message, separate from the one used for any
				// other error.
				msg = "Network Error";
				Log.e("      ", response.toString());
				e.printStackTrace();

			} catch (Exception e) {
				msg = "Server unreachable, Try again";
				Log.e("       ", response.toString());
				e.printStackTrace();

			}

		} catch (Exception e) {
			msg = "Server unreachable, Try again";
			Log.e("Exception", "Exception");

			e.printStackTrace();

		}

	}

	/**
	 * Null unless the reply was parsed as far as its second field.
	 */
	public String getId() {
		return id;
	}
	/**
	 * Returns the stored message: the server's text on success, or one of the two error texts set
	 * in the constructor.
	 */
	public String getresponce() {

		if (msg.toLowerCase().equals("true"))
			return msg;
		return msg;

	}
}
