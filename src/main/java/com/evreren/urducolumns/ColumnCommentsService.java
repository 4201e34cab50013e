/*
 * Fetches the comments of one column from a SOAP web service and turns each returned record into a
 * Comments object. Call builds and sends the request, then reads the reply, and it hands the
 * records to GetAllComments. Connection errors and empty replies come back as a one-item list.
 * That item carries only the reason in its exception text, so callers tell real comments apart by
 * an empty exception text.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ColumnCommentsService {

	public final String SOAP_ACTION = "http://tempuri.org/getAllColComments";
	public final String OPERATION_NAME = "getAllColComments";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ADDRESS = "http://www.newsportal.example/WebServiceForCol.asmx";

	public ArrayList<Comments> Call(String ColId) {
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
				OPERATION_NAME);

		// The id is sent under the name "colId" and typed as an integer, with the caller's string
		// passed as the value.
		PropertyInfo pi = new PropertyInfo();
		pi.setName("colId");
		pi.setType(Integer.class);
		pi.setValue(ColId);

		request.addProperty(pi);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Setting dotNet adapts the envelope to the encoding an ASP.NET service expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE se = new HttpTransportSE(SOAP_ADDRESS);
		Object response;
		try {

			se.call(SOAP_ACTION, envelope);
			response = envelope.bodyIn;
			Log.e("Responce", "" + response.toString());

		} catch (IOException e) {
			e.toString();
			ArrayList<Comments> arr_p;
			arr_p = new ArrayList<Comments>();
			Comments comment = new Comments();
			comment.setExceptionInService("Connection error");
			arr_p.add(comment);
			return arr_p;
		} catch (Exception e) {
			e.toString();
			ArrayList<Comments> arr_p;
			arr_p = new ArrayList<Comments>();
			Comments comment = new Comments();
			comment.setExceptionInService("Connection error");
			arr_p.add(comment);
			return arr_p;
		}
		SoapObject response_sequence = (SoapObject) response;
		// The first property of the reply body is the result set, and each of its children is one
		// comment record.
		SoapObject pii = (SoapObject) response_sequence.getProperty(0);
		Log.e("pii", "" + pii.toString());
		ArrayList<Comments> arr_p;

		int TotalComment = pii.getPropertyCount();
		Log.e("TotalComment", "" + TotalComment);
		// A result with no children gives one placeholder item reading "No comments found" rather
		// than an empty list.
		if (TotalComment != 0) {
			Log.e("newsComments", "" + pii);

			arr_p = GetAllComments(pii);
		} else {
			arr_p = new ArrayList<Comments>();
			Comments comment = new Comments();
			comment.setExceptionInService("No comments found");
			arr_p.add(comment);
		}
		return arr_p;
	}

	public ArrayList<Comments> GetAllComments(SoapObject result) {
		ArrayList<Comments> arr_t = new ArrayList<Comments>();
		int totalSize = result.getPropertyCount();
		for (int i = 0; i < totalSize; i++) {
			Comments comment = new Comments();
			// A missing field is read as "", so a record with no image name gets only the base
			// images path.
			comment.setUserName(((SoapObject) result.getProperty(i))
					.getPropertySafelyAsString("userName", "").toString());
			comment.setUserImage("http://www.newsportal.example/images/"
					+ ((SoapObject) result.getProperty(i)).getPropertySafelyAsString(
							"imgName", "").toString());
			comment.setComment(((SoapObject) result.getProperty(i))
					.getPropertySafelyAsString("Comment", "")
					.toString());
			// Each mapped record gets the fixed status "online" and an empty exception text, which
			// marks it as a real comment.
			comment.setStatus("online");
			comment.setExceptionInService("");
			arr_t.add(comment);
		}
		return arr_t;
	}

}
