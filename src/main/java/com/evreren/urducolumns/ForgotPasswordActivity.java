/*
 * Lets a user ask for a password reset by email and then sends them back to the login screen. A
 * valid address in the email field starts a background task that sends that address through
 * ForgotPasswordSoap. The reply decides what happens next: "Done" shows a confirmation and opens
 * LogIn, "facebook" suggests logging in with Facebook, and any other reply only logs it and leaves
 * the screen open. Each task started is kept in a list so that pausing the screen cancels it.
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

import java.util.ArrayList;

public class ForgotPasswordActivity extends Activity {
	EditText email;
	Button forgotpassword;
	/**
	 * Holds every reset task the button has started, so onPause can cancel them all; each task is
	 * added right after execute, and the list is emptied on each pause.
	 */
	ArrayList<AsyncTask<String, Void, String>> arr_asynctask=new ArrayList<AsyncTask<String,Void,String>>();

	@Override
	protected void onPause() {
		super.onPause();
		for(AsyncTask<String,Void,String> task:arr_asynctask)
		{
			// Passing true interrupts the background thread, and the cancelled task then gets
			// onCancelled, which dismisses its dialog, instead of onPostExecute.
			task.cancel(true);
		}
		arr_asynctask.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	/*
	 * goes back on back button pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For the back key, the screen finishes and opens LogIn first, and the event is then still
		// passed on to the default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			goBack();
		}

		return super.onKeyDown(keyCode, event);
	}
	/*
	 * go back to login screen
	 */
	private void goBack()
	{
		overridePendingTransition(R.anim.right_slide_out, R.anim.hold);
		Intent i = new Intent(getApplicationContext(), LogIn.class);
		finish();
		startActivity(i);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);

		/*
		 * on menu view button click
		 */
		ImageView menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("Forget Password:", "Clicked back");
				goBack();
			}
		});
		email=(EditText)findViewById(R.id.email);
		forgotpassword=(Button)findViewById(R.id.forgotPassword);
		forgotpassword.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			if(LogIn.checkEmailCorrect(email.getText().toString()))
			{
				asyncTaskForgotPass task=new asyncTaskForgotPass();
				// The empty argument is ignored, because doInBackground reads the email field
				// itself.
				task.execute("");
				arr_asynctask.add(task);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Enter Correct email", Toast.LENGTH_SHORT).show();
			}
		}
	});}
	/**
	 * Shows a progress dialog while the reset request runs off the main thread, and turns the
	 * reply string into a message or a move back to login.
	 */
	private class asyncTaskForgotPass extends AsyncTask<String,Void, String>{
		private final ProgressDialog dialog = new ProgressDialog(ForgotPasswordActivity.this);

		@Override
		protected String doInBackground(String... params) {
			// The address is read again when the task runs, so it is the field's text at that
			// moment.
			ForgotPasswordSoap fp=new ForgotPasswordSoap(email.getText().toString());
		return	fp.getresponce();	
		}
		@Override
		protected void onPostExecute(String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			Log.w("res", ""+result);
			// The literals are compared to the reply, so a null reply matches no branch and
			// produces no message.
			if("Done".equals(result)){
				Toast.makeText(getApplicationContext(),
						"Password sent on your email adress",
				                Toast.LENGTH_SHORT).show();
				Intent i = new Intent(getApplicationContext(), LogIn.class);
				startActivity(i);
				ForgotPasswordActivity.this.finish();
			}else if("facebook".equals(result)){
				Toast.makeText(getApplicationContext(),
								"Try to login via facebook",
						                Toast.LENGTH_SHORT).show();
			}
				
		}

		@Override
		protected void onPreExecute() {
			this.dialog.setTitle("Loading...");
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
}
