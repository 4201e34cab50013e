/*
 * Builds a share dialog from the fragment's arguments: newsTitle is the title, newsDet the
 * message, and newsUrl goes into the shared text. The arguments bundle must be set before the
 * dialog is created, because it is read without a null check.
 */
package com.evreren.urducolumns.sharing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** Shows the column about to be shared and sends it through Android's share chooser. */
public class MySharingDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		return new AlertDialog.Builder(getActivity())
				.setTitle(args.getString("newsTitle"))
				.setMessage(args.getString("newsDet"))
				.setPositiveButton("Share", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent send = new Intent(Intent.ACTION_SEND);
						send.setType("text/plain");
						send.putExtra(Intent.EXTRA_SUBJECT, args.getString("newsTitle"));
						// The shared text is the title, a newline and the URL, so newsDet is shown
						// in the dialog but never sent.
						send.putExtra(Intent.EXTRA_TEXT, args.getString("newsTitle") + "\n"
								+ args.getString("newsUrl"));
						startActivity(Intent.createChooser(send, "Share via"));
					}
				}).create();
	}
}
