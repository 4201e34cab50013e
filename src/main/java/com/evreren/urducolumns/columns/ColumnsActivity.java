/*
 * Shows a list of newspaper columns that the user can narrow to the latest columns, to one source
 * picked from a header gallery, or to one writer picked from a header spinner. The static Selector
 * records the current mode, and each mode keeps its own cursor: the id of the last column loaded.
 * Background tasks fetch a first page or the page after that cursor and write into the shared
 * Arr_Columns list that the list adapter displays, then re-enable the footer "more" button. With
 * no network, the same views are filled from the local ColDataSource database. The writer spinner
 * is filled from that database and refreshed by a chain of writer-download tasks. Each chain step
 * starts the next one until a page comes back empty.
 */
package com.evreren.urducolumns.columns;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.pinterest.pinit.PinItButton;
import com.evreren.urducolumns.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ColumnsActivity extends Activity 
{
	
	
	
	/**
	 * Copies the app's database file to the root of external storage under the same name, in 1 KB
	 * chunks. A FileNotFoundException on either side is printed and swallowed. Any other
	 * IOException from reading or writing goes to the caller, and onCreate catches it.
	 */
	public void CopyDataBase() throws IOException
	{
		InputStream IS;
		try
		{
			 // If the database file does not exist yet, this throws FileNotFoundException and the
			 // outer catch ends the method without copying anything.
			 IS = new FileInputStream("/data/data/com.evreren.urducolumns/databases/"+ColDatabase.DatabaseName);
			 
			 File f = new File(Environment.getExternalStorageDirectory().getPath() +"/"+ ColDatabase.DatabaseName);
			 // The empty target file is created first when it is missing. A failure here is only
			 // printed, and the method still goes on to open the output stream.
			 if(!f.exists())
			 {
				 try 
				 {
					f.createNewFile();
				} 
				 catch (IOException e) 
				 {
					e.printStackTrace();
				}
			 }
			 
			 try
			 {
					OutputStream OS = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() +"/"+ ColDatabase.DatabaseName);
					byte[] b = new byte[1024];
					int length;
					// read returns -1 at end of stream, so the loop ends there. For example, a
					// 2500-byte file is written as 1024, 1024 and then 452 bytes.
					while((length = IS.read(b))>0)
					{
						OS.write(b,0,length);
					}
					OS.flush();
					OS.close();
					IS.close();
			 }
			 catch(FileNotFoundException e) 
			 {
					e.printStackTrace();
			 }
		}
		catch(FileNotFoundException e) 
		{
			e.printStackTrace();
		}
	 }
	ListView ColumnsList;
	/**
	 * One database handle shared by the activity, its adapters and its tasks. It is created and
	 * opened in onCreate and opened again in every onStart. Being static, other classes can reach
	 * it through the class name.
	 */
	public static ColDataSource ColDataS;
	/**
	 * The single list shown in the column list. ColumnsListAdapter holds this same object, so
	 * tasks change it in place with clear/addAll and then call notifyDataSetChanged. Assigning a
	 * new list here would leave the adapter showing the old one.
	 */
	public static ArrayList<Columns> Arr_Columns;
	public static ColumnsListAdapter ColumnsAdapter;
	Spinner Writers;
	/**
	 * Spinner in the list header. The writer-download tasks show it while they run and hide it
	 * when they finish.
	 */
	public static ProgressBar WriterDownlaod;
	SpinnerAdapter WritterAdapter;
	Gallery gal;
	ArrayList<SourceNid> arr_sourceNid = new ArrayList<SourceNid>();
	/**
	 * One of "latest", "source" or "writer". The footer button reads it to decide which "more"
	 * task to start.
	 */
	public static String Selector = "latest";
	public static SourceNid SelectedSource;
	public static ColWriter SelectedWriter;
	/**
	 * Column-id cursors, one per mode, each holding the id of the last column loaded in that mode.
	 * The source and writer "more" tasks parse theirs with Integer.valueOf, so the value must be
	 * numeric by then; it is set once a first page has loaded.
	 */
	public static String LastColIdSource = "";
	public static String LastColIdWriter = "";
	public static String LastColIdLatestDownload = "";
	/**
	 * Every column task started is added here. Before a new one starts, all of them get
	 * cancel(true), so results from a superseded request do not reach the list. Cancelling a task
	 * that has already finished has no effect.
	 */
	ArrayList<AsyncTask<String, Void , ArrayList<Columns>>> Arr_Async = new ArrayList<AsyncTask<String,Void,ArrayList<Columns>>>();
	ArrayList<ColWriter> arr_writter;
	private ProgressBar MDPD;
	private Button btn_MD;
	private View FooterView;
	/**
	 * The "Tap for list of columnists" prompt row. It is put back at index 0 on every rebuild of
	 * the writer list, so spinner position 0 never stands for a writer.
	 */
	ColWriter FirstWriterTemp;
	/**
	 * Set by the refresh tap so that TopColumns shows its loading dialog even when the list is not
	 * empty. TopColumns clears it when it completes.
	 */
	Boolean FlgRefreshButton = false;
	ImageView refreshImg;
	ProgressBar progressBar1;
	/**
	 * Writer id passed to GetMoreTop20Writter as the point to continue the writer download from.
	 */
	String LastWriterIDforMoreWriterDownload = "";
	private AdView adView = null;
	
	@Override
	protected void onStart() {
		super.onStart();

		// connect db on start
			ColDataS.open();
	
		// EasyTracker about Google analytics
		EasyTracker easyTracker = EasyTracker.getInstance(this);

		// Starts the analytics session for this activity. The matching activityStop call is made
		// in onStop.
		easyTracker.activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();

			/*
			 * EasyTracker about Google analytics
			 */
		EasyTracker easyTracker = EasyTracker.getInstance(this);

		easyTracker.activityStop(this);
	}
	
    /**
     * Appends the seven sources in the order the gallery shows them, so a gallery position indexes
     * straight into arr_sourceNid. Each entry carries a display name, a numeric id that the source
     * tasks send, and a drawable for the gallery cell. The method only appends, so calling it
     * again would duplicate the entries.
     */
    public void listingSources()
    {
    	arr_sourceNid.add(new SourceNid("Jung",2,R.drawable.c1));
    	arr_sourceNid.add(new SourceNid("Nawaiwaqt",26,R.drawable.c2));
    	arr_sourceNid.add(new SourceNid("Express",5,R.drawable.c3));
    	arr_sourceNid.add(new SourceNid("Dunya",11,R.drawable.c4));
    	arr_sourceNid.add(new SourceNid("Dawn",3,R.drawable.c5));
    	arr_sourceNid.add(new SourceNid("The News",4,R.drawable.c6));
    	arr_sourceNid.add(new SourceNid("The Nation",8,R.drawable.c7));
    	
    }
	/**
	 * Returns true only when there is an active network and it reports being connected. When there
	 * is no active network, getActiveNetworkInfo gives null, which leads to false.
	 */
	public boolean myConnectionChecker(){ // for check is connection available or not
		ConnectivityManager connMgr = (ConnectivityManager) 
				getSystemService(
				Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()){
					return true;					
			}
			else
			{
				return false;
			}
	}
	
	@Override
	protected void onDestroy() {
		// adView stays null when loadAds found no internet, so it is destroyed only if it was
		// created.
		if (adView != null) {
		      adView.destroy();
		    }
		super.onDestroy();
	}
    /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.columns);
	PinItButton .setPartnerId("YOUR_PINTEREST_PARTNER_ID"); 
  	PinItButton.setDebugMode(true);
  	// The database must be created and opened before CopyDataBase and before any of the queries
  	// further down.
  	ColDataS = new ColDataSource(getApplicationContext());
  	ColDataS.open();
  	try {
  		CopyDataBase();
  		} catch (IOException e1) {
  		e1.printStackTrace();
  		}
  	 refreshImg = (ImageView)findViewById(R.id.refreshImg);
  	// Refresh: resets the spinner to its prompt, empties the list and hides the footer. Online, it
  	// cancels the running column tasks and reloads the latest columns with the loading dialog
  	// forced on. Offline, it shows every cached column.
  	refreshImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Position 0 is the prompt row, which onItemSelected ignores, so this resets the
				// spinner without starting a writer query.
				Writers.setSelection(0);
				synchronized(Arr_Columns) {
					Arr_Columns.clear();
					ColumnsAdapter.notifyDataSetChanged();
					FooterView.setVisibility(View.GONE);
				}
				
				if(myConnectionChecker())
				{
					for (AsyncTask<String, Void, ArrayList<Columns>> objCol : Arr_Async) 
				    {
				    	objCol.cancel(true);
					}
					FlgRefreshButton = true;
					Arr_Async.add(new TopColumns().execute(""));
				}
				else
				{
					try { Toast.makeText(getApplicationContext(), "No network access", Toast.LENGTH_SHORT).show();}catch (Exception e) {
					}
					ArrayList<Columns> arrC = ColDataS.GetAllColumns();
					
	                if(arrC.size() > 0)
	                {
	                	Arr_Columns.addAll(arrC);
	                	ColumnsAdapter.notifyDataSetChanged();
	                }
				}
			}
		});
  	ColumnsList = (ListView) findViewById(R.id.ColList);
	
	
	// Header and footer are added before setAdapter further down. The header takes list position
	// 0, which is why the item click handler subtracts one.
	LayoutInflater LF = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	FooterView = LF.inflate(R.layout.moredownload_button, null, false);
	ColumnsList.addFooterView(FooterView);
	// The footer keeps its space but stays hidden until a first page of columns has loaded.
	FooterView.setVisibility(View.INVISIBLE);
	View HeaderView = LF.inflate(R.layout.columns_header, null, false);
	ColumnsList.addHeaderView(HeaderView);
	progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
	progressBar1.setVisibility(View.GONE);
	WriterDownlaod = (ProgressBar)HeaderView.findViewById(R.id.progressBarWritterDownload);
	WriterDownlaod.setVisibility(View.GONE);
	String WrittersList[] = {"Tap for list of columnists"};
	arr_writter = new ArrayList<ColWriter>();
	FirstWriterTemp = new ColWriter();
	FirstWriterTemp.setWriter_Name(WrittersList[0]);
	// "false" makes SpinnerAdapter draw the prompt left-aligned in the default font.
	FirstWriterTemp.setWriter_IsUrdu("false");
	arr_writter.add(FirstWriterTemp);
	
	
	try
	{
		// If no writers are stored yet, the first writer page is requested. Otherwise the download
		// resumes after the id of the last stored writer. Either way, the spinner is filled right
		// away from the database, Urdu writers first and then English writers. Any exception is
		// only logged, which leaves just the prompt row.
		ArrayList<ColWriter> ArrW = ColDataS.GetAllLoadedWriters();
		
        if(ArrW.size() == 0)
        {
        	new GetTop20Writter().execute("");
        }
        else
        {
        	LastWriterIDforMoreWriterDownload = ArrW.get(ArrW.size() - 1).getWriter_id();
        	new GetMoreTop20Writter().execute(LastWriterIDforMoreWriterDownload);
        }
        
        
		ArrW = ColDataS.GetAllWritersUrduSorted();
		arr_writter.addAll(ArrW);
		
		ArrW = ColDataS.GetAllWritersEnglishSorted();
		arr_writter.addAll(ArrW);		        
		
	}
	catch(Exception e) { Log.e("Not Get All","Writers");}
	
	
	Writers = (Spinner)HeaderView.findViewById(R.id.spinner1);
	// arr_writter also backs the spinner adapter, so a spinner position indexes it directly.
	// Position 0, the prompt, is skipped. This lets setSelection(0) elsewhere reset the spinner
	// without starting a query.
	Writers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	{

		@Override
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) 
        {
			if(position >= 1)
			{
				ColumnsActivity.Selector = "writer";
				ColumnsActivity.SelectedWriter = arr_writter.get(position);
				Log.e("SelectedWriter",""+ColumnsActivity.SelectedWriter.Writer_Name );
				Log.e("SelectedWriter",""+ColumnsActivity.SelectedWriter.Writer_id );

				Arr_Columns.clear();
				ColumnsAdapter.notifyDataSetChanged();
				FooterView.setVisibility(View.GONE);
						// Online, every running column task is cancelled and the first page for
						// this writer is fetched. Offline, the writer's cached columns are shown,
						// the writer cursor is set to the last of them, and the footer button is
						// re-enabled.
						if(myConnectionChecker())
						{
							for (AsyncTask<String, Void, ArrayList<Columns>> objCol : Arr_Async) 
						    {
						    	objCol.cancel(true);
							}
							Arr_Async.add(new ColumnsByWriter().execute(""));
						}
						else
						{
							ArrayList<Columns> arrC = ColDataS.GetColByWriterID(Integer.valueOf(ColumnsActivity.SelectedWriter.Writer_id));
							
			                if(arrC.size() > 0)
			                {
			                	Arr_Columns.addAll(arrC);
			                	ColumnsAdapter.notifyDataSetChanged();
			                	LastColIdWriter = arrC.get(arrC.size()-1).getCol_id();
			                	FooterView.setVisibility(View.VISIBLE);
			                	btn_MD.setClickable(true);
			                	MDPD.setVisibility(View.GONE);
			                	btn_MD.setBackgroundResource(R.drawable.more_down);
			                }
			                else
			                {
			                	try { Toast.makeText(getApplicationContext(), "No network available", Toast.LENGTH_SHORT).show();}catch (Exception e) {
							}
			                }
						}
				
			}			
        }

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    });
	 WritterAdapter = new SpinnerAdapter(arr_writter, getApplicationContext());
	Writers.setAdapter(WritterAdapter);
	
    listingSources();
    gal = (Gallery) HeaderView.findViewById(R.id.gallery1);
    gal.setAdapter(new ImageAdapter(getApplicationContext(), arr_sourceNid));
    // Tapping a gallery cell switches to source mode for that source. The spinner is reset to its
    // prompt and the list is emptied before anything is loaded.
    gal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View child,
				int position, long id) {
			Log.e("clicked",""+position);
			ColumnsActivity.Selector = "source";
			ColumnsActivity.SelectedSource = arr_sourceNid.get(position);
			Writers.setSelection(0);			
			Arr_Columns.clear();
			ColumnsAdapter.notifyDataSetChanged();
			FooterView.setVisibility(View.GONE);
			
						if(myConnectionChecker())
						{
							for (AsyncTask<String, Void, ArrayList<Columns>> objCol : Arr_Async) 
						    {
						    	objCol.cancel(true);
							}
							Arr_Async.add(new ColumnsBySource().execute(""));
						}
						else
						{
							Arr_Columns.clear();
							// Arr_Columns is passed into this call and only notifyDataSetChanged
							// follows, with no addAll. The rows shown therefore come from whatever
							// the call puts into the list. The size check uses the returned list.
							ArrayList<Columns> arrC = ColDataS.GetColBySourceName(ColumnsActivity.SelectedSource.GetName(),Arr_Columns);
							if(arrC.size() > 0)
			                {
			                	ColumnsAdapter.notifyDataSetChanged();
			                	// The offline source cursor comes from a separate database query
			                	// rather than from the last row in the list.
			                	LastColIdSource = ColDataS.GetLastColumnIdBySourceName(ColumnsActivity.SelectedSource.GetName());
			                	FooterView.setVisibility(View.VISIBLE);
			                	btn_MD.setClickable(true);
			                	MDPD.setVisibility(View.GONE);
			                	btn_MD.setBackgroundResource(R.drawable.more_down);
			                }
			                else
			                {
			                	try { Toast.makeText(getApplicationContext(), "No network available", Toast.LENGTH_SHORT).show();}catch (Exception e) {
				                }
			                }
						}
			
		}
	});
    
    // shift the gallery left by half the screen width plus a fixed offset
    DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gal.getLayoutParams();
	// For example, on a screen 1080 pixels wide the left margin becomes -(540 + 72) = -612 pixels.
	// The other three margins are kept.
	mlp.setMargins(-((metrics.widthPixels/2) + 72), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

    
    MDPD = (ProgressBar)FooterView.findViewById(R.id.MDProgressBar);
	btn_MD = (Button)FooterView.findViewById(R.id.btnMoreDownload);
	// Footer "more" button. Online, it shows the footer spinner, disables itself until a task
	// re-enables it, cancels running column tasks and starts the "more" task for the current
	// Selector. Each mode passes a different argument: the source id, the writer id, or the
	// latest-columns cursor. ColumnsBySourceMore stores its argument but builds its request from
	// SelectedSource and LastColIdSource.
	btn_MD.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(myConnectionChecker())
			{
				MDPD.setVisibility(View.VISIBLE);
				btn_MD.setClickable(false);
				btn_MD.setBackgroundResource(R.drawable.more_down_hit);
				for (AsyncTask<String, Void, ArrayList<Columns>> objCol : Arr_Async) 
			    {
			    	objCol.cancel(true);
				}
				
				if(Selector.equals("source"))
				{
					Arr_Async.add(new ColumnsBySourceMore().execute(String.valueOf(SelectedSource.GetID())));
				}
				else if(Selector.equals("writer"))
				{
					Arr_Async.add(new ColumnsByWriterMore().execute(String.valueOf(SelectedWriter.getWriter_id())));
				}
				else if(Selector.equals("latest"))
				{
					Arr_Async.add(new TopMoreColumns().execute(LastColIdLatestDownload));
				}
				
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No network available", Toast.LENGTH_SHORT).show();
			}
		}
	});
	
	Arr_Columns = new ArrayList<Columns>();
	// Cached columns are loaded first so that something shows at once. The adapter is built on
	// this exact list object, which every later update changes in place.
	Arr_Columns = ColDataS.GetAllColumns();
	ColumnsAdapter = new ColumnsListAdapter(Arr_Columns,getApplicationContext());
	ColumnsList.setAdapter(ColumnsAdapter);
	// Online, TopColumns replaces the cached rows with the latest page. Offline, the footer button
	// is put into its enabled state, while the footer itself stays invisible from above.
	if(myConnectionChecker())
	{
		if(Arr_Columns.size() > 0)
		{
			ColumnsAdapter.notifyDataSetChanged();
		}
		for (AsyncTask<String, Void, ArrayList<Columns>> task : Arr_Async) 
	    {
	    	task.cancel(true);
		}
		Arr_Async.add(new TopColumns().execute(""));
	}
	else
	{
		btn_MD.setClickable(true);
		MDPD.setVisibility(View.GONE);
		btn_MD.setBackgroundResource(R.drawable.more_down);
	}
	
	ColumnsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	@Override
		public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
			Log.e("position"," "+position);
			Intent i = new Intent(getApplicationContext(), ColDetail.class);
			// The header row is list position 0, so position 1 is the first column. For example,
			// tapping the third column gives position 3 and child_position 2, its index in
			// Arr_Columns.
			i.putExtra("child_position", position-1);		
			startActivity(i);
		}
	});
	 // cd has to be assigned before loadAds uses it.
	 cd = new ConnectionDetector(this);
	 loadAds();
	
}

/**
 * A banner is created only if ConnectionDetector reports an internet connection. Otherwise adView
 * stays null, and onDestroy then skips destroying it.
 */
private void loadAds() {
    if (cd.isConnectingToInternet()) {
      adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
      adView = new AdView(this);
      adView.setAdUnitId(VarUtil.admobId);
      adView.setAdSize(AdSize.BANNER);
      adsLayout.addView(adView);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    }
  }

	private ConnectionDetector cd;
  private LinearLayout adsLayout;

/**
 * Gallery cells for the source list. getItem returns the position rather than the source, so
 * callers index arr_sourceNid themselves, as the gallery click handler does.
 */
public class ImageAdapter extends BaseAdapter {
          
          private Context myContext;
          ArrayList<SourceNid> arr_SourceNode;
          private LayoutInflater inflater;
          public ImageAdapter(Context context, ArrayList<SourceNid> arr)
          {
      		myContext = context;
      		arr_SourceNode = arr;
      		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          }

          public int getCount() {
                  return arr_SourceNode.size();
          }

          public Object getItem(int position) {
                  return position;
          }

          public long getItemId(int position) {
                  return position;
          }
          
          @Override
  		public View getView(int position, View convertView, ViewGroup parent) {
  			View vi = convertView;
  			
        		// A recycled cell is reused and only its image is replaced.
        		if (convertView == null)
  	   				vi = inflater.inflate(R.layout.gallery_item, null);
        		
        		ImageView iv = (ImageView)vi.findViewById(R.id.imageView1);
        		iv.setImageResource(arr_SourceNode.get(position).GetDrawable());
        		iv.setAdjustViewBounds(true);
        		return vi;
  		}
  }

/**
 * Rows for the writer spinner, backed by the activity's arr_writter list. Writers marked Urdu are
 * drawn right-aligned, at size 20, in the bundled font. All others are drawn left-aligned in bold
 * Arial.
 */
public class SpinnerAdapter extends BaseAdapter
{
	private Context myContext;
	ArrayList<ColWriter> Arr_colWritter;
    private LayoutInflater inflater;
    private Typeface umajallab;
    
    public SpinnerAdapter(ArrayList<ColWriter> arr_writters, Context context)
    {
		Arr_colWritter = arr_writters;
		myContext = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font file is loaded once per adapter rather than on every row.
		umajallab = Typeface.createFromAsset(context.getAssets(), "fonts/majallab.ttf");
    }
    
	@Override
	public int getCount() {
		   return Arr_colWritter.size();
   }

   @Override
   public Object getItem(int position) {
           return position;
   }

   @Override
   public long getItemId(int position) {
           return position;
   }
   
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
           View vi = convertView;
         if (convertView == null)
        	   vi = inflater.inflate(R.layout.writter_sp_text_view, null);
         TextView WritterName = (TextView) vi.findViewById(R.id.writerName);
         // Gravity and typeface are set before the Urdu check, so a recycled row that last showed
         // an Urdu writer does not keep the right-aligned Urdu style.
         WritterName.setGravity(Gravity.LEFT);
         WritterName.setTypeface(Typeface.create("Arial", Typeface.BOLD));
         WritterName.setText(Arr_colWritter.get(position).getWriter_Name().trim());
         // A null flag counts as non-Urdu. The test is case-insensitive, so "TRUE" and "True" both
         // match.
         if(Arr_colWritter.get(position).getWriter_IsUrdu() != null)
         {
        	 if (Arr_colWritter.get(position).getWriter_IsUrdu().toLowerCase().equals("true"))
             {
            	 WritterName.setGravity(Gravity.RIGHT);
                 WritterName.setTypeface(umajallab,Typeface.BOLD);
                 WritterName.setTextSize(20);                	 
             }
         }
         
         return vi;
   }
   
}
/**
 * Loads the first page of the latest columns. Unlike the other column tasks, it replaces the list
 * contents rather than appending to them, then records the latest-mode cursor and shows the footer
 * button.
 */
private class TopColumns extends AsyncTask<String, Void, ArrayList<Columns>>
{
	/**
	 * The dialog is built when the task is constructed, which happens on the UI thread where the
	 * tasks are created.
	 */
	ProgressDialog pd = new ProgressDialog(ColumnsActivity.this);
	
		@Override
		protected ArrayList<Columns> doInBackground(String... params) {
			GetLatestColumns objGetCol = new GetLatestColumns();
			return objGetCol.GetResponce();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The blocking dialog appears only on an empty list or after a refresh tap. When
			// cached rows are already shown, only the small header spinner appears.
			if(Arr_Columns.size() == 0  || FlgRefreshButton)
			{
				pd.show();
			    pd.setMessage("Loading...");
			}
			progressBar1.setVisibility(View.VISIBLE);
			refreshImg.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			if(FlgRefreshButton)
			{
				// Cleared here so that a later TopColumns run, such as the one from onCreate on a
				// recreated activity, does not force the dialog.
				FlgRefreshButton = !FlgRefreshButton;
			}
			if (pd.isShowing())
            {
                pd.dismiss();
            }
			try{
				refreshImg.setVisibility(View.VISIBLE);
				progressBar1.setVisibility(View.GONE);
			}
			catch(Exception e){}
			// A null or empty result leaves the current rows, cached or not, untouched.
			if(arr_col != null)
			{
							if(arr_col.size() != 0)
							{
								Arr_Columns.clear();
								Arr_Columns.addAll(arr_col);
								ColumnsAdapter.notifyDataSetChanged();
								// The last column of this page becomes the cursor that
								// TopMoreColumns continues from.
								LastColIdLatestDownload = arr_col.get(arr_col.size()-1).getCol_id();
								FooterView.setVisibility(View.VISIBLE);
								btn_MD.setClickable(true);
								MDPD.setVisibility(View.GONE);
								btn_MD.setBackgroundResource(R.drawable.more_down);
							}	
			}
		}
			
}

/**
 * Appends the page of latest columns that follows the cursor passed as params[0]. On a non-empty
 * page the cursor moves to its last column. On an empty page a toast appears and the button
 * becomes clickable again.
 */
private class TopMoreColumns extends AsyncTask<String, Void, ArrayList<Columns>>
{

String LastColId;	
	
	@Override
	protected ArrayList<Columns> doInBackground(String... params) {
		LastColId = params[0];
		GetMoreLatestCol objGetCol = new GetMoreLatestCol(LastColId);
		return objGetCol.GetResponce();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.e("onPreExecute","TopColumns");
	}

	@Override
	protected void onPostExecute(ArrayList<Columns> arr_col) {
		super.onPostExecute(arr_col);
		Log.e("onPostExecute","TopColumns");
		if(arr_col != null)
		{
						if(arr_col.size() != 0)
						{
							Arr_Columns.addAll(arr_col);
							ColumnsAdapter.notifyDataSetChanged();
							LastColIdLatestDownload = arr_col.get(arr_col.size()-1).getCol_id();
							FooterView.setVisibility(View.VISIBLE);
							btn_MD.setClickable(true);
							
							btn_MD.setBackgroundResource(R.drawable.more_down);
							MDPD.setVisibility(View.GONE);
						}	
						else
						{
							try{Toast.makeText(getApplicationContext(), "No More Available", Toast.LENGTH_SHORT).show();}
							catch(Exception e) {}
							MDPD.setVisibility(View.GONE);
							btn_MD.setClickable(true);
						}					
		}
	}
		
}
	
	/**
	 * Loads the first page of columns for SelectedSource by its numeric id and appends it to the
	 * list, which the gallery click has already emptied. It then sets the source cursor and shows
	 * the footer.
	 */
	private class ColumnsBySource extends AsyncTask<String, Void, ArrayList<Columns>>
	{
		ProgressDialog pd = new ProgressDialog(ColumnsActivity.this);
			@Override
			protected ArrayList<Columns> doInBackground(String... params) {
				GetColumnsBySourceID objGetCol = new GetColumnsBySourceID(SelectedSource.GetID());
				return objGetCol.GetResponce();
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				Log.e("onPreExecute","TopColumns");
				pd.show();
			    pd.setMessage("Loading...");
				try{
					progressBar1.setVisibility(View.VISIBLE);
					refreshImg.setVisibility(View.INVISIBLE);
				}
				catch(Exception e) {}
				
			}

			@Override
			protected void onPostExecute(ArrayList<Columns> arr_col) {
				super.onPostExecute(arr_col);
				try{
					refreshImg.setVisibility(View.VISIBLE);
					progressBar1.setVisibility(View.INVISIBLE);
				}
				catch(Exception e) {}
				
				if (pd.isShowing())
	            {
	                pd.dismiss();
	            }
				Log.e("onPostExecute","TopColumns");
				// Null and empty results are both ignored. No toast is shown, and the footer stays
				// hidden from the gallery click.
				if(arr_col != null && arr_col.size() != 0)
				{
						Arr_Columns.addAll(arr_col);
						ColumnsAdapter.notifyDataSetChanged();
						LastColIdSource = arr_col.get(arr_col.size()-1).getCol_id();
						FooterView.setVisibility(View.VISIBLE);
						btn_MD.setClickable(true);
						MDPD.setVisibility(View.GONE);
						
						btn_MD.setBackgroundResource(R.drawable.more_down);
				}
			}
				
	}

	/**
	 * Appends the next page for the selected source, continuing after LastColIdSource. An empty
	 * page shows "No More Available" and re-enables the button.
	 */
	private class ColumnsBySourceMore extends AsyncTask<String, Void, ArrayList<Columns>>
	{
		String LastColId;
		@Override
		protected ArrayList<Columns> doInBackground(String... params) {
			LastColId = params[0];
			// The request is built from SelectedSource and LastColIdSource rather than from
			// params[0]. LastColIdSource must therefore hold a numeric id.
			GetMoreColBySourceID objGetCol = new GetMoreColBySourceID(SelectedSource.GetID(),Integer.valueOf(LastColIdSource));
			return objGetCol.GetResponce();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onPreExecute","TopColumns");
		}


		@Override
		protected void onPostExecute(ArrayList<Columns> arr_col) {
			super.onPostExecute(arr_col);
			Log.e("onPostExecute","TopColumns");
			if(arr_col != null)
			{
							if(arr_col.size() != 0)
							{
								Arr_Columns.addAll(arr_col);
								ColumnsAdapter.notifyDataSetChanged();
								LastColIdSource = arr_col.get(arr_col.size()-1).getCol_id();
								FooterView.setVisibility(View.VISIBLE);
								btn_MD.setClickable(true);
								btn_MD.setBackgroundResource(R.drawable.more_down);
								MDPD.setVisibility(View.GONE);
							}	
							else
							{
								try{Toast.makeText(getApplicationContext(), "No More Available", Toast.LENGTH_SHORT).show();}
								catch(Exception e) {}
								MDPD.setVisibility(View.GONE);
								btn_MD.setClickable(true);
							}
			}
		}
			
	}
	
	/**
	 * Loads the first page of columns for SelectedWriter and appends it to the list, which the
	 * spinner handler has already emptied. If the page is empty, only a toast appears and the
	 * footer stays hidden.
	 */
	private class ColumnsByWriter extends AsyncTask<String, Void, ArrayList<Columns>>
	{
		ProgressDialog pd = new ProgressDialog(ColumnsActivity.this);
			@Override
			protected ArrayList<Columns> doInBackground(String... params) {
				// Writer ids are stored as strings and parsed here, so they must be numeric.
				GetColumnsByWriterID objGetCol = new GetColumnsByWriterID(Integer.valueOf(SelectedWriter.getWriter_id()));
				return objGetCol.GetResponce();
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd.show();
			    pd.setMessage("Loading...");
				Log.e("onPreExecute",""+SelectedWriter.getWriter_id());
				try
				{
					progressBar1.setVisibility(View.VISIBLE);
					refreshImg.setVisibility(View.INVISIBLE);
				}
				catch(Exception e)
				{
					
				}
				
			}

			@Override
			protected void onPostExecute(ArrayList<Columns> arr_col) {
				super.onPostExecute(arr_col);
				try
				{
					refreshImg.setVisibility(View.VISIBLE);
					progressBar1.setVisibility(View.INVISIBLE);
				}catch(Exception e) {}
				
				if (pd.isShowing())
	            {
	                pd.dismiss();
	            }
				Log.e("onPostExecute","TopColumns");
				if(arr_col != null)
				{
								if(arr_col.size() != 0)
								{
									Arr_Columns.addAll(arr_col);
									ColumnsAdapter.notifyDataSetChanged();
									LastColIdWriter = arr_col.get(arr_col.size()-1).getCol_id();
									FooterView.setVisibility(View.VISIBLE);
									btn_MD.setClickable(true);
									MDPD.setVisibility(View.GONE);
									btn_MD.setBackgroundResource(R.drawable.more_down);
									Log.e("onPreExecute","");
								}	
								else
								{
									try
									{
										Toast.makeText(getApplicationContext(), "No Column Available", Toast.LENGTH_SHORT).show();
									}
									catch(Exception e) {}
								}
				}
			}
				
	}

	/**
	 * Appends the next page for the selected writer, continuing after LastColIdWriter. Unlike the
	 * other "more" tasks, an empty or null result leaves the button unclickable. It is re-enabled
	 * only when a writer selection loads a page again.
	 */
	private class ColumnsByWriterMore extends AsyncTask<String, Void, ArrayList<Columns>>
	{
			@Override
			protected ArrayList<Columns> doInBackground(String... params) {
				// Both ids are parsed as integers, so LastColIdWriter must already hold a numeric
				// id from an earlier writer page.
				GetMoreColByWriterID objGetCol = new GetMoreColByWriterID(Integer.valueOf(SelectedWriter.getWriter_id()),Integer.valueOf(LastColIdWriter));
				return objGetCol.GetResponce();
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				Log.e("onPreExecute","TopColumns");
			}

			@Override
			protected void onPostExecute(ArrayList<Columns> arr_col) {
				super.onPostExecute(arr_col);
				Log.e("onPostExecute","TopColumns");
				if(arr_col != null)
				{
								if(arr_col.size() != 0)
								{
									Arr_Columns.addAll(arr_col);
									ColumnsAdapter.notifyDataSetChanged();
									LastColIdWriter = arr_col.get(arr_col.size()-1).getCol_id();
									FooterView.setVisibility(View.VISIBLE);
									btn_MD.setClickable(true);
									btn_MD.setBackgroundResource(R.drawable.more_down);
									MDPD.setVisibility(View.GONE);
									
								}	
								else
								{
									try{	Toast.makeText(getApplicationContext(), "No More Available", Toast.LENGTH_SHORT).show(); }
									catch(Exception e) {}
									
									MDPD.setVisibility(View.GONE);
									btn_MD.setClickable(false);
								}
				}
				else
				{
					try{
						Toast.makeText(getApplicationContext(), "Please Refresh Page", Toast.LENGTH_SHORT).show();
					}
					catch(Exception e) {}
					
					MDPD.setVisibility(View.GONE);
					btn_MD.setClickable(false);
				}			
			}
				
	}



/**
 * Draws one column row. It looks up the row's writer in the database by the column's writer id,
 * loads that writer's picture from the server with memory and disk caching, and builds the title
 * as HTML: the column title in bold, then the writer name in small text. Rows by Urdu writers are
 * right-aligned in the bundled font.
 */
public class ColumnsListAdapter extends BaseAdapter {
	
	/**
	 * This field is set from the constructor argument. The activity passes its static Arr_Columns,
	 * so both names refer to the same list.
	 */
	ArrayList<Columns> Arr_Columns;
	private Context myContext;
	private LayoutInflater inflater;
	private Typeface umajallab;
	public ImageLoader imageLoader; 
	private DisplayImageOptions options;
	
	public ColumnsListAdapter(ArrayList<Columns> arr, Context context)
	{
		Arr_Columns = arr;
		myContext = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		umajallab = Typeface.createFromAsset(context.getAssets(), "fonts/majallab.ttf");
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));

	}

	@Override
	public int getCount() {
		return Arr_Columns.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View vi = convertView;
              if (convertView == null)
            	  vi = inflater.inflate(R.layout.column_item, null);
              
              // The display options are rebuilt on every row draw, with memory and disk caching
              // on.
              options = new DisplayImageOptions.Builder()
                .cacheInMemory()
  				.cacheOnDisc()
                .build();
				
              TextView date = (TextView)vi.findViewById(R.id.date);
              date.setText(Arr_Columns.get(position).getCol_PublishDate());
              date.setTextSize(12);
              String writername = null;

				ImageView WriterImage = (ImageView) vi.findViewById(R.id.imageView1);
				// The loading drawable is set first, so a recycled row does not show the previous
				// writer's picture while the new one loads.
				WriterImage.setImageResource(R.drawable.loading);
				final ProgressBar writerImageLoad = (ProgressBar) vi.findViewById(R.id.writerImageLoad);
				ColWriter writer = null;
				try
				{
					// If the writer id does not parse or the lookup throws, the row gets the
					// no_image background and no spinner. writer then stays null, so the title
					// block below is skipped.
					writer = ColDataS.GetWriterByWriterID(Integer.valueOf(Arr_Columns.get(position).getCol_WId()));
				}
				catch(Exception e)
				{
					Log.e("writer Id",""+Arr_Columns.get(position).getCol_WId());
					WriterImage.setBackgroundResource(R.drawable.no_image);
					writerImageLoad.setVisibility(View.GONE);
				}
              if(writer != null)
              {
            	  String WriterImagePath = writer.getWriter_Image_path();
            	  writername = writer.getWriter_Name();
            	  // An empty path, or one equal to the second literal checked, gets the no_image
            	  // background and no download.
            	  if(WriterImagePath.equalsIgnoreCase("") || WriterImagePath.equalsIgnoreCase("anyType{}"))
                  {
                	  WriterImage.setBackgroundResource(R.drawable.no_image);
                  }
                  else
                  {
                	  String newsImagePath = "http://www.columns-server.example/images/"+WriterImagePath;

  					// Spaces are percent-encoded so the path is a valid URL. For example, "a
  					// b.jpg" becomes "a%20b.jpg".
  					newsImagePath = newsImagePath.replaceAll(" ", "%20");
  					// The listener shows the row's own progress bar while the image loads and
  					// hides it on completion or failure. writerImageLoad is final so that the
  					// callback can capture it.
  					imageLoader.displayImage(newsImagePath, WriterImage, options, new ImageLoadingListener() {
  					    
                  

  						@Override
  					    public void onLoadingCancelled(String imageUri, View view) {
  					    }

  					    @Override
                      public void onLoadingStarted(String imageUri, View view) {
  					    	writerImageLoad.setVisibility(View.VISIBLE);
  					    }

  					    @Override
  					    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  					    	writerImageLoad.setVisibility(View.GONE);
  					    }

  					    @Override
  					    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
  					    	writerImageLoad.setVisibility(View.GONE);
  					    }
  					});

                  
                  }
              }
              
              TextView Title = (TextView) vi.findViewById(R.id.Title);
               RelativeLayout.LayoutParams RLPDate = (RelativeLayout.LayoutParams) date.getLayoutParams();
               RelativeLayout.LayoutParams RLPTitle = (RelativeLayout.LayoutParams) Title.getLayoutParams();
				String colTitle = Arr_Columns.get(position).getCol_Title();
				
				// The title is written only when the writer and its language flag are known. Both
				// branches build the same markup and differ only in alignment, text size, typeface
				// and which parent edge date and title are pinned to.
				if (writer != null && writer.getWriter_IsUrdu() != null)
				{
					String dataToShow = "";
					if (writer.getWriter_IsUrdu().toLowerCase().equals("true")) {
						dataToShow = "<strong>" + colTitle + "</strong>  -  <small>" + writername + "</small>";
						Title.setGravity(Gravity.RIGHT);
						Title.setTextSize(19);
						Title.setTypeface(umajallab);
							
						RLPDate.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						RLPTitle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					} else {
						dataToShow = "<strong>" + colTitle + "</strong>  -  <small>" + writername + "</small>";

						Title.setGravity(Gravity.LEFT);
						Title.setTextSize(14);
						Title.setTypeface(Typeface.create("Arial",Typeface.NORMAL));

						RLPDate.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						RLPTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

					}
					Title.setText(Html.fromHtml(dataToShow));
					date.setLayoutParams(RLPDate);
				}
              return vi;
			}  

}
	
/**
 * Downloads the first page of writers. If any come back, it rebuilds the spinner list from the
 * database, Urdu writers first, rather than from the result itself. It then starts the
 * continuation chain from the last writer id in the page. An empty page ends the process here.
 */
public class GetTop20Writter extends AsyncTask<String, Void, ArrayList<ColWriter>>
{
	@Override
	protected ArrayList<ColWriter> doInBackground(String... params) {
		GetWriter ObjGetWriter = new GetWriter();
		return ObjGetWriter.getResponse();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ColumnsActivity.WriterDownlaod.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onPostExecute(final ArrayList<ColWriter> result) {
		super.onPostExecute(result);
		ColumnsActivity.WriterDownlaod.setVisibility(View.GONE);
		
		if(result.size() > 0)
		{
			// The list is cleared and the prompt row put back first, so spinner positions keep
			// matching arr_writter indexes with the prompt at 0.
			arr_writter.clear();
			arr_writter.add(FirstWriterTemp);
			// Urdu writers first, then English writers
			ArrayList<ColWriter> ARRW = ColDataS.GetAllWritersUrduSorted();
			Log.e("Urdu writer Size",""+ARRW.size());
			arr_writter.addAll(ARRW);
			
			ArrayList<ColWriter> ARRe = ColDataS.GetAllWritersEnglishSorted();
			Log.e("English writer Size",""+ARRe.size());
			arr_writter.addAll(ARRe);
			
			WritterAdapter.notifyDataSetChanged();	
			LastWriterIDforMoreWriterDownload = result.get(result.size() - 1).getWriter_id();
			new GetMoreTop20Writter().execute(LastWriterIDforMoreWriterDownload);
		}
	}
}

/**
 * One step of the writer download chain. Each non-empty page rebuilds the spinner from the
 * database and starts another step from the page's last writer id. For example, a page ending with
 * writer id 57 leads to a request continuing after 57. The first empty page stops the chain.
 */
public class GetMoreTop20Writter extends AsyncTask<String, Void, ArrayList<ColWriter>>
{
	@Override
	protected ArrayList<ColWriter> doInBackground(String... params) {
		// params[0] is parsed with Integer.valueOf, so the writer id it carries must be numeric.
		GetMoreWriter ObjGetWriter = new GetMoreWriter(Integer.valueOf(params[0]));
		return ObjGetWriter.getResponse();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ColumnsActivity.WriterDownlaod.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onPostExecute(final ArrayList<ColWriter> result) {
		super.onPostExecute(result);
		ColumnsActivity.WriterDownlaod.setVisibility(View.GONE);
		Log.e("result size = ",""+result.size());
		if(result.size() > 0)
		{
			arr_writter.clear();
			arr_writter.add(FirstWriterTemp);
			// Urdu writers first, then English writers
			ArrayList<ColWriter> ARRW = ColDataS.GetAllWritersUrduSorted();
			Log.e("Urdu writer Size",""+ARRW.size());
			arr_writter.addAll(ARRW);
			
			ArrayList<ColWriter> ARRe = ColDataS.GetAllWritersEnglishSorted();
			Log.e("English writer Size",""+ARRe.size());
			arr_writter.addAll(ARRe);
			
			WritterAdapter.notifyDataSetChanged();
			LastWriterIDforMoreWriterDownload = result.get(result.size() - 1).getWriter_id();
			new GetMoreTop20Writter().execute(LastWriterIDforMoreWriterDownload);
		}
	}
}	
	/**
	 * Returns true when the string has any character outside Java's default \w set, which is ASCII
	 * letters, digits and underscore. For example, "abc_1" gives false, while "ab c" and any
	 * string containing Urdu letters give true.
	 */
	public boolean NonEnglishCracter(String string)
	{
		return !string.matches("^\\w+$");
	}
	
}
