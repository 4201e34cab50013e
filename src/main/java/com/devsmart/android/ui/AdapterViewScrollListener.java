/*
 * Callback interface reporting the visible item range when a HorizontalListView scrolls.
 */
package com.devsmart.android.ui;

public interface AdapterViewScrollListener {
	public void onScrollChanged(HorizontalListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int lastVisibleItem);
}
