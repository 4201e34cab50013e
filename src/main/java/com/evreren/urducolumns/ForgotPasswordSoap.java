/*
 * Sends a forgetPassword SOAP 1.1 request carrying an email address to a web service as soon as
 * the object is built. It keeps the first property of the reply body as a string for getresponce
 * to return. Any failure is only logged, which leaves that string null.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ForgotPasswordSoap  {
	String SOAP_ACTION="http://tempuri.org/forgetPassword";
	String METHOD_NAME="forgetPassword";
	String NAMESPACE="http://tempuri.org/";
	String URL="http://www.dailynews.example/WebServiceForMobileApp.asmx";
	int noOfChunks;
	Object response=null;
	private String res;
	public ForgotPasswordSoap(String Email){
			try{
			    SoapObject request=new SoapObject(NAMESPACE, METHOD_NAME); 
			   
			    PropertyInfo pi=new PropertyInfo();
			    Log.e("Email", "---"+Email+"---");
			    pi.setName("email");
			    pi.setValue(Email);
			    pi.setType(String.class);
			    request.addProperty(pi);

			    SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			    // dotNet mode makes ksoap2 encode the email parameter in the form ASP.NET services
			    // expect.
			    envelope.dotNet = true;
			    envelope.setOutputSoapObject(request);
			    
			    HttpTransportSE httpTransport=new HttpTransportSE(URL);
			    try 
			    {
			         httpTransport.call(SOAP_ACTION, envelope);

			       response=envelope.bodyIn;
				    // If bodyIn is not a SoapObject, this cast throws and the catch below leaves
				    // res null.
				    SoapObject pii=(SoapObject)response;
				    this.res = pii.getProperty(0).toString(); 
				    Log.e("forgotPassword", ""+res);
			       } 
			     catch (IOException e) 
			      {
			           e.printStackTrace();
			     }
			     catch (Exception e) 
			     {
			           e.printStackTrace();
		         }
		        } 
		        catch (Exception e) 
		        {
			           Log.e("Exception", "Exception");
			           e.printStackTrace();
		        }
			}

		/**
		 * Returns null unless the constructor's network call and parsing succeeded; it makes no
		 * call itself, so it never blocks.
		 */
		public String getresponce() {
		
			return res;
			

		}


}
