/*
 * Asks a SOAP web service for the total likes and comments of one column, given by an integer id,
 * while the object is being built. The reply body goes through addLikes, which keeps its first
 * property as a string for GetResponce. On any exception the raw response field is set to the text
 * "error" and that string stays null.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetLikeAndColumnsNumber {
	private Object response;
	String responce=null;
	String SOAP_ACTION="http://tempuri.org/getTotalLikesComments";
	String METHOD_NAME="getTotalLikesComments";
	String NAMESPACE="http://tempuri.org/";
	String URL="http://www.dailynews.example/WebServiceForCol.asmx";
	public GetLikeAndColumnsNumber(int ColId)
	{
		try{
		    SoapObject request=new SoapObject(NAMESPACE, METHOD_NAME); 
		    PropertyInfo i = new PropertyInfo();
		    i.setName("colId");
		    i.setValue(ColId);
		    i.setType(Integer.class);
		    request.addProperty(i);
		    SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    envelope.dotNet = true;
		    envelope.setOutputSoapObject(request);
		    HttpTransportSE httpTransport=new HttpTransportSE(URL);
		    try 	                                            // calling the server
		    {
		         httpTransport.call(SOAP_ACTION, envelope);
		      	 // response must be set before addLikes runs, because addLikes casts this field
		      	 // rather than its argument.
		      	 response=envelope.bodyIn;
		      	 addLikes(response);
		       } 
		     catch (IOException e) 
		      {	 
		    	   // Only response becomes "error", not responce, so GetResponce still returns
		    	   // null after a failure.
		    	   response="error";
				   e.printStackTrace();
	         }
		     catch (Exception e) 
		     {
		    	 response="error";
				 e.printStackTrace();
			 }
	        } 
	        catch (Exception e) 
	        {
		    	response="error";
		    	e.printStackTrace();
	        }
	}
	/**
	 * Logs the argument, then casts the response field to SoapObject and keeps its first property.
	 * A body that is not a SoapObject throws ClassCastException, which the constructor catches.
	 */
	public void addLikes(Object responce){
		
		Log.e("responce", ""+responce.toString());
	    SoapObject pii=(SoapObject)response;
	    this.responce=pii.getProperty(0).toString();
		
	}
	/**
	 * Returns the parsed first property, or null if the call or the parsing failed.
	 */
	public String GetResponce() 
	{
		return responce;
		
	}
}
