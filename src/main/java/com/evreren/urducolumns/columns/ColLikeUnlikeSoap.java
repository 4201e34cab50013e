/*
 * Sends one column's like request for the logged-in user to a SOAP web service and records whether
 * the reply text contains "true". The constructor does all the work, blocking on the network call,
 * so getResponce only reads the stored result afterwards.
 */
package com.evreren.urducolumns.columns;

import android.util.Log;

import com.evreren.urducolumns.LogIn;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ColLikeUnlikeSoap {

	String SoapAction="http://tempuri.org/newColLike";
	String Methord="newColLike";
	String NameSpace="http://tempuri.org/";
	String URL="http://www.columnsite.example/WebServiceForCol.asmx";
	/**
	 * Stays false on any exception or when the reply lacks "true".
	 */
	Boolean Responce=false;
	private Object response;

	public ColLikeUnlikeSoap(int colId)
	{
		try {
			SoapObject objRequest = new SoapObject(NameSpace,Methord);


			PropertyInfo Column= new PropertyInfo();
			Column.setName("colId");
			Column.setType(Integer.class);
			Column.setValue(colId);
			objRequest.addProperty(Column);

			PropertyInfo Column2= new PropertyInfo();
			Column2.setName("userId");
			Column2.setType(Integer.class);
			// The user id is read from LogIn.id when the object is built.
			Column2.setValue(LogIn.id);
			objRequest.addProperty(Column2);

			SoapSerializationEnvelope objSoapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Uses the parameter encoding that .NET SOAP services expect.
			objSoapEnvelope.dotNet = true;
			objSoapEnvelope.setOutputSoapObject(objRequest);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {

				androidHttpTransport.call(SoapAction, objSoapEnvelope);
				// Request has been sent and
				// Response has been received
				response = objSoapEnvelope.bodyIn;
				System.out.println("Like Responce : " + response.toString());

				SoapObject obj = (SoapObject)response; 
				String newColLikeResponse = (obj.getProperty(0)).toString(); 
				Log.i("newColLikeResponse", ""+newColLikeResponse);

				// Matches against the whole body text in lower case, so "True" anywhere in it
				// counts.
				if(response.toString().toLowerCase().contains("true")){
					Responce=true;	
				}
			} catch (Exception e) {
				System.out.println("Exception in call:" + e.toString());
			}

		} catch (Exception e) {
			System.out.println("Exception in main:" + e.toString());
		}

	}
	/**
	 * Returns false if the call failed.
	 */
	public Boolean getResponce() {
		return Responce;
	}


}
