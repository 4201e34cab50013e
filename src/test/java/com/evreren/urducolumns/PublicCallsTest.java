/*
 * Calls the app's web service wrappers and helpers directly, without going through any screen.
 * Before each test the service is started and LogIn.id is set to the guest id 253, as a launch
 * would leave it. Only the rendering test builds views, and it checks how StrokeTextView draws by
 * recording the drawText calls on a canvas.
 */
package com.evreren.urducolumns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;

import com.evreren.urducolumns.columns.ColDetail;
import com.evreren.urducolumns.columns.ColumnsActivity;
import com.evreren.urducolumns.columns.StrokeTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	/**
	 * Base URL that Util.doesImageExist puts in front of a bare news image file name.
	 */
	static final String IMAGES = "http://www.news-portal.example/images/newsImages/";

	@Before
	public void server() throws Exception {
		App.reset();
		LogIn.id = "253";
	}

	@Test
	public void aColumnIsLikedThenUnlikedAndItsCountsFollow() {
		// The answer is two numbers separated by a comma. A like raises the first number by one.
		// The second call undoes the like and returns the count to its old value. The second
		// number never changes. The same-named classes from both packages are mixed here, so they
		// must give the same answers.
		String[] before = new GetLikeAndColumnsNumber(137).GetResponce().split(",");
		assertTrue(new ColLikeUnlikeSoap(137).getResponce());
		assertEquals((Integer.parseInt(before[0]) + 1) + "," + before[1],
				new com.evreren.urducolumns.columns.GetLikeAndColumnsNumber(137).GetResponce());
		assertTrue(new com.evreren.urducolumns.columns.ColLikeUnlikeSoap(137).getResponce());
		assertEquals(before[0] + "," + before[1], new GetLikeAndColumnsNumber(137).GetResponce());
		// An unknown column id returns false.
		assertFalse(new ColLikeUnlikeSoap(999).getResponce());
	}

	@Test
	public void facebookConnectFindsOrMakesTheMember() {
		// A known email answers "exist" with its stored id. A new email answers "new", and
		// connecting again returns the same id. The new member is stored with gender 1 and is
		// marked as a facebook member for password recovery.
		FBConnectSoap known = new FBConnectSoap("Sara Khan", "sara@example.com", "100200300", 2);
		assertEquals("exist", known.getresponce());
		assertEquals("255", known.getId());
		FBConnectSoap made = new FBConnectSoap("Omar Farooq", "omar@example.com", "700800900", 1);
		assertEquals("new", made.getresponce());
		assertEquals(made.getId(), new FBConnectSoap("Omar Farooq", "omar@example.com", "700800900", 1).getId());
		assertEquals("1", new GetUserbyId(Integer.parseInt(made.getId())).getGender());
		assertEquals("facebook", new ForgotPasswordSoap("omar@example.com").getresponce());
	}

	@Test
	public void utilBuildsNewsImageUrlsByDateAndChecksThem() {
		// A full URL comes back unchanged. For a bare name, the expected folder depends on both
		// the file and the date. express-news-image1.jpg has no folder on 21 January 2014 but uses
		// big/ on 22 January 2014. other.jpg uses big/ even in 2010.
		assertEquals("http://x.example/a.jpg", Util.doesImageExist("http://x.example/a.jpg", "01 May 2014", "big/"));
		assertEquals(IMAGES + "express-news-image1.jpg", Util.doesImageExist("express-news-image1.jpg", "21 January 2014", "big/"));
		assertEquals(IMAGES + "big/express-news-image1.jpg", Util.doesImageExist("express-news-image1.jpg", "22 January 2014", "big/"));
		assertEquals(IMAGES + "big/other.jpg", Util.doesImageExist("other.jpg", "01 May 2010", "big/"));
		assertTrue(Util.exists("http://www.urdu-news.example/images/colImages/c138.jpg"));
		assertFalse(Util.exists("http://www.urdu-news.example/images/colImages/none.jpg"));
	}

	@Test
	public void detailTextAndNonEnglishChecks() {
		ColDetail detail = Robolectric.buildActivity(ColDetail.class).get();
		// Plain HTML gives "Text". A closed img tag with an absolute src gives that URL. An
		// unclosed tag gives "0", and a relative src gives null.
		assertEquals("Text", detail.IsDetailText("<p>text</p>"));
		assertEquals("http://x.example/s.jpg", detail.IsDetailText("<p><img alt=\"\" src=\"http://x.example/s.jpg\" /></p>"));
		assertEquals("0", detail.IsDetailText("<img src=\"http://x.example/s.jpg\""));
		assertNull(detail.IsDetailText("<img src=\"/s.jpg\" />"));
		ColumnsActivity columns = Robolectric.buildActivity(ColumnsActivity.class).get();
		// An underscore-joined English name counts as English. A space or Urdu letters make the
		// method return true.
		assertFalse(columns.NonEnglishCracter("Column_1"));
		assertTrue(columns.NonEnglishCracter("Column 1"));
		assertTrue(columns.NonEnglishCracter("کالم"));
	}

	@Test
	public void strokeTextOutlinesTheViewsOwnTextInsideTheView() {
		StrokeTextView view = new StrokeTextView(RuntimeEnvironment.getApplication());
		view.setText(Html.fromHtml("<b>Urdu</b> Columns"));
		// A spec of UNSPECIFIED with size 0 lets the view size itself to its text before it is
		// laid out.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		List<Float> baselines = new ArrayList<Float>();
		// Only the drawText(String, float, float, Paint) overload is recorded. The expected list
		// holds the baseline twice, so the view must draw its plain, tag-free text exactly twice
		// through this overload, both times at its own text size and baseline.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				assertEquals("Urdu Columns", text);
				assertEquals(view.getTextSize(), paint.getTextSize(), 0.01f);
				baselines.add(y);
			}
		});
		assertEquals(List.of((float) view.getBaseline(), (float) view.getBaseline()), baselines);
	}
}
