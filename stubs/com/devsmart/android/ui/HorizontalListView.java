// Plain stand-in for DevSmart's HorizontalListView: only the type that AdapterViewScrollListener names.
package com.devsmart.android.ui;

public class HorizontalListView {
}
