/*
 * Runs the login screen: it checks the email and password fields locally, then verifies them in a
 * background task through ValidateUserSoap. On a "true" reply it stores the returned member id in
 * the static id and looks up a local profile by email. If no profile exists, a second task fetches
 * the member through GetUserbyId and saves it to AfterSplash.datasource. Either way the user moves
 * on to ColumnsActivity, while a "false" reply asks them to recheck their input and any other
 * reply reports a network error. Analytics tracking starts and stops with the activity.
 */
package com.evreren.urducolumns;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evreren.urducolumns.columns.ColumnsActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogIn extends Activity {
	EditText username, password;
	asyncTaskExistingUser objsoap;
	/**
	 * Shared across the class, this is set only on a successful validation and parsed as an int by
	 * the profile fetch, with "0" until then.
	 */
	public static String id = "0";
	/**
	 * Holds the latest sign-in task for onPause; it is null before the first sign-in, and the
	 * exception that cancel then throws is caught and ignored.
	 */
	AsyncTask result;

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			result.cancel(true);
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("MyTab onBackPressed", "In onBackPressed ");

	}

	/*
	 * goes back on back button pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goBack();
		}

		return super.onKeyDown(keyCode, event);
	}

	/*
	 * go back to home screen
	 */
	private void goBack() {
		overridePendingTransition(R.anim.right_slide_out, R.anim.hold);
		Intent i = new Intent(getApplicationContext(), AfterSplash.class);
		finish();
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		/*
		 * on menu view button click
		 */
		ImageView menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		// Built once per screen instance and started from getExistingUserProfile when no local
		// profile matches.
		objsoap = new asyncTaskExistingUser();
		Button ForgetPassword = (Button) findViewById(R.id.forgotPassword);
		Button signinBtn = (Button) findViewById(R.id.signbtn);
		username = (EditText) findViewById(R.id.UsernameET);
		password = (EditText) findViewById(R.id.PasswordET);

		ForgetPassword.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(),
						ForgotPasswordActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_slide_in, R.anim.hold);
				LogIn.this.finish();

			}
		});

		signinBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
				// The checks run in order (email empty, password empty, email format), and only
				// the first failure is shown.
				if(!username.getText().toString().equals("")){
				if(!password.getText().toString().equals("")){
					if(!checkEmailCorrect(username.getText().toString())){
						Toast.makeText(getApplicationContext(),"Please Enter Correct Email address", Toast.LENGTH_SHORT).show();
					}else{
						
						result = new asyncTask().execute("");}
				}else{
					Toast.makeText(getApplicationContext(),"Enter Password",Toast.LENGTH_SHORT).show();
				}
				}else{
					Toast.makeText(getApplicationContext(),"Enter Email",Toast.LENGTH_SHORT).show();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			}});}

	static boolean checkEmailCorrect(String Email) {
		boolean t = false;
		if (Email.length() != 0) {
			String pttn = "^.+@.+\\.[a-zA-Z]+";
			Pattern p = Pattern.compile(pttn);
			Matcher m = p.matcher(Email);
			if (m.matches())
				t = true;
		}
		return t;
	}

	private class asyncTask extends AsyncTask<String, Void, Integer> {
		private final ProgressDialog dialog = new ProgressDialog(LogIn.this);

		@Override
		protected Integer doInBackground(String... params) {
			// The password is trimmed and the username is not, but the later profile lookup by
			// email does use the trimmed username.
			ValidateUserSoap validation = new ValidateUserSoap(username.getText()
					.toString(), password.getText().toString().trim());
			Log.d("validation.getresponce()", "" + validation.getresponce());
			Log.d("validation.id()", "" + validation.getId());
			Integer integer;

			if (validation.getresponce().equalsIgnoreCase("true")) {

				id = validation.getId();
				// The data source is opened just for this single lookup and closed straight after
				// it.
				AfterSplash.datasource.open();
				Profile prof = AfterSplash.datasource
						.getProfilebyEmail(username.getText().toString().trim());
				AfterSplash.datasource.close();
				if (prof != null) {
					integer = 1;
				} else {
					Log.i("Record Doesn't exist", "asfd");
					// execute only queues the fetch and returns at once, so result 2 and the move
					// to ColumnsActivity do not wait for the profile to be stored.
					getExistingUserProfile();

					integer = 2;
				}
			} else if (validation.getresponce().equalsIgnoreCase("false")) {
				integer = 0;
			} else {
				integer = -1;
			}

			return integer;

		}

		@Override
		protected void onPostExecute(Integer result) {
			Log.e("Post Execute", " result " + result);

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// The codes come from doInBackground: -1 any unexpected reply, 0 rejected credentials,
			// 1 profile already stored, 2 profile fetch started.
			if (result == -1) {
				Toast.makeText(getApplicationContext(), "Network Error.",
						Toast.LENGTH_SHORT).show();
			} else if (result == 1) {
				goToColumns();
			} else if (result == 2) {
				goToColumns();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please validate your email & password",
						Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Loading....");
			this.dialog.show();
			Log.v("process bar start", "PreExecute");
		}

		@Override
		protected void onCancelled() {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			Log.v("testing", "ProgressUpdate");
		}
	}

	public void getExistingUserProfile() {

		objsoap.execute("");

	}

	public void goToColumns() {
		// The dialog is shown and dismissed within this same call, around starting
		// ColumnsActivity, and the login screen is then finished.
		ProgressDialog d = new ProgressDialog(this);
		d.setMessage("Loading....");
		d.show();
		Intent i = new Intent(getApplicationContext(), ColumnsActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.right_slide_in, R.anim.hold);
		d.dismiss();
		finish();

	}

	private class asyncTaskExistingUser extends
			AsyncTask<String, Void, GetUserbyId> {

		@Override
		protected GetUserbyId doInBackground(String... params) {

			// The id is the one the validation stored; a value that is not numeric would make
			// parseInt throw here.
			GetUserbyId user = new GetUserbyId(Integer.parseInt(id));

			AfterSplash.datasource.open();
			// The arguments are name, email, an empty string, mobile, gender, "true" and the
			// member id as text; the strings are null if the fetch failed.
			AfterSplash.datasource.createProfile(user.getMember_name(),
					user.getEmail_id(), "", user.getMobile_no(), user.getGender(),
					"true", String.valueOf(user.getMember_id()));
			ArrayList<Profile> listProf = AfterSplash.datasource
					.getAllProfiles();
			// The profile count is only logged, and nothing else depends on it.
			if (listProf.size() > 0) {
				Log.e("db size", "" + listProf.size());
			} else {
				Log.e("db size", "empty");
			}
			AfterSplash.datasource.close();

			return user;

		}

		@Override
		protected void onPostExecute(GetUserbyId user) {
			Log.e("0000", ".....");
			Log.e("Post Execute", " result " + user);
			// Concatenating with "" means a null gender logs as "null" instead of throwing.
			Log.w("user.getGender()", "" + user.getGender());

			super.onPostExecute(user);
		}

		@Override
		protected void onPreExecute() {
			Log.v("process bar start", "PreExecute");
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			Log.v("testing", "ProgressUpdate");
		}
	}

}
