/*
 * Builds one page per column entry for a swipeable pager. Each page is inflated from a layout and
 * filled with the writer's name, title and picture, the column's title, source, date, body text
 * and images. instantiateItem does all of this per position: it looks up the writer and any extra
 * page images through ColumnsActivity.ColDataS, and loads remote pictures through a shared
 * ImageLoader whose listeners show and hide progress bars. The constructor must run first, because
 * it configures the image loader and loads the font used for text containing characters outside
 * Basic Latin. Pages are added to and removed from the container directly, and no pager state is
 * saved.
 */
package com.evreren.urducolumns.columns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.evreren.urducolumns.ColViewFullScreen;
import com.evreren.urducolumns.R;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PagerAdapterColDetail extends PagerAdapter {
	private Context mcontext;
	ArrayList<Columns> arr_Columns;
	/**
	 * Overwritten by each instantiateItem call with the position being built, so it only reflects
	 * the most recently created page.
	 */
	int child_position;
	public ImageLoader imageLoader;
	/**
	 * Rebuilt on each instantiateItem call with memory and disk caching enabled, and shared by
	 * every image load on the page.
	 */
	private DisplayImageOptions options;
	Typeface fontNassim;
	Typeface umajallab;

	@Override
	public int getCount() {
		// One page per list entry, so the list must not be null.
		return arr_Columns.size();
	}

	public PagerAdapterColDetail(Context context, ArrayList<Columns> arr) {
		this.mcontext = context;
		this.arr_Columns = arr;

		// Applied to any text view whose text holds a character outside Basic Latin.
		umajallab = Typeface.createFromAsset(context.getAssets(),
				"fonts/majallab.ttf");
		// The singleton is configured from the application context rather than the passed context.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context
				.getApplicationContext()));

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key object is its own root view, as returned by instantiateItem, so identity
		// is the test.
		return arg0 == (View) arg1;
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves nothing, and restoreState is empty to match.
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LayoutInflater inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().build();
		// Inflated without a parent; it is attached to the pager near the end of instantiateItem.
		View viewGroup = inflater.inflate(R.layout.col_detail, null);
		Log.e("col detail page", position + "");
		// Set before any use, so later reads of child_position in this call give the same index as
		// position.
		child_position = position;
		final ImageView img = (ImageView) viewGroup
				.findViewById(R.id.IVwriterimage);
		final ImageView DetailImg = (ImageView) viewGroup
				.findViewById(R.id.DetailImage);
		final ProgressBar ProgressBarWriterImage = (ProgressBar) viewGroup
				.findViewById(R.id.progressBarWriterImage);

		// Opened before the writer and more-images lookups below.
		ColumnsActivity.ColDataS.open();

		ColWriter writer;
		final TextView WriterName = (TextView) viewGroup
				.findViewById(R.id.WriterName);
		final TextView WriterBrand = (TextView) viewGroup
				.findViewById(R.id.WriterTitle);
		// Any failure, such as a non-numeric writer id throwing NumberFormatException, leaves
		// writer null and fills placeholders. The rest of the page is still built.
		try {

			writer = ColumnsActivity.ColDataS.GetWriterByWriterID(Integer
					.parseInt(arr_Columns.get(position).getCol_WId()));
		} catch (Exception e) {
			writer = null;
			Log.e("writer Id", arr_Columns.get(position).getCol_WId() + "");
			img.setBackgroundResource(R.drawable.no_image);
			ProgressBarWriterImage.setVisibility(View.GONE);
			WriterName.setText("Unavailable");
			WriterBrand.setText("Unavailable");
		}
		if (writer != null) {
			String WriterImage = writer.getWriter_Image_path();
			// An empty path or the "anyType{}" marker is treated as having no picture.
			if (WriterImage.equalsIgnoreCase("")
					|| WriterImage.equalsIgnoreCase("anyType{}")) {
				img.setBackgroundResource(R.drawable.no_image);
			} else {
				String newsImagePath = "http://www.urdu-news.example/images/"
						+ WriterImage;
				// Spaces are percent-encoded, so a file name "a b.jpg" becomes "a%20b.jpg".
				newsImagePath = newsImagePath.replaceAll(" ", "%20");
				// The progress bar is shown when loading starts and hidden on completion, failure
				// or cancellation.
				imageLoader.displayImage(newsImagePath, img, options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingCancelled(String arg0,
									View arg1) {

								ProgressBarWriterImage.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String arg0,
									View arg1, Bitmap arg2) {

								ProgressBarWriterImage.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingFailed(String arg0, View arg1,
									FailReason arg2) {
								ProgressBarWriterImage.setVisibility(View.GONE);

							}

							@Override
							public void onLoadingStarted(String arg0, View arg1) {
								ProgressBarWriterImage.setVisibility(View.VISIBLE);

							}
						});

			}

			WriterName.setText(writer.getWriter_Name());

			// Stops at the first character outside Basic Latin and switches the name to right
			// gravity and the Urdu font. A fully ASCII name keeps the layout's defaults.
			for (char c : writer.getWriter_Name().toCharArray()) {
				if (UnicodeBlock.of(c) != UnicodeBlock.BASIC_LATIN) {

					WriterName.setGravity(Gravity.RIGHT);
					WriterName.setTypeface(umajallab);

					break;
				}
			}

			WriterBrand.setText(writer.getWriter_Title());
			// A title containing the marker is replaced by the column's source name before the
			// script check runs on it.
			if (WriterBrand.getText().toString().contains("anyType{}")) {
				WriterBrand.setText(""
						+ arr_Columns.get(position).Col_SourceName);
			}
			for (char c : WriterBrand.getText().toString().toCharArray()) {
				if (UnicodeBlock.of(c) != UnicodeBlock.BASIC_LATIN) {

					WriterBrand.setGravity(Gravity.RIGHT);
					WriterBrand.setTypeface(umajallab);

					break;
				}
			}

		}

		final TextView ColTitle = (TextView) viewGroup
				.findViewById(R.id.ColTitle);
		ColTitle.setText(arr_Columns.get(child_position).getCol_Title());
		for (char c : ColTitle.getText().toString().toCharArray()) {
			if (UnicodeBlock.of(c) != UnicodeBlock.BASIC_LATIN) {

				ColTitle.setGravity(Gravity.RIGHT);
				ColTitle.setTypeface(umajallab);

				break;
			}
		}

		TextView Col_source = (TextView) viewGroup
				.findViewById(R.id.TxtSource);
		Col_source.setText("Source : "
				+ arr_Columns.get(child_position).getCol_SourceName());

		final ProgressBar ProgressBarImageDownload = (ProgressBar) viewGroup
				.findViewById(R.id.progressBarColImageDownload);
		final ProgressBar ProgressBarImage = (ProgressBar) viewGroup
				.findViewById(R.id.progressBarColImage);

		TextView NewsDetail = (TextView) viewGroup
				.findViewById(R.id.txtVColDetail);
		String detailString;

		detailString = arr_Columns.get(child_position).getCol_Detail();

		final String Image = arr_Columns.get(child_position).getCol_images();

		ScrollView SV = (ScrollView) viewGroup
				.findViewById(R.id.ScrolViewParent);
		// Shows the tap hint while the user touches a column that has an image. DOWN fades it in,
		// MOVE fades it in once until the next UP, and UP fades it out. fadedIn is per-page state
		// held by this listener.
		SV.setOnTouchListener(new OnTouchListener() {

			Boolean fadedIn = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					// Blank, a single space and the marker all count as no image; the same test is
					// repeated in each branch.
					if (!Image.equals("") && !Image.equals(" ")
							&& !Image.equals("anyType{}")) {
						ColDetail.TapHere.setVisibility(View.VISIBLE);

						ColDetail.TapHere
								.startAnimation(ColDetail.myFadeInAnimation);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {

					if (!fadedIn && !Image.equals("") && !Image.equals(" ")
							&& !Image.equals("anyType{}")) {

						ColDetail.TapHere.setVisibility(View.VISIBLE);
						ColDetail.TapHere
								.startAnimation(ColDetail.myFadeInAnimation);
						ColDetail.myFadeInAnimation.setFillEnabled(true);
						fadedIn = true;
					}
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {

					if (!Image.equals("") && !Image.equals(" ")
							&& !Image.equals("anyType{}")) {

						ColDetail.TapHere
								.startAnimation(ColDetail.myFadeOut);
						ColDetail.TapHere.setVisibility(View.INVISIBLE);
						ColDetail.myFadeOut.setFillEnabled(true);
						fadedIn = false;
					}

				}

				// Returning false leaves the event to the ScrollView, so scrolling still works.
				return false;
			}

		});

		if (!Image.equals("") && !Image.equals(" ")
				&& !Image.equals("anyType{}")) {

			final String httpLink = "http://www.urdu-news.example/images/colImages/"
					+ Image;
			// The trimmed link is loaded, dropping leading and trailing whitespace.
			imageLoader.displayImage(httpLink.trim(), DetailImg, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {

							ProgressBarImage.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {

							ProgressBarImage.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
							ProgressBarImage.setVisibility(View.GONE);

						}

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
							ProgressBarImage.setVisibility(View.VISIBLE);

						}
					});

			DetailImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent i = new Intent(mcontext, ColViewFullScreen.class);
					// Needed for starting an activity when mcontext is not an Activity.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("path", httpLink);
					mcontext.startActivity(i);
				}
			});

			/* More images */

			LinearLayout LL = (LinearLayout) viewGroup
					.findViewById(R.id.MoreImages);
			// Extra images are looked up by column id, each becoming a numbered thumbnail appended
			// to MoreImages in list order.
			ArrayList<String> resp = ColumnsActivity.ColDataS
					.GetMoreImagesByColumnId(arr_Columns.get(position)
							.getCol_id());

			for (final String string : resp) {
				Log.i("moreImage path", string + "");

				RelativeLayout RL = (RelativeLayout) inflater.inflate(
						R.layout.more_download_image, null);

				ImageView image = (ImageView) RL.findViewById(R.id.imageView1);
				final ProgressBar pb = (ProgressBar) RL
						.findViewById(R.id.progressBar1);

				TextView pageNo = (TextView) RL.findViewById(R.id.textView1);
				// indexOf returns the first match, so duplicate paths get the same label.
				// Numbering starts at 2 because the main image is page 1; the second entry (index
				// 1) shows "Page 3".
				int posit = resp.indexOf(string);

				pageNo.setText("Page " + (posit + 2));

				image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent i = new Intent(mcontext, ColViewFullScreen.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("path",
								"http://www.urdu-news.example/images/colImages/"
										+ string);
						mcontext.startActivity(i);
					}
				});

				String httpLinkMoreImage = "http://www.urdu-news.example/images/colImages/"
						+ string;
				imageLoader.displayImage(httpLinkMoreImage, image, options,
						new ImageLoadingListener() {

							// Left empty, so the bar keeps its layout visibility until a later
							// callback hides it.
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								pb.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								pb.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
								pb.setVisibility(View.GONE);
							}
						});
				LL.addView(RL);
			}
		}

		// An empty body hides the text view entirely.
		if (!detailString.equals("")) {
			Pattern p;
			// A body containing an img tag is not shown as text. Instead the first tag's link is
			// loaded into DetailImg, replacing any image and click handler set above.
			if (detailString.contains("<img")) {

				// Matches an opening or closing img tag up to its first '>'.
				p = Pattern.compile("[<](/)?img[^>]*[>]");
				Matcher m = p.matcher(detailString);
				if (m.find()) {
					String src = m.group();
					Log.e("group src", src);
					// The tag is split on spaces, and the first token containing src= is kept. For
					// a token src="…/a.jpg" the double-quote split yields src=, …/a.jpg and the
					// closing part, and the first piece containing http becomes the link. With no
					// src token or single quotes, the link stays empty.
					String[] str = src.split(" ");

					String sr = "";

					for (String string : str) {
						if (string.contains("src=")) {
							Log.e("src", string + "");
							sr = string;
							break;
						}
					}

					String[] httpExtrac = sr.split("\"");

					String httpLink = "";

					for (String string : httpExtrac) {
						if (string.contains("http")) {
							httpLink = string;
							break;
						}
					}

					Log.e("httpLink", httpLink + "");
					final String s1 = httpLink;

					imageLoader.displayImage(httpLink.trim(), DetailImg,
							options, new ImageLoadingListener() {

								@Override
								public void onLoadingCancelled(String arg0,
										View arg1) {

									ProgressBarImageDownload
											.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingComplete(String arg0,
										View arg1, Bitmap arg2) {

									ProgressBarImageDownload
											.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingFailed(String arg0,
										View arg1, FailReason arg2) {
									ProgressBarImageDownload
											.setVisibility(View.GONE);

								}

								@Override
								public void onLoadingStarted(String arg0,
										View arg1) {
									ProgressBarImageDownload
											.setVisibility(View.VISIBLE);

								}
							});

					DetailImg.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {

							Intent i = new Intent(mcontext,
									ColViewFullScreen.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i.putExtra("path", s1);
							mcontext.startActivity(i);
						}
					});

				}
			} else {

				// Plain bodies are rendered as HTML into both the Urdu and English views, and the
				// language flag below then clears one of them.
				NewsDetail.setText(Html.fromHtml(detailString));

				TextView ColDetailEnglish = (TextView) viewGroup
						.findViewById(R.id.txtVColDetailEnglish);
				ColDetailEnglish.setText(Html.fromHtml(detailString));

				ColDetailEnglish.setTextSize(18);
				ColDetailEnglish.setGravity(Gravity.LEFT);

				String writername = WriterName.getText().toString();
				writername = writername.replaceAll("'", "");
				if (writername.contains("'")) {
					Toast.makeText(mcontext, "'", Toast.LENGTH_SHORT).show();
				}

				boolean flgUrdu;

				// the writer may be missing when its id could not be read
				if (writer != null && writer.Writer_IsUrdu.equals("true")) {
					// True only when Writer_IsUrdu equals exactly "true" (case-sensitive). A
					// missing writer means English.
					flgUrdu = true;
				} else {
					flgUrdu = false;
				}
				// English keeps only the left-aligned English view. Urdu keeps the main view in
				// the Urdu font at size 23, right aligned.
				if (flgUrdu == false) {

					NewsDetail.setText("");
					ColDetailEnglish.setGravity(Gravity.LEFT);

				} else {
					NewsDetail.setTypeface(umajallab);
					NewsDetail.setTextSize(23);
					ColDetailEnglish.setText("");
					NewsDetail.setGravity(Gravity.RIGHT);
				}

				// No inline image is loaded in this branch, so its progress bar is hidden.
				ProgressBarImageDownload.setVisibility(View.GONE);
			}
		} else {
			NewsDetail.setVisibility(View.GONE);
		}

		TextView ColDate = (TextView) viewGroup.findViewById(R.id.txtV_date);
		// The publish date is shown as stored, without parsing.
		ColDate.setText(arr_Columns.get(child_position).getCol_PublishDate());

		((ViewPager) container).addView(viewGroup);

		// Returned as the key object that isViewFromObject compares and destroyItem removes.
		return viewGroup;
	}

	/**
	 * Both destroyItem overloads remove the page view, so removal works whichever one the pager
	 * calls.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Empty, like startUpdate and restoreState; no work is batched around updates.
	 */
	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
