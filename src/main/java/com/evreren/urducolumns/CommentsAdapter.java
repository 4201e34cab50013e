/*
 * Turns each Comments entry into a list row showing the user's name, the comment and a picture. It
 * keeps the caller's list reference rather than a copy, so rows added by the activity appear after
 * notifyDataSetChanged. Pictures are loaded through ImageLoader unless the path shows there is no
 * image.
 */
package com.evreren.urducolumns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CommentsAdapter extends BaseAdapter {

	private ArrayList<Comments> commentList;
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public CommentsAdapter(Context context, ArrayList<Comments> commentList) {
		this.commentList = commentList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built on the application context, not on the context passed in.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return commentList.size();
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
		// A recycled row is reused as is; a layout is inflated only when none is offered.
		if (convertView == null)
			vi = inflater.inflate(R.layout.comments_adapter, null);

		TextView userFullName = (TextView) vi.findViewById(R.id.userFullName);
		TextView userComment = (TextView) vi.findViewById(R.id.userComment);

		ImageView userPic = (ImageView) vi.findViewById(R.id.userPic);

		// The position indexes commentList directly, which holds because getCount returns its
		// size.
		userFullName.setText(commentList.get(position).getUserName());
		userComment.setText(commentList.get(position).getComment());
		String imgPath =commentList.get(position).getUserImage();
		// no picture: an empty or anyType{} name, alone or after the images folder of either comments service
		if (imgPath.equalsIgnoreCase("") || imgPath.endsWith("anyType{}") || imgPath.endsWith("/images/")) {
			userPic.setBackgroundResource(R.drawable.no_image);
		} else {
			imageLoader.DisplayImage("" + imgPath, userPic);
		}
			return vi;

	}
}
