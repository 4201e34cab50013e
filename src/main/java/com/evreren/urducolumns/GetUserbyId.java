/*
 * Fetches one member's record by numeric id with a SOAP 1.1 call in .NET style, doing all the work
 * inside the constructor, so each new instance makes a blocking network request. LogIn builds it
 * from a background task and then copies the getters into the local profile store. Any failure is
 * only logged, so the fields keep their defaults: null for the strings and 0 for the id.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetUserbyId {
	String SOAP_ACTION = "http://tempuri.org/getMemberById";
	String METHOD_NAME = "getMemberById";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.dailynews.example/WebServiceForMobileApp.asmx";
	int noOfChunks;
	SoapObject response = null, pii;
	String member_name, email_id, mobile_no, gender;
	int member_id;

	public GetUserbyId(int id) {
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			Log.w("id", "" + id);
			PropertyInfo pi = new PropertyInfo();
			pi.setName("memberId");
			// The id is sent as an int parameter named memberId, which is why its type is set
			// explicitly.
			pi.setValue(id);
			pi.setType(int.class);
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);
			try {
				httpTransport.call(SOAP_ACTION, envelope);

				response = (SoapObject) envelope.bodyIn;
				Log.i("responce", "" + response.toString());
				// The first child of the reply body is the member record, and its fields are read
				// by position: 0 id, 1 name, 2 email, 3 mobile, 10 gender.
				pii = (SoapObject) response.getProperty(0);

				member_name = pii.getProperty(1).toString();
				email_id = pii.getProperty(2).toString();
				mobile_no = pii.getProperty(3).toString();
				gender = pii.getProperty(10).toString();
				Log.e("gender", "" + pii.getProperty(10).toString());

				// The id is parsed last, so if an earlier field read throws, some strings may
				// already be set while member_id stays 0.
				member_id = Integer.parseInt(pii.getProperty(0).toString());

			} catch (IOException e) {
				// response is still null here when the call itself failed before a body arrived.
				Log.e("      ", "" + response);
				e.printStackTrace();
			} catch (Exception e) {
				Log.e("       ", "" + response);
				e.printStackTrace();
			}
		} catch (Exception e) {
			Log.e("Exception", "Exception");
			e.printStackTrace();
		}
	}

	public int getMember_id() {
		return member_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public String getEmail_id() {
		return email_id;
	}

	public String getMobile_no() {
		return mobile_no;
	}

	public String getGender() {
		return gender;
	}

}
