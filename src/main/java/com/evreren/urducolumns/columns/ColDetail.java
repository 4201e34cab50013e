/*
 * Runs a swipeable reader over the column list shared in ColumnsActivity.Arr_Columns, opening at
 * the index passed in the launching intent's "child_position" extra. Each page change updates the
 * static current column, its image path and its writer. When the reader nears the end of the list,
 * it starts one of six AsyncTasks, chosen by ColumnsActivity.Selector, which fetch on a background
 * thread and append to the shared list on the UI thread. The tasks share the IsServiceCalled flag,
 * so a "more" request starts only while none is pending, and they store the last fetched column id
 * in ColumnsActivity as the cursor for the next request. The current column also feeds the share
 * dialog, the comments screen and the full-screen image tap.
 */
package com.evreren.urducolumns.columns;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evreren.urducolumns.ColViewFullScreen;
import com.evreren.urducolumns.CommentActivity;
import com.evreren.urducolumns.R;
import com.evreren.urducolumns.sharing.MySharingDialog;
import com.evreren.urducolumns.sharing.SampleList;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColDetail extends SherlockFragmentActivity{

	ViewPager ColPager;
	PagerAdapterColDetail ColPagerAdapter;
	LinearLayout ShareLayout;
	
	private ImageView menuViewButton;
	
	/**
	 * Column on the visible page. It is static, so it is replaced in onCreate and on each page
	 * change, and the comments and share handlers read it only at click time.
	 */
	static Columns column;
	private LinearLayout adsLayout;
	private ConnectionDetector cd;
	private AdView adView=null;

	ColWriter writer;
	/**
	 * Set in each onCreate, so the most recently created instance owns it; onDestroy clears it
	 * only while it still points at this instance's view.
	 */
	public static ImageView TapHere;
	public static Animation myFadeInAnimation;
	public static Animation myFadeOut;
	/**
	 * Full image URL of the visible column, rebuilt on each page change and read when TapHere is
	 * tapped.
	 */
	String ImagePath="";
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from the comments or full-screen screens.
		overridePendingTransition(R.anim.right_slide_in,R.anim.hold);
		// Paired with activityStop in onStop so analytics sees the screen's visible span.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onDestroy() {
		// adView stays null when loadAds found no connection at creation.
		if(adView!=null) adView.destroy();
		// Reference comparison, so a TapHere set by a newer instance of this activity is left in
		// place.
		if(TapHere==findViewById(R.id.IVTapHere)) TapHere = null;
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			overridePendingTransition(R.anim.right_slide_out,R.anim.hold);
			finish();
		}
		// Returning true for Back marks the key as handled after finish(); every other key falls
		// through to the default handling.
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setContentView so the inflated views use it.
		setTheme(SampleList.THEME);
		setContentView(R.layout.news_detailed_page);
		
		loadMorePro = (ProgressBar) findViewById(R.id.loadMoreProgress);
		
		TapHere = (ImageView)findViewById(R.id.IVTapHere);
		myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		myFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		// The extra must be a valid index into Arr_Columns, or get() throws before the pager is
		// built.
		int child = getIntent().getExtras().getInt("child_position");
		column=ColumnsActivity.Arr_Columns.get(child);
		ShareLayout=(LinearLayout)findViewById(R.id.share_linear);
		
		ColPager=(ViewPager)findViewById(R.id.pager_DetailedPage);
		// The adapter is given the shared list itself, so tasks that append to Arr_Columns and
		// call notifyDataSetChanged make new pages appear here.
		ColPagerAdapter=new PagerAdapterColDetail(getApplicationContext(), ColumnsActivity.Arr_Columns);
		ColPager.setAdapter(ColPagerAdapter);
		// The listener is registered afterwards, so this initial jump does not fire
		// onPageSelected, which is why ImagePath is also set further down.
		ColPager.setCurrentItem(child);
		ColPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				column = ColumnsActivity.Arr_Columns.get(position);
				// Hides the tap hint unless both fade animations report that they have ended.
				if(!(myFadeOut.hasEnded() && myFadeInAnimation.hasEnded()))
				{
					TapHere.setVisibility(View.GONE);
				}
				ImagePath="http://www.columnsite.example/images/colImages/"+column.getCol_images();
				// Integer.parseInt throws NumberFormatException if the column's writer id is not
				// numeric.
				writer = ColumnsActivity.ColDataS.GetWriterByWriterID(Integer.parseInt(column.getCol_WId()));
				
				// near the end of the loaded list: fetch more columns for the current selector
				if((position+3)>ColumnsActivity.Arr_Columns.size()){
					if(myConnectionChecker()){

						if(ColumnsActivity.Selector.equals("source")){
							// The spinner is shown on every qualifying swipe, even while a request
							// is pending; the task's onPostExecute or onCancelled hides it again.
							loadMorePro.setVisibility(View.VISIBLE);
							// An empty cursor means nothing has been fetched yet for this
							// selector, so a first-load task runs instead of a "more" task.
							if(!(ColumnsActivity.LastColIdSource.equals(""))){
								if(!IsServiceCalled)
								{
									IsServiceCalled=true;
									new ColumnsBySourceMore().execute("");
								}              	
							}
							else{
								// Set before execute(), and the first-load tasks read this field
								// in doInBackground, which runs after this assignment.
								FirstLoad="source";
								IsServiceCalled=true;
								new ColumnsBySource().execute("");
								Log.e("load here ","Top Latest source Columns");

							}
						}
						else if(ColumnsActivity.Selector.equals("writer")){
							loadMorePro.setVisibility(View.VISIBLE);
							if(!(ColumnsActivity.LastColIdWriter.equals(""))){
								if(!IsServiceCalled)
								{
									IsServiceCalled=true;
									new ColumnsByWriterMore().execute(String.valueOf(ColumnsActivity.SelectedWriter.getWriter_id()));
								}              	
							}
							else{
								FirstLoad="writer";
								IsServiceCalled=true;
								new ColumnsByWriter().execute("");
								Log.e("load here ","Top Latest writer Columns");
							}
						}
						else if(ColumnsActivity.Selector.equals("latest")){
							loadMorePro.setVisibility(View.VISIBLE);
							if(!(ColumnsActivity.LastColIdLatestDownload.equals(""))){
								if(!IsServiceCalled)
								{
									IsServiceCalled=true;
									new TopMoreColumns().execute("");
								}              	
							}
							else{
								FirstLoad="latest";
								IsServiceCalled=true;
								new TopColumns().execute("");
								Log.e("load here ","Top Latest Latest Columns");

							}
						}

					}
					else{
						// Shown on each near-end swipe while the device has no connected network.
						Toast.makeText(getApplicationContext(), "No Network access",Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.right_slide_out,R.anim.hold);
				// Starts the short delay task whose onPostExecute closes the screen.
				new GetDataTask().execute();
			}
		});
		ShareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
		findViewById(R.id.comments_linear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the id of the column on the visible page at the moment of the click.
				startActivity(new Intent(getApplicationContext(), CommentActivity.class)
						.putExtra("Parent", "Columns").putExtra("ColumnId", column.getCol_id()));
			}
		});

		// Needed for the opening page, because onPageSelected is not called for it.
		ImagePath="http://www.columnsite.example/images/colImages/"+column.getCol_images();
		TapHere.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(getApplicationContext(), ColViewFullScreen.class);
				// Reads ImagePath at tap time, so the URL follows the latest selected page.
				in.putExtra("path", ImagePath);
				startActivity(in);
			}
		});
		
		cd = new ConnectionDetector(this);

		// Must follow the creation of cd, which loadAds reads.
		loadAds();
		

	}
	private void loadAds() {
		// No ad is created when offline at creation, leaving adView null for onDestroy to skip.
		if (cd.isConnectingToInternet()) {
			adsLayout=(LinearLayout)findViewById(R.id.adsLayout);
			adView = new AdView(this);
			adView.setAdUnitId(VarUtil.admobId);
			adView.setAdSize(AdSize.BANNER);
			adsLayout.addView(adView); 
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
	public boolean myConnectionChecker()
	{
		ConnectivityManager connMgr =
			(ConnectivityManager)
			getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which yields false
		// here.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	// waits briefly so the exit transition can play, then closes the screen
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Sleeps for 500 ms off the UI thread; an interrupt only ends the wait early, and
				// the screen still closes.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			// onPostExecute does not use the result.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			finish();
			super.onPostExecute(result);
		}
	}
	private void share()
	{
		Bundle valBun = new Bundle();
		
		// A local lookup that shadows the field; it may return null, which the newsPic line
		// handles.
		ColWriter writer = ColumnsActivity.ColDataS.GetWriterByWriterID(Integer.parseInt(column.getCol_WId()));

		// Html.fromHtml turns the column's markup into plain text for the shared description.
		String postedDesc=""+Html.fromHtml(column.getCol_Detail()+" ").toString();

		// Picks the shared text: image URL only when there is no description, the description plus
		// image URL plus a blank line when both exist, and the description alone when there is no
		// image.
		if(postedDesc.equals("")){
			valBun.putString("newsDet","http://www.columnsite.example/images/colImages/"+column.getCol_images());
		}
		else if(!column.getCol_images().equals(""))
		{
			valBun.putString("newsDet",postedDesc+"\n"+"http://www.columnsite.example/images/colImages/"+column.getCol_images()+"\n\n");
		}
		else
		{
			valBun.putString("newsDet",postedDesc);
		}
		


		

		//dialog
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Removing any existing "dialog" fragment in the same transaction keeps at most one share
		// dialog on screen.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		// The back-stack entry lets Back pop this transaction and close the dialog.
		ft.addToBackStack(null);


		valBun.putString("newsTitle",column.getCol_Title());
		// Uses an empty image path when no writer is found for the column.
		valBun.putString("newsPic","http://www.columnsite.example/images/"+(writer != null ? writer.getWriter_Image_path() : ""));
		// Worked example: title "Pak: A-B/C" with id 42 gives the path segment "Pak__A_B_C-42".
		valBun.putString("newsUrl","http://www.columnsite.example/columns/"+newsTitleFormat(column.getCol_Title())+column.getCol_id());

		// Create and show the dialog.
		DialogFragment newFragment = new MySharingDialog();
		newFragment.setArguments(valBun);
		// show() commits ft under the "dialog" tag, which the next share() call finds and removes.
		newFragment.show(ft, "dialog");
	}
	/**
	 * Replaces spaces, hyphens, slashes and colons with underscores, then appends a hyphen to
	 * separate the id. Example: "Pak: A-B/C" becomes "Pak:_A-B/C", then "Pak:_A_B/C", then
	 * "Pak:_A_B_C", then "Pak__A_B_C", and finally "Pak__A_B_C-". A null title throws.
	 */
	public String newsTitleFormat(String newsTitle){
		newsTitle=newsTitle.replaceAll(" ", "_");
		newsTitle=newsTitle.replaceAll("-", "_");
		newsTitle=newsTitle.replaceAll("/", "_");
		newsTitle=newsTitle.replaceAll(":", "_");
		return newsTitle+"-";	
	}

	/**
	 * Cleared in every task's onPostExecute and in the "more" tasks' onCancelled, so the next
	 * near-end swipe can start a request.
	 */
	Boolean IsServiceCalled=false;
	/**
	 * Empty until a first load starts; after that it holds the selector name and is never reset in
	 * this class.
	 */
	String FirstLoad="";
	private ProgressBar loadMorePro;
	/**
	 * First-load task for the "source" selector; the fetch depends on FirstLoad at the time
	 * doInBackground runs.
	 */
	private class ColumnsBySource extends android.os.AsyncTask<String, Void, ArrayList<Columns>>
	{
		@Override
		protected ArrayList<Columns> doInBackground(String... arg0) {
			// When FirstLoad is not empty, it returns null without any network call, and
			// onPostExecute then adds nothing.
			if(FirstLoad.equals("")){
				GetColumnsBySourceID objGetCol=new GetColumnsBySourceID(ColumnsActivity.SelectedSource.GetID());
				return objGetCol.GetResponce(); 
			} else {
				return null;
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute","TopColumns");
		}
		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			IsServiceCalled=false;
			// Failures while hiding the spinner are swallowed, so the flag reset above always
			// takes effect.
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			Log.e("onPostExecute","TopColumns");

			// A null or empty result adds nothing, but the flag and spinner were already cleared.
			if(arr_col!=null && arr_col.size()!=0)
			{
				// Both adapters are notified because the pager and the list screen show the same
				// shared list.
				ColumnsActivity.Arr_Columns.addAll(arr_col);
				ColPagerAdapter.notifyDataSetChanged();
				// After a first load, the pager jumps back to the first page.
				ColPager.setCurrentItem(0);
				ColumnsActivity.ColumnsAdapter.notifyDataSetChanged();
				// The last column's id becomes the cursor for ColumnsBySourceMore.
				ColumnsActivity.LastColIdSource=arr_col.get(arr_col.size()-1).getCol_id();
			}
		}	
	}

	/**
	 * Fetches the next batch of source columns after LastColIdSource.
	 */
	private class ColumnsBySourceMore extends android.os.AsyncTask	<String, Void, ArrayList<Columns>>
	{
		@Override
		protected ArrayList<Columns> doInBackground(String... arg0) {
			Log.e("/////////////////*****************************","/////////////////*****************************");
			Log.e("///////ColumnsBySourceMore//////////  LastColIdCalled",ColumnsActivity.LastColIdSource+"  *****************************");
			Log.e("/////////////////*****************************","/////////////////*****************************");
			// The cursor must be numeric, or Integer.valueOf throws on the background thread.
			GetMoreColBySourceID objGetCol=new GetMoreColBySourceID(ColumnsActivity.SelectedSource.GetID(),Integer.valueOf(ColumnsActivity.LastColIdSource));
			return objGetCol.GetResponce();
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Resetting the flag on cancel keeps later near-end swipes able to request more.
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute","TopColumns");
		}
		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			Log.e("onPostExecute","TopColumns");
			// Unlike the first-load tasks, it keeps the reader on its current page.
			if(arr_col!=null && arr_col.size()!=0)
			{
				ColumnsActivity.Arr_Columns.addAll(arr_col);
				ColPagerAdapter.notifyDataSetChanged();
				ColumnsActivity.ColumnsAdapter.notifyDataSetChanged();
				ColumnsActivity.LastColIdSource=arr_col.get(arr_col.size()-1).getCol_id();
			}
		}	
	}

	/**
	 * First-load task for the "writer" selector, using ColumnsActivity.SelectedWriter.
	 */
	private class ColumnsByWriter extends android.os.AsyncTask<String, Void, ArrayList<Columns>>
	{
		@Override
		protected ArrayList<Columns> doInBackground(String... arg0) {
			if(FirstLoad.equals("")){
				GetColumnsByWriterID objGetCol=new GetColumnsByWriterID(Integer.valueOf(ColumnsActivity.SelectedWriter.getWriter_id()));
				return objGetCol.GetResponce(); 
			} else {
				return null;
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute",""+ColumnsActivity.SelectedWriter.getWriter_id());
		}
		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			Log.e("onPostExecute","TopColumns");

			// The toast appears only for an empty non-null result; a null result ends silently.
			if(arr_col!=null)
			{
				if(arr_col.size()!=0){
					ColumnsActivity.Arr_Columns.addAll(arr_col);
					ColPagerAdapter.notifyDataSetChanged();
					ColPager.setCurrentItem(0);
					ColumnsActivity.ColumnsAdapter.notifyDataSetChanged();
					ColumnsActivity.LastColIdWriter=arr_col.get(arr_col.size()-1).getCol_id();
				}
				else
				{
					try {
						Toast.makeText(getApplicationContext(),"No Column Available", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
				}
			}
		}	
	}
	/**
	 * Fetches the next writer batch; it reads the writer id from SelectedWriter rather than from
	 * its execute argument.
	 */
	private class ColumnsByWriterMore extends android.os.AsyncTask	<String, Void, ArrayList<Columns>>
	{
		@Override
		protected ArrayList<Columns> doInBackground(String... arg0) {
			Log.e("/////////////////*****************************","/////////////////*****************************");
			Log.e("//////ColumnsByWriterMore///////////  LastColIdCalled",ColumnsActivity.LastColIdWriter+"  *****************************");
			Log.e("/////////////////*****************************","/////////////////*****************************");
			// Both the writer id and the LastColIdWriter cursor must parse as integers.
			GetMoreColByWriterID objGetCol=new GetMoreColByWriterID(Integer.valueOf(ColumnsActivity.SelectedWriter.getWriter_id()),Integer.valueOf(ColumnsActivity.LastColIdWriter));
			return objGetCol.GetResponce();
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute","TopColumns");
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			Log.e("onPostExecute","TopColumns");
			if(arr_col!=null && arr_col.size()!=0)
			{
				ColumnsActivity.Arr_Columns.addAll(arr_col);
				ColPagerAdapter.notifyDataSetChanged();
				ColumnsActivity.ColumnsAdapter.notifyDataSetChanged();
				ColumnsActivity.LastColIdWriter=arr_col.get(arr_col.size()-1).getCol_id();
			}
		}	
	}

	/**
	 * First-load task for the "latest" selector.
	 */
	private class TopColumns extends android.os.AsyncTask<String, Void, ArrayList<Columns>>
	{
		@Override
		protected ArrayList<Columns> doInBackground(String... arg0) {
			if(FirstLoad.equals("")){
				GetLatestColumns objGetCol=new GetLatestColumns();
				return objGetCol.GetResponce(); 
			} else {
				return null;
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute","TopColumns");
		}

		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			Log.e("onPostExecute","TopColumns");

			if(arr_col!=null && arr_col.size()!=0)
			{
				ColumnsActivity.Arr_Columns.addAll(arr_col);
				ColPagerAdapter.notifyDataSetChanged();
				ColPager.setCurrentItem(0);
				ColumnsActivity.ColumnsAdapter.notifyDataSetChanged();
				ColumnsActivity.LastColIdLatestDownload=arr_col.get(arr_col.size()-1).getCol_id();
			}
		}	
	}
	/**
	 * Fetches the next batch of latest columns after LastColIdLatestDownload.
	 */
	private class TopMoreColumns extends android.os.AsyncTask	<String, Void, ArrayList<Columns>>
	{
		@Override
		protected ArrayList<Columns> doInBackground(String... arg0) {
			Log.e("/////////////////*****************************","/////////////////*****************************");
			Log.e("////// TopMoreColumns ///////////  LastColIdCalled",ColumnsActivity.LastColIdLatestDownload+"  *****************************");
			Log.e("/////////////////*****************************","/////////////////*****************************");
			// This request takes the cursor as a string, so it is passed on without parsing.
			GetMoreLatestCol objGetCol=new GetMoreLatestCol(ColumnsActivity.LastColIdLatestDownload);
			return objGetCol.GetResponce();
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute","TopColumns");
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			IsServiceCalled=false;
			try {
				loadMorePro.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			Log.e("onPostExecute","TopColumns");
			if(arr_col!=null && arr_col.size()!=0)
			{
				ColumnsActivity.Arr_Columns.addAll(arr_col);
				ColPagerAdapter.notifyDataSetChanged();
				ColumnsActivity.ColumnsAdapter.notifyDataSetChanged();
				// Moves the cursor to the last column of this batch for the next request.
				ColumnsActivity.LastColIdLatestDownload=arr_col.get(arr_col.size()-1).getCol_id();
			}
		}	
	}
	// returns the first image url in the text, "0" if no img tag matches, "Text" if there is no img at all
	public String IsDetailText(String DetailString)
	{
		String ImageUrl="";
		if(DetailString.contains("<img"))
		{
			// The regex matches the first "<img" or "</img" tag up to the next ">"; text holding
			// "<img" with no later ">" gives no match.
			Pattern p = Pattern.compile("[<](/)?img[^>]*[>]");
			Matcher m = p.matcher(DetailString);
			if (m.find() == true) {
				String imgTag= m.group().trim();
				// Example: the tag <img src="X" /> splits on spaces into "<img", src="X" and "/>",
				// and the first piece containing "src=" is kept.
				String [] attributes= imgTag.split(" ");
				String sr="";
				for (String string : attributes) {
					if(string.contains("src=")) {
						sr=string;
						break;
					}
				}
				// Splitting src="X" on double quotes gives "src=" and X, and the first piece
				// containing "http" is returned.
				String[] parts = sr.split("\"");
				for (String string : parts) {
					if(string.contains("http"))
						return string;
				}
				// null when the tag has no src piece or no piece containing "http".
				ImageUrl=null;
			} else {
				ImageUrl="0";
			}
		}
		else
		{
			ImageUrl="Text";
		}
		return ImageUrl;
	}


}
