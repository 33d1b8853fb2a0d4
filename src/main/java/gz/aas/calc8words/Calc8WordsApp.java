/*
 * Shows a list of placeholder people with an options menu for adding a person, exiting and an
 * about box. onCreate calls initMain, which sets the layout, creates the menu inflater later used
 * by onCreateOptionsMenu, and calls readPersons to bind the list. Clicking a row shows its text
 * and opens the Calc8Words screen without passing the chosen entry on. The about box is a managed
 * dialog built in onCreateDialog from a custom layout.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gz.aas.com.utils.AlertMessage;

import java.util.ArrayList;

public class Calc8WordsApp extends Activity {

	private ListView personList;
	private MenuInflater menuInflater;
	private TextView textViewMain;
	
	private ArrayList<String>items = new ArrayList<String>();
	
	private static final int DIALOG_ABOUT = 0;
	
	private void initMain() {
        setContentView(R.layout.calc8wordsapp);
        
        textViewMain = (TextView)findViewById(R.id.textViewMain);
        textViewMain.setText(R.string.txtMainSelectPerson);

        personList = (ListView)findViewById(R.id.personList);

		menuInflater = new MenuInflater(this);
		
		readPersons();
		
		Log.d("CALC8WORDS","Finish init the view...");
	}
	
	private void readPersons() {
		Log.d("CALC8WORDS","Start to read persons...");

		// items starts empty, so the first call fills it with ten labels, Person -> 0 to Person ->
		// 9; later calls keep the existing entries instead of adding them again.
		if ((items == null) || (items.size()== 0)) {
				for ( int i=0; i< 10;i++ ) {
					items.add("Person -> "+ i);
				}					
		}
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.personlist,items);
		personList.setAdapter(aa);

		personList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Fires on keyboard or trackball selection; touch taps go to the click listener
				// below instead.
				textViewMain.setText("Select: " + adapterView.getSelectedItem().toString());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				//do nothing
			}
			
		});
		
		
		personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				// position indexes the same items list the adapter was built from, so it matches
				// the tapped row.
				textViewMain.setText("Select: " + items.get(position).toString());
				
				Log.d("CALC8WORDS", "onItemClick..." + position);
				
				Intent intent = new Intent (getApplicationContext(), Calc8Words.class);
				startActivity(intent);
			}
		});
		
		Log.d("CALC8WORDS","End to read persons...");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMain();
        
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog;
	    final TextView dialogText;
	    final ImageView dialogImage;
	    
	    String dialogMessage = null;
	    String dialogTitle = null;
	    
	    int imageId = 0;
	    
	    dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);
	    dialogText = (TextView) dialog.findViewById(R.id.dialog_text);
	    dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
	    
	    dialog.setCanceledOnTouchOutside(true);
	    // Any key press closes the dialog; returning false leaves the key unconsumed, so normal
	    // key handling still runs.
	    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				dialogInterface.dismiss();
				return false;
			}
	    });

        Log.d("CALC8WORDS","call onCreateDialog ...." + id);

		// Only DIALOG_ABOUT fills the content; any other id yields a dialog with a null title and
		// text and image resource 0.
		switch (id) {
			case Calc8WordsApp.DIALOG_ABOUT:
		        dialogMessage = getString(R.string.aboutMessage).toString();
		        dialogTitle = getString(R.string.aboutTitle).toString();
		        imageId = R.drawable.ic_calc8words_ad;
				break;
			default:
				break;
        }
        
	    dialog.setTitle(dialogTitle);
	    dialogText.setText(dialogMessage);
	    dialogImage.setImageResource(imageId);
	    
		Log.d("CALC8WORDS","call onCreateDialog ....before return ... " + id);

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d("CALC8WORDS", "onCreateOptionsMenu...");
		// Depends on initMain having set menuInflater during onCreate.
		menuInflater.inflate(R.menu.calc8wordsappmenu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Each branch ends at return true, so every item counts as handled; addPerson only writes
		// a log line.
		switch (item.getItemId()) {
			case R.id.addPerson:
				Log.d("CALC8WORDS", "Add Person...");
				break;
				
			case R.id.exitApp:
				AlertMessage.display(
						getString(R.string.confirmExitMessage).toString(),
						this,
						true,
						R.string.confirmStr, 
						R.string.cancelStr);
				break;

			case R.id.aboutApp:
				showDialog(Calc8WordsApp.DIALOG_ABOUT);
				Log.d("CALC8WORDS", "show about message...");
				break;
	
			default:
				break;
		}
		
		return true;
	}
}
