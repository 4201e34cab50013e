/*
 * Downloads the first batch of writers from a SOAP web service and stores them through
 * ColumnsActivity.ColDataS. The constructor sends getTop20Writers with no arguments, waits for the
 * reply and passes its body to addWriter. addWriter skips nameless rows, inserts the rest with
 * "true" as the last flag and keeps each non-null ColWriter for getResponse. GetMoreWriter
 * continues this listing from a given last writer id.
 */
package com.evreren.urducolumns.columns;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetWriter {

	/**
	 * SOAP_ACTION must remain NAMESPACE plus METHOD_NAME.
	 */
	String SOAP_ACTION = "http://tempuri.org/getTop20Writers";
	String METHOD_NAME = "getTop20Writers";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.columns-service.example/WebServiceForCol.asmx";
	/**
	 * Holds the reply body, or the String "error" after any caught exception.
	 */
	private Object response;
	ArrayList<ColWriter> arr_writer = new ArrayList<ColWriter>();

	public GetWriter() {
		try {
			// The request carries no properties.
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);

			try {
				// Synchronous call, so the writer list is filled before the constructor returns.
				httpTransport.call(SOAP_ACTION, envelope);
				response = envelope.bodyIn;
				addWriter(response);
			} catch (IOException e) {
				response = "error";
				e.printStackTrace();
			} catch (Exception e) {
				response = "error";
				e.printStackTrace();
			}
		} catch (Exception e) {
			response = "error";
			e.printStackTrace();
		}

	}

	/**
	 * Property 0 of the reply body is the container of writer rows, one child each. An exception
	 * partway through keeps the writers added so far.
	 */
	public void addWriter(Object responce) {
		if (responce.toString() != "error") {
			Log
					.e(" x = ",
							""
									+ ((SoapObject) ((SoapObject) response)
											.getProperty(0)).getPropertyCount());
			for (int x = 0; x < ((SoapObject) ((SoapObject) response)
					.getProperty(0)).getPropertyCount(); x++) {
				SoapObject pii = (SoapObject) (((SoapObject) ((SoapObject) response)
						.getProperty(0)).getProperty(x));
				// A name equal to anyType{}, ksoap2's text for an empty element, marks a row that
				// is skipped.
				if (!pii.getProperty("WriterName").toString().equals("anyType{}")) {
					String Id = pii.getProperty("Id").toString();
					String WriterName = pii.getProperty("WriterName").toString();
					String WriterSourceId = pii.getProperty("WriterSourceId")
							.toString();
					String WriterSourceName = pii
							.getProperty("WriterSourceName").toString();
					String WriterImage = pii.getProperty("WriterImage")
							.toString();
					String IsUrdu = pii.getProperty("IsUrdu").toString();
					String Title = pii.getProperty("Title").toString();

					// Only non-null results from insert_Writer are added to arr_writer.
					ColWriter writer = ColumnsActivity.ColDataS.insert_Writer(Id, WriterName,
							WriterSourceId, WriterSourceName, WriterImage,
							Title, IsUrdu, "true");
					if (writer != null) {
						arr_writer.add(writer);
						Log.i("writter name", ""+WriterName+" ");
					}
				}
			}
		}
	}

	/**
	 * Returns the list filled during construction, not a copy.
	 */
	public ArrayList<ColWriter> getResponse() {
		return arr_writer;
	}
}
