/*
 * Sends a like request for a column to a SOAP web service from inside the constructor. It passes
 * the column id and the current LogIn.id as integer properties in a .NET-style SOAP 1.1 envelope.
 * The outcome is kept in a Boolean field that getResponce returns afterwards, and any exception
 * leaves it false.
 */
package com.evreren.urducolumns;

import android.util.Log;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ColLikeUnlikeSoap {

	private Object response;

	String SoapAction = "http://tempuri.org/newColLike";

	String Methord = "newColLike";

	String NameSpace = "http://tempuri.org/";

	String URL = "http://www.newsportal.example/WebServiceForCol.asmx";
	Boolean Responce = false;

	public ColLikeUnlikeSoap(int ColId) {
		try {
			SoapObject obj = new SoapObject(NameSpace, Methord);
			PropertyInfo pii = new PropertyInfo();
			pii.setName("colId");
			pii.setType(Integer.class);
			pii.setValue(ColId);
			obj.addProperty(pii);

			pii = new PropertyInfo();
			pii.setName("userId");
			pii.setType(Integer.class);
			pii.setValue(LogIn.id);
			obj.addProperty(pii);

			SoapSerializationEnvelope envlop = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			envlop.dotNet = true;
			envlop.setOutputSoapObject(obj);

			HttpTransportSE htse = new HttpTransportSE(URL);

			try {
				// Blocks the calling thread until the HTTP exchange finishes.
				htse.call(SoapAction, envlop);
				response = envlop.bodyIn;
				System.out.println("Like Responce : " + response.toString());
				String newColLikeResponse = ((SoapObject) response)
						.getProperty(0).toString();
				Log.i("newColLikeResponse", "" + newColLikeResponse);
				// The whole response text is searched case-insensitively, so any property
				// containing true counts as success.
				if (response.toString().toLowerCase().contains("true")) {
					Responce = true;
				}
			} catch (Exception ex1) {

				System.out.println("Exception in call:" + ex1.toString());
			}

		} catch (Exception soapExc) {
			System.out.println("Exception in main:" + soapExc.toString());
		}
	}

	/**
	 * @return the responce
	 */
	public Boolean getResponce() {
		// False unless the call completed and its response text contained true.
		return Responce;
	}

}
