/*
 * Fetches the comments on one news item from a SOAP 1.1 service and turns them into Comments
 * objects. Network or envelope failures, and a reply whose first value is "0", produce a one-entry
 * list. That single entry carries the message in exceptionInService. Otherwise GetAllComments
 * builds the entries, each with an empty exceptionInService, so callers tell the cases apart by
 * the first entry.
 */
package com.evreren.urducolumns;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CommentsService {

	public final String SOAP_ACTION = "http://tempuri.org/getCommentsByNewsId";
	public final String OPERATION_NAME = "getCommentsByNewsId";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "http://www.columns-portal.example/WebServiceForMobileApp.asmx";

	public ArrayList<Comments> Call(String newsId) {

		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
				OPERATION_NAME);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("newsId");
		// Declared as Integer, but the value is the id string exactly as passed in.
		pi.setType(Integer.class);
		pi.setValue(newsId);
		request.addProperty(pi);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Uses the .NET-style serialization that an ASMX service expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE se = new HttpTransportSE(SOAP_ADDRESS);

		Object bodyIn;
		ArrayList<Comments> arr_p;
		SoapObject pii;
		try {
			se.call(SOAP_ACTION, envelope);
			bodyIn = envelope.bodyIn;
			// The reply's first child holds a flag at index 0 and the comment list at index 1; the
			// flag is read after this try.
			pii = (SoapObject) ((SoapObject) bodyIn)
					.getProperty(0);
		} catch (IOException e) {
			e.toString();
			arr_p = new ArrayList<Comments>();
			Comments comment = new Comments();
			comment.setExceptionInService("Connection error");
			arr_p.add(comment);
			return arr_p;

		} catch (Exception e) {
			e.toString();
			arr_p = new ArrayList<Comments>();
			Comments comment = new Comments();
			comment.setExceptionInService("Connection error");
			arr_p.add(comment);
			return arr_p;

		}
		// Any value other than "0" is taken to mean a list follows at index 1.
		if (!pii.getProperty(0).toString().equalsIgnoreCase("0")) {
			SoapObject newsComments=  (SoapObject) pii.getProperty(1);
			arr_p = GetAllComments(newsComments);
		} else {
			arr_p = new ArrayList<Comments>();
			Comments comment = new Comments();
			comment.setExceptionInService("No comments found");
			arr_p.add(comment);
		}
		return arr_p;
	}

	public ArrayList<Comments> GetAllComments(SoapObject response) {
		ArrayList<Comments> arr_t = new ArrayList<Comments>();
		int totalSize = response.getPropertyCount();

		for (int i = 0; i < totalSize; i++) {

			Comments comment = new Comments();
			comment.setUserName(((SoapObject) response.getProperty(i))
					.getPropertySafelyAsString("userName", "").toString());
			// The server name is prefixed with the images folder, so an empty userImage becomes a
			// URL ending in "/images/", which the adapter shows as no picture.
			comment.setUserImage("http://www.columns-portal.example/images/"+ ((SoapObject) response.getProperty(i))
					.getPropertySafelyAsString("userImage", "").toString());
			comment.setComment(((SoapObject) response.getProperty(i))
					.getPropertySafelyAsString("comment", "")
					.toString());
			// Every fetched comment is marked "online" and given an empty exceptionInService,
			// marking it as a real row.
			comment.setStatus("online");
			comment.setExceptionInService("");
			arr_t.add(comment);
		}
		return arr_t;

	}
}
