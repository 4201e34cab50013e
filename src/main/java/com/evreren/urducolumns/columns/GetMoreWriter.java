/*
 * Fetches a further batch of writers from a SOAP web service and stores them through
 * ColumnsActivity.ColDataS. The constructor sends getTop20WritersMore with only the last writer
 * id, waits for the reply and passes the body to addWriter. addWriter skips rows whose WriterName
 * is the empty marker, inserts each remaining writer with "true" as the last flag and collects
 * every non-null ColWriter for getResponse. The request runs inside the constructor, so the list
 * is ready, or partly filled after a failure, as soon as the object is built.
 */
package com.evreren.urducolumns.columns;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetMoreWriter {

	/**
	 * The three service strings have to agree: SOAP_ACTION is NAMESPACE followed by METHOD_NAME.
	 */
	String SOAP_ACTION = "http://tempuri.org/getTop20WritersMore";
	String METHOD_NAME = "getTop20WritersMore";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.columns-service.example/WebServiceForCol.asmx";
	/**
	 * Set to the reply body, or to the String "error" when an exception reaches a constructor
	 * catch block.
	 */
	private Object response;
	ArrayList<ColWriter> arr_writer = new ArrayList<ColWriter>();

	public GetMoreWriter(int lastWriterId) {
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			Log.e("/**//////////////////////**********************////", ".......");
			Log.e("/**//////////////////////**********************////", ".......");
			Log.e("GetMoreWritter", "GetMoreWritter");
			Log.e("/**//////////////////////**********************////", ".......");
			PropertyInfo pi = new PropertyInfo();
			pi.setName("lastWriterId");
			pi.setType(Integer.class);
			pi.setValue(lastWriterId);
			// Unlike the column requests, no user id is sent, only lastWriterId.
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Switches ksoap2 to the encoding ASP.NET web services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);

			try {
				// Blocks until the reply arrives, and the calls after it run only on success.
				httpTransport.call(SOAP_ACTION, envelope);
				response = envelope.bodyIn;
				Log.i("lastWriterId ", " "+lastWriterId);
				Log.i("Get More Writter list", ""+response.toString());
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
	 * Reads the response field, whose property 0 holds one child per writer. Any failure while
	 * reading a row escapes to the constructor's catch, leaving the writers already collected.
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
				// ksoap2 shows an empty element as anyType{}, and a writer without a name is
				// skipped entirely.
				if (!pii.getProperty("WriterName").toString().equals("anyType{}")) {
					String Id = pii.getProperty("Id").toString();
				String WriterName = pii.getProperty("WriterName").toString();
				String WriterSourceId = pii.getProperty("WriterSourceId")
						.toString();
				String WriterSourceName = pii.getProperty("WriterSourceName")
						.toString();
				String WriterImage = pii.getProperty("WriterImage").toString();
				String IsUrdu = pii.getProperty("IsUrdu").toString();
				String Title = pii.getProperty("Title").toString();
				// The source id and source name from the row are stored here, where the column
				// fetchers pass an empty source id and "false".
				ColWriter writer = ColumnsActivity.ColDataS.insert_Writer(Id, WriterName,
						WriterSourceId, WriterSourceName, WriterImage, Title,
						IsUrdu, "true");

				// A null result from insert_Writer is not added to the list.
				if (writer != null) {
					arr_writer.add(writer);
					Log.e("/**//////////////////////**********************////", ".......");
					Log.i("writter name", ""+WriterName+" ");
					Log.e("/**//////////////////////**********************////", ".......");
				}
				}
			}
		}
	}

	/**
	 * Returns the list built during construction itself.
	 */
	public ArrayList<ColWriter> getResponse() {
		return arr_writer;
	}
}
