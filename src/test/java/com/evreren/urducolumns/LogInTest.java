/*
 * Drives the login and forgotten-password screens against the local web service. The tests type
 * into the fields, click the button and let the background call finish. They then read either the
 * activity started next or the latest toast. Each test begins from a reset and a full launch, so
 * the guest id and the stored profiles start the same every time.
 */
package com.evreren.urducolumns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import com.evreren.urducolumns.columns.ColumnsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import webservice.ColumnsWebService;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

	@Before
	public void launch() throws Exception {
		App.reset();
		App.launch();
	}

	static <T extends Activity> T open(Class<T> type) throws Exception {
		return App.start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Returns the class name of the activity that login moved on to, or else the latest toast. One
	 * string can then hold either a success or an error message. The settle comes before the
	 * check, so the request and its posted result have completed.
	 */
	static String signIn(String email, String password) throws Exception {
		LogIn login = open(LogIn.class);
		type(login, R.id.UsernameET, email);
		type(login, R.id.PasswordET, password);
		login.findViewById(R.id.signbtn).performClick();
		App.settle();
		Intent next = App.next(login);
		return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The data source is opened before the query. The result is null when no profile with that
	 * email is stored.
	 */
	static Profile stored(String email) {
		AfterSplash.datasource.open();
		return AfterSplash.datasource.getProfilebyEmail(email);
	}

	@Test
	public void aMemberLogsInAndTheirProfileIsStored() throws Exception {
		// The profile is absent before login and stored afterwards with server id 254, which is
		// the same id LogIn.id takes.
		assertNull(stored("ali@example.com"));
		assertEquals(ColumnsActivity.class.getName(), signIn("ali@example.com", "secret1"));
		assertEquals("254", LogIn.id);
		assertEquals("Ali Raza", stored("ali@example.com").getFullName());
		assertEquals("254", stored("ali@example.com").getServerId());
	}

	@Test
	public void theFieldsAreCheckedBeforeTheServerIsAsked() throws Exception {
		assertEquals("Enter Email", signIn("", "secret1"));
		assertEquals("Enter Password", signIn("ali@example.com", ""));
		assertEquals("Please Enter Correct Email address", signIn("ali.example.com", "secret1"));
		assertEquals("Please validate your email & password", signIn("ali@example.com", "wrong"));
		// After four refused attempts, LogIn.id still holds the guest id 253 that the launch left.
		assertEquals("253", LogIn.id);
	}

	@Test
	public void withNoServerLogInSaysNetworkError() throws Exception {
		// The finally block restarts the service even if the assertion fails, so later tests can
		// still reach it.
		ColumnsWebService.stop();
		try {
			assertEquals("Network Error.", signIn("ali@example.com", "secret1"));
		} finally {
			ColumnsWebService.start();
		}
	}

	/**
	 * A success both opens the login screen and shows a toast, so both are joined into one string.
	 * A failure gives the toast alone.
	 */
	static String forgot(String email) throws Exception {
		ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
		type(forgot, R.id.email, email);
		forgot.findViewById(R.id.forgotPassword).performClick();
		App.settle();
		Intent next = App.next(forgot);
		return (next != null ? next.getComponent().getClassName() + " " : "") + ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aForgottenPasswordIsSentOrTheMemberIsToldHowToLogIn() throws Exception {
		assertEquals(LogIn.class.getName() + " Password sent on your email adress", forgot("ali@example.com"));
		assertEquals("Try to login via facebook", forgot("sara@example.com"));
		assertEquals("Enter Correct email", forgot("sara.example.com"));
	}

	@Test
	public void leavingTheScreenWhilePasswordIsAskedForClosesTheLoadingDialog() throws Exception {
		// The activity is built directly, without App.start, so nothing settles and the request is
		// still running when the dialog is checked.
		ActivityController<ForgotPasswordActivity> forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
		type(forgot.get(), R.id.email, "ali@example.com");
		forgot.get().findViewById(R.id.forgotPassword).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// the answer is in, waiting for the main thread, when the screen is left
		while (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0)
			Thread.sleep(20);
		// The pause comes before the main thread runs the posted answer. The settle that follows
		// delivers that answer to a paused screen, and the loading dialog must still end up
		// closed.
		forgot.pause();
		App.settle();
		assertFalse(loading.isShowing());
	}
}
