/*
 * Bundles two Buttons and an ImageView with three Boolean visibility flags, with a plain getter
 * and setter for each. No code here links a flag to its view, so callers must apply visibility
 * themselves.
 */
package com.evreren.urducolumns;

import android.widget.Button;
import android.widget.ImageView;

public class EditItemsWorkingState {
	Button cut;
	Button cross;
	ImageView black;
	/**
	 * These boxed flags start null because the constructor never sets them, so unboxing one before
	 * its setter runs throws NullPointerException.
	 */
	Boolean cutVisibility;
	Boolean crossVisibility;
	Boolean blackVisibility;
	
	public Boolean getCutVisibility() {
		return cutVisibility;
	}

	public void setCutVisibility(Boolean cutVisibility) {
		this.cutVisibility = cutVisibility;
	}

	public Boolean getCrossVisibility() {
		return crossVisibility;
	}

	public void setCrossVisibility(Boolean crossVisibility) {
		this.crossVisibility = crossVisibility;
	}

	public Boolean getBlackVisibility() {
		return blackVisibility;
	}

	public void setBlackVisibility(Boolean blackVisibility) {
		this.blackVisibility = blackVisibility;
	}

	/**
	 * Takes the views only; each flag needs its own setter call.
	 */
	public EditItemsWorkingState(Button cut, Button cross, ImageView black){
		this.black = black;
		this.cross = cross;
		this.cut= cut;
	}
	
	public Button getCut() {
		return cut;
	}
	public void setCut(Button cut) {
		this.cut = cut;
	}
	public Button getCross() {
		return cross;
	}
	public void setCross(Button cross) {
		this.cross = cross;
	}
	public ImageView getBlack() {
		return black;
	}
	public void setBlack(ImageView black) {
		this.black = black;
	}
	
	
}
