/*
 * Shows the comments on one column or one news item and lets the user post a new one. onCreate
 * reads the "Parent" extra and picks either the column pair of tasks or the news pair. The loading
 * task fills commentList, which is the same list CommentsAdapter draws from. The adding task puts
 * the typed comment into that list at once and then posts it over HTTP, reporting the outcome in a
 * toast. Views and the list are touched only from onPreExecute, onPostExecute or runOnUiThread,
 * while the httpclient, httppost and response fields are overwritten by whichever adding task
 * runs.
 */
package com.evreren.urducolumns;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evreren.urducolumns.columns.ColumnsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommentActivity extends Activity {

	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	ImageView menuViewButton;
	/**
	 * The adapter holds this exact list object, so it must be changed in place (add, addAll) and
	 * followed by notifyDataSetChanged; assigning a new list here would detach it from the
	 * ListView.
	 */
	private ArrayList<Comments> commentList = new ArrayList<Comments>();
	private CommentsAdapter commentAdapter;
	private EditText commentEditText;
	private ListView commentsLv;
	private ProgressBar commentLoadBar;
	private TextView loadingMessage;
	/**
	 * Only one of getColumnId and getNewsId is set, depending on Parent; the other stays null.
	 */
	private String getColumnId;
	private String getNewsId;
	private String commentText;
	private Button addCommentBtn;
	/**
	 * Expected to be "Columns" or "News"; with any other value nothing loads, and the add button
	 * only hides the keyboard.
	 */
	String Parent;
	StringBuffer buffer;

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics activity tracking starts here and is closed in onStop, so each visible period
		// is paired.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		// Kept final so the click listener below can hide the keyboard after a post is started.
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		commentLoadBar = (ProgressBar) findViewById(R.id.commentLoadingBar);
		loadingMessage = (TextView) findViewById(R.id.loadingText);
		commentsLv = (ListView) findViewById(R.id.commentsList);

		commentAdapter = new CommentsAdapter(this, commentList);
		commentsLv.setAdapter(commentAdapter);
		Intent i = getIntent();
		Bundle b = i.getExtras();
		Parent = b.getString("Parent");
		if (Parent.equals("Columns")) {
			getColumnId = b.getString("ColumnId");

			try {
				// This catch only sees errors thrown while starting the task; failures inside
				// doInBackground never reach it.
				new ColumnCommentsLoadingTask().execute(getColumnId);
			} catch (Exception e) {
				System.out.println("Error in webservice of Columns: "
						+ e.toString());
			}
		} else if (Parent.equals("News")) {
			// Read from the same extras, under the lower-case key "newsId", unlike "ColumnId"
			// above.
			getNewsId = i.getStringExtra("newsId");
			try {
				new NewsCommentsLoadingTask().execute(getNewsId);

			} catch (Exception e) {
				System.out.println("Error in webservice of news: "
						+ e.toString());
			}
		}
		commentEditText = (EditText) findViewById(R.id.commentText);
		addCommentBtn = (Button) findViewById(R.id.addCommentBtn);
		addCommentBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commentText = commentEditText.getText().toString();
				// The check is exact, with no trimming, so text of only spaces is still posted.
				if (!commentText.equalsIgnoreCase("")) {
					if (Parent.equals("Columns")) {

						try {
							// The argument order (id, text) matches params[0] and params[1] in the
							// task.
							new ColumnCommentAdding().execute(getColumnId,
									commentText);

						} catch (Exception e) {
							System.out.println("Error in webservice of Columns: "
									+ e.toString());
						}
					} else if (Parent.equals("News")) {
						try {
							new NewsCommentAdding().execute(getNewsId,
									commentText);

						} catch (Exception e) {
							System.out
									.println("Error in webservice of news: "
											+ e.toString());
						}
					}
					// The keyboard is hidden as soon as the task starts, not when the post
					// finishes.
					imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
				} else {
					Toast.makeText(CommentActivity.this, "Enter comment",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	private class NewsCommentAdding extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// Builds the local row from the typed text and the stored profile for LogIn.id, so it
			// can be shown before the server answers.
			Comments newComment = new Comments();
			newComment.setComment(params[1]);
			newComment.setExceptionInService("");

			// The datasource is opened and closed around this single lookup.
			AfterSplash.datasource.open();
			Profile prof = AfterSplash.datasource.getUserbyServerId(LogIn.id);
			Log.d("prof.getImage()", prof.getImage() + "");
			Log.d("prof.getFullName()", prof.getFullName() + "");
			newComment.setUserName(prof.getFullName());
			newComment.setUserImage(prof.getImage());
			AfterSplash.datasource.close();
			
			// Runs before the POST, so the new row appears and the input clears even if posting
			// later fails.
			runOnUiThread(new Runnable() {
				public void run() {
					// Clears any leftover load message, such as "No comments found", once there is
					// a comment to show.
					if (!loadingMessage.getText().toString()
							.equalsIgnoreCase("")) {
						loadingMessage.setText("");
					}
					commentList.add(newComment);
					commentAdapter.notifyDataSetChanged();
					commentEditText.setText("");
				}
			});
			// Caught IOExceptions leave this default in place, while any other exception replaces
			// it with the unreachable message.
			String finalMessage = "Connection error, comment not posted";
			try {
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(
						"http://www.columns-portal.example/WebServiceForMobileApp.asmx/newNewsComment");

				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						9);

				// Sent as a URL-encoded form with the fields newsId, userId and comment.
				nameValuePairs.add(new BasicNameValuePair("newsId", params[0]));
				nameValuePairs.add(new BasicNameValuePair("userId", LogIn.id));
				nameValuePairs.add(new BasicNameValuePair("comment", params[1]));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				response = httpclient.execute(httppost);
				InputStream in = response.getEntity().getContent();

				DocumentBuilder builder = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();

				Document doc = builder.parse(in);
				// Shut down only after parse, because parse reads from the connection's content
				// stream.
				httpclient.getConnectionManager().shutdown();
				String message = "";
				if (doc != null) {
					// The reply is the text of the first <string> element; with no such element
					// the result is "", and onPostExecute shows an empty toast.
					NodeList nl = doc.getElementsByTagName("string");
					if (nl.getLength() > 0) {
						Node node = nl.item(0);
						message = node.getTextContent();
					}
				}
				finalMessage = message;

			} catch (IOException e) {
			} catch (Exception e) {
				finalMessage = "Server Unreachable comment not posted";	
			}
			return finalMessage;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {

			// "Done", in any letter case, counts as success; any other text, including the error
			// messages above, is shown as is.
			if (result.equalsIgnoreCase("Done")) {
				Toast.makeText(CommentActivity.this,
						"Comment added successfully", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(CommentActivity.this, result, Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

	private class NewsCommentsLoadingTask extends
			AsyncTask<String, String, ArrayList<Comments>> {

		@Override
		protected void onPreExecute() {

			// The spinner and message are shown before the load and updated in onPostExecute.
			commentLoadBar.setVisibility(View.VISIBLE);
			loadingMessage.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<Comments> doInBackground(String... params) {

			CommentsService cs = new CommentsService();
			return cs.Call(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<Comments> newsCommentsList) {
			commentLoadBar.setVisibility(View.GONE);
			// Only the first element is checked: an empty exceptionInService means real comments,
			// otherwise that element is a placeholder whose message is shown and no rows are
			// added.
			String exceptionCheck = newsCommentsList.get(0)
					.getExceptionInService();
			if (exceptionCheck.equalsIgnoreCase("")) {
				// Setting "" clears whatever the loading message showed before the list fills.
				loadingMessage.setText(exceptionCheck);
				commentList.addAll(newsCommentsList);
				commentAdapter.notifyDataSetChanged();
			} else {
				loadingMessage.setText(exceptionCheck);
			}

		}

	}

	private class ColumnCommentsLoadingTask extends
			AsyncTask<String, String, ArrayList<Comments>> {

		@Override
		protected void onPreExecute() {

			commentLoadBar.setVisibility(View.VISIBLE);
			loadingMessage.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<Comments> doInBackground(String... params) {

			
			ColumnCommentsService cs = new ColumnCommentsService();

			return cs.Call(params[0]);

		}

		@Override
		protected void onPostExecute(ArrayList<Comments> newsCommentsList) {
			commentLoadBar.setVisibility(View.GONE);
			// Same rule as the news task: the first element's exceptionInService decides between
			// showing rows and showing the message.
			String exceptionCheck = newsCommentsList.get(0)
					.getExceptionInService();
			if (exceptionCheck.equalsIgnoreCase("")) {
				loadingMessage.setText(exceptionCheck);
				commentList.addAll(newsCommentsList);
				commentAdapter.notifyDataSetChanged();
			} else {
				loadingMessage.setText(exceptionCheck);
			}

		}

	}

	private class ColumnCommentAdding extends
			AsyncTask<String, String, String> {
		/**
		 * Kept on the task because onPostExecute receives only the result and still needs the
		 * column id to update the stored count.
		 */
		String ColId = "";
		@Override
		protected String doInBackground(String... params) {
			ColId = params[0];
			Comments newComment = new Comments();
			newComment.setComment(params[1]);
			newComment.setExceptionInService("");

			AfterSplash.datasource.open();
			Profile prof = AfterSplash.datasource.getUserbyServerId(LogIn.id);
			Log.d("prof.getImage()", prof.getImage() + "");
			Log.d("prof.getFullName()", prof.getFullName() + "");
			newComment.setUserName(prof.getFullName());
			newComment.setUserImage(prof.getImage());
			AfterSplash.datasource.close();
			runOnUiThread(new Runnable() {
				public void run() {
					if (!loadingMessage.getText().toString()
							.equalsIgnoreCase("")) {
						loadingMessage.setText("");
					}
					commentList.add(newComment);
					commentAdapter.notifyDataSetChanged();
					commentEditText.setText("");
				}
			});
			String finalMessage = "Connection error, comment not posted";
			try {
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(
						"http://www.columns-portal.example/WebServiceForCol.asmx/newColComment");
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						9);

				// The column endpoint expects the key "colId", not "newsId".
				nameValuePairs.add(new BasicNameValuePair("colId", params[0]));
				nameValuePairs.add(new BasicNameValuePair("userId", LogIn.id));
				nameValuePairs.add(new BasicNameValuePair("comment", params[1]));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				response = httpclient.execute(httppost);
				InputStream in = response.getEntity().getContent();

				DocumentBuilder builder = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();

				Document doc = builder.parse(in);
				httpclient.getConnectionManager().shutdown();
				String message = "";
				if (doc != null) {
					// The column endpoint answers in a <boolean> element, so success arrives as
					// the text "true" rather than "Done".
					NodeList nl = doc.getElementsByTagName("boolean");
					if (nl.getLength() > 0) {
						Node node = nl.item(0);
						message = node.getTextContent();
					}
				}
				finalMessage = message;

			} catch (IOException e) {
			} catch (Exception e) {
				finalMessage = "Server Unreachable comment not posted";
			}
			return finalMessage;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equalsIgnoreCase("true")) {
				// Bumps the stored comment count for this column; for example a stored "4" parses
				// to 4, becomes 5, and "5" is written back.
				int x = Integer.parseInt(ColumnsActivity.ColDataS.GetColCommentsNumber(ColId));
				x = x+1;
				ColumnsActivity.ColDataS.InsertColComments(ColId, String.valueOf(x));
				Toast.makeText(CommentActivity.this,
						"Comment added successfully", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(CommentActivity.this, result, Toast.LENGTH_SHORT)
						.show();
			}

		}
	}
}
