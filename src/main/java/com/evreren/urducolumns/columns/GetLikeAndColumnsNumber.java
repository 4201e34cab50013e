/*
 * Calls the getTotalLikesComments SOAP operation for one column id and keeps the first property of
 * the response body as text. The constructor sends the request and passes the body to addLikes,
 * and GetResponce then returns the stored text. Any failure is caught and printed, and GetResponce
 * returns null.
 */
package com.evreren.urducolumns.columns;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetLikeAndColumnsNumber
{

	/**
	 * The raw SOAP body, or "error" after a failure; distinct from the extracted responce text
	 * below.
	 */
	private Object response;
	
	String SOAP_ACTION = "http://tempuri.org/getTotalLikesComments";
	String METHOD_NAME = "getTotalLikesComments";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://columns.example/WebServiceForCol.asmx";
	/**
	 * Stays null unless addLikes finishes, so callers must handle null from GetResponce.
	 */
	String responce=null;
	
	public GetLikeAndColumnsNumber(int ColId) {
		try
        {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo pi = new PropertyInfo();
            // Only the column id is sent, with no user id, so the totals do not depend on who is
            // logged in.
            pi.setName("colId");
            pi.setValue(ColId);
            pi.setType(Integer.class);
            request.addProperty(pi);
            
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try
            {
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    response = envelope.bodyIn;
                    // Inside the try, so a cast failure here sets response to "error" and leaves
                    // responce null.
                    addLikes(response);
            }
            catch (IOException e)
            {
            	response = "error";
                e.printStackTrace();
            }
            catch (Exception e)
            {
            	response = "error";
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
        	response = "error";
            e.printStackTrace();
        }
	}
	
	public void addLikes(Object responce)
	{
		Log.e("responce",""+responce.toString());
        // Reads the stored response field and stringifies its first child, so the format of the
        // returned text is whatever the service puts there.
        Object pii=((SoapObject)response).getProperty(0);
        this.responce=pii.toString();
	}
	
	public String GetResponce()
    {
		return responce;
    }
	
}
