/*
 * Static Android UI helpers: makeDialog builds a custom Dialog from a layout, showMessage shows a
 * short toast, and two display overloads show a non-cancelable AlertDialog, one with a title and
 * one without. display stores its activity in the shared thisActivity field, which the OK listener
 * reads when it is clicked.
 */
package gz.aas.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AlertMessage {

	/**
	 * Overwritten by every display call, so a pending OK button finishes whichever activity the
	 * latest call stored, not necessarily its own.
	 */
	public static Activity thisActivity;

	public static Dialog makeDialog(
			String msg_title, String msg_detail, int msg_image_id,
			Activity actParent, int lay_id, int id_txt, int id_image) {
        // The dialog is returned unshown, so the caller must call show. Both ids must exist in
        // lay_id, because findViewById returns null otherwise and the setText or setImageResource
        // call would throw.
        Dialog dialog = new Dialog(actParent);
        dialog.setContentView(lay_id);
        dialog.setTitle(msg_title);
        TextView textView = (TextView) dialog.findViewById(id_txt);
        textView.setText(msg_detail);
        ImageView imageView = (ImageView) dialog.findViewById(id_image);
        imageView.setImageResource(msg_image_id);
        return dialog;
	}
	
	public static void showMessage(String message, Activity actParent){
		// Uses the application context, so the toast does not hold a reference to the activity.
		Toast.makeText(actParent.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	public static void display(String text, Activity actParent, final boolean closeActivity, int string_id_ok, int string_id_cancel, int id_msg_title){
		thisActivity = actParent;
		String strOK=thisActivity.getString(string_id_ok).toString();
		String strCancel=thisActivity.getString(string_id_cancel).toString();;
		String msg_title=thisActivity.getString(id_msg_title).toString();
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actParent);
		if(closeActivity){
			// Cancelable is false, so Back cannot dismiss the dialog; OK finishes the activity and
			// Cancel only closes the dialog.
			alertDialogBuilder
			.setTitle( msg_title )
			.setMessage(text)
			.setCancelable(false)
			.setPositiveButton( strOK ,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id)
				{
					thisActivity.finish();
				}
			})
			.setNegativeButton( strCancel ,new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id)
				{					
				}
			});
		} else {
			// A single OK button that only closes the dialog and leaves the activity open.
			alertDialogBuilder
			.setTitle( msg_title )
			.setMessage(text)
			.setCancelable(false)
			.setPositiveButton( strOK ,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id)
				{
				}
			});
		}
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Same flow as the overload above, but without a title resource.
	 */
	public static void display(String text, Activity actParent, final boolean closeActivity, int string_id_ok, int string_id_cancel){
		thisActivity = actParent;
		String strOK=thisActivity.getString( string_id_ok ).toString();
		String strCancel=thisActivity.getString( string_id_cancel ).toString();;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actParent);
		if(closeActivity){
			alertDialogBuilder
			.setMessage(text)
			.setCancelable(false)
			.setPositiveButton( strOK ,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id){
					thisActivity.finish();
				}
			}).setNegativeButton( strCancel ,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id)
				{
				}
			});
		} else {
			alertDialogBuilder
			.setMessage(text)
			.setCancelable(false)
			.setPositiveButton( strOK ,new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id)
				{
				}});
		}
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	} //display
}
