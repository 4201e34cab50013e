/*
 * Fetches a further batch of columns for one source from a SOAP web service and stores each
 * returned row through ColumnsActivity.ColDataS. The constructor builds the getColsBySourceMore
 * request from the source id, the static LogIn.id and the last column id, sends it synchronously
 * and hands the reply body to addCol. addCol walks the returned rows, inserts the writer when it
 * is not already known, inserts the column and keeps each non-null Columns result. GetResponce
 * returns that list. All work happens inside the constructor, so the list is final once the object
 * exists, and after a failure it holds only the rows added before the exception.
 */
package com.evreren.urducolumns.columns;

import android.util.Log;

import com.evreren.urducolumns.LogIn;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetMoreColBySourceID {

	/**
	 * SOAP_ACTION is NAMESPACE followed by METHOD_NAME, so these three strings have to change
	 * together.
	 */
	String SOAP_ACTION = "http://tempuri.org/getColsBySourceMore";
	String METHOD_NAME = "getColsBySourceMore";
	String NAMESPACE = "http://tempuri.org/";
	String URL = "http://www.columns-service.example/WebServiceForCol.asmx";
	/**
	 * Holds the reply body after a completed call, or the String "error" once any exception
	 * reaches a constructor catch block.
	 */
	private Object response;
	/**
	 * Filled only by addCol, and it stays empty when the call fails before any row is read.
	 */
	ArrayList<Columns> arr_columns = new ArrayList<Columns>();
	/**
	 * The three arguments go out under the names sourceId, userId and id, and those names have to
	 * match the parameters of the service method.
	 */
	public GetMoreColBySourceID(int SourceId, int LastColId) {
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pi = new PropertyInfo();
			pi.setName("sourceId");
			pi.setValue(SourceId);
			pi.setType(Integer.class);
			request.addProperty(pi);

			pi = new PropertyInfo();
			pi.setName("userId");
			pi.setValue(LogIn.id);
			pi.setType(Integer.class);
			request.addProperty(pi);
			
			pi = new PropertyInfo();
			pi.setName("id");
			pi.setValue(LastColId);
			pi.setType(Integer.class);
			request.addProperty(pi);
			

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Tells ksoap2 to encode the request the way ASP.NET web services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(URL);

			try {
				// Blocks the calling thread until the service answers or the transport throws.
				httpTransport.call(SOAP_ACTION, envelope);
				response = envelope.bodyIn;
				// An exception thrown while addCol parses rows lands in the catch blocks below, so
				// any rows already added stay in arr_columns.
				addCol(response);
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
	 * Reads from the response field, where property 0 of the body is a container whose children
	 * are the column rows. A container with 15 children runs the loop for x = 0 to 14.
	 */
	public void addCol(Object responce) {
		if (responce.toString() != "error") {
			Log.e(" x = ", ""
					+ ((SoapObject) ((SoapObject) response).getProperty(0))
							.getPropertyCount());
			for (int x = 0; x < ((SoapObject) ((SoapObject) response)
					.getProperty(0)).getPropertyCount(); x++) {
				SoapObject pii = (SoapObject) (((SoapObject) ((SoapObject) response)
						.getProperty(0)).getProperty(x));

				String Id = pii.getProperty("Id").toString();
				String Title = pii.getProperty("Title").toString();
				String WriterId = pii.getProperty("WriterId").toString();
				String WriterName = pii.getProperty("WriterName").toString();
				String WriterImage = pii.getProperty("WriterImage").toString();
				String WriterTitle = pii.getProperty("WriterTitle").toString();
				String writerIsUrdu = pii.getProperty("writerIsUrdu")
						.toString();
				String sourceName = pii.getProperty("source").toString();
				// ksoap2 renders an empty element as the text anyType{}, so this value is replaced
				// with an empty string before it is stored.
				if (sourceName.equals("anyType{}"))
					sourceName = "";
				String Date = pii.getProperty("Date").toString();
				String Details = pii.getProperty("Details").toString();
				if (Details.equals("anyType{}"))
					Details = "";
				String Image = pii.getProperty("Image").toString();
				// Image is also cleared when the empty marker carries a space, anyType{ }.
				if (Image.equals("") || Image.equals("anyType{ }") || Image.equals("anyType{}"))
					Image = "";
				String IsUrdu = pii.getProperty("IsUrdu").toString();
				String totalLikes = pii.getProperty("totalLikes").toString();
				String totalComments = pii.getProperty("totalComments")
						.toString();
				String IsLike = pii.getProperty("IsLike").toString();

				/***************** insert writer********************/
				Boolean WriterExist = ColumnsActivity.ColDataS.IsWriterExist(WriterId);

				// The writer is inserted before its column, with an empty third argument and
				// "false" as the last flag, only when IsWriterExist does not report it.
				if (!WriterExist || WriterExist == null) {
					ColumnsActivity.ColDataS.insert_Writer(WriterId, WriterName,
							"", sourceName, WriterImage, WriterTitle,
							writerIsUrdu, "false");
				}
				
					// InsertCol may return null, and such a row is left out of the returned list.
					Columns col = ColumnsActivity.ColDataS.InsertCol(Id, WriterId,
							Title, "", Details, Date, sourceName, Image,
							IsUrdu, totalLikes, totalComments, IsLike);

				if (col != null) {
					arr_columns.add(col);
				}

			}
		}
	}
	
	/**
	 * Returns the list built during construction itself, not a copy.
	 */
	public ArrayList<Columns> GetResponce() {
		return arr_columns;
	}
}
