/*
 * Shows a searchable list of person records read from the Person48Words content provider and lets
 * the user edit or delete a record, open its results, or hand it to the ziwei and calc name
 * programs. onCreate runs initMain, which starts the analytics tracker, sets the layout, adds the
 * banner ad, wires the buttons and starts the rotating ad text. It then runs filter_in_list, which
 * queries the provider and binds the cursor to the list. A long press opens a context menu whose
 * item ids 100 to 104 are handled by handleMenuItemClick. For the ziwei and name items,
 * loadData4CallOut first fills the shared fields inParm8Words4callOut and person_name4callOut,
 * which the rest of that case reads. Import and export copy the database file between the app's
 * database path and folders under the SD card path.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import gz.aas.calc.ads.RandomADs;
import gz.aas.calc8words.com.Calc8WordsConfig;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.calc8words.db.Person48Words;
import gz.aas.calcname.com.InParmCalcName;
import gz.aas.calcziwei.com.InParmCalcZiWei;
import gz.aas.calcziwei.com.OutParmCalcZiWei;
import gz.aas.calcziwei.com.UtilCalcZiWei;
import gz.aas.com.utils.AlertMessage;
import gz.aas.file.utils.SDCard;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Calc8WordsMain extends Activity implements View.OnClickListener {

	/**
	 * Id handed to showDialog from the about menu item and matched in onCreateDialog to choose the
	 * dialog's text and image.
	 */
	final private static int DIALOG_ABOUT = 0;

	/**
	 * Account id passed to the analytics tracker when callSetGA starts it.
	 */
	final private static String UA_GA_ACCOUNT = "UA-00000000-0";
	
	
	/**
	 * Ad unit id set on the banner view built in callSetAD.
	 */
	final private static String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Rebuilt on every filter_in_list call around the new cursor, so it always reflects the latest
	 * search.
	 */
	SimpleCursorAdapter adapter;
	
	/*----------------------------------------------------------
	 * add this share variable to del row
	 *----------------------------------------------------------*/
	private int del_id;

	/**
	 * Created in initMain and used by onCreateOptionsMenu, so the options menu depends on initMain
	 * having run in onCreate.
	 */
	private MenuInflater mi;
	
	/**
	 * Its item count feeds the total-records text shown by refreshTotalNumbers and
	 * refreshTotalNumbers4Del.
	 */
	private ListView personList;
	LinearLayout adLayout;
    /**
     * Built in callSetAD during onCreate. onPause and onResume call it without a null check, so
     * callSetAD must have run before them.
     */
    private AdView adView;
    
    /**
     * Started in callSetGA. The ad listener callbacks and initMain send events and page views
     * through it, and onDestroy stops it.
     */
    private GoogleAnalyticsTracker tracker;
	
	/*----------------------------------------------------------
	 * the variable for call out to other program.
	 *----------------------------------------------------------*/
    private  InParm8Words inParm8Words4callOut;
	/**
	 * Filled by loadData4CallOut from the record's name column. Cases 103 and 104 split it into a
	 * surname part and a given-name part.
	 */
	private String person_name4callOut;
	
	/**
	 * Passed as the ShowAdOrNot extra on both paths that open Calc8WordsTabs. No code here assigns
	 * it after initialisation, so it stays true.
	 */
	private boolean showTabAdOrNot = true;
	

	/**
	 * Created when the activity is constructed, so it posts to the main thread, where adRunTimer
	 * may safely change txt_ad.
	 */
	private Handler adHandler 	= new Handler();
	/**
	 * Delay in milliseconds between ad text changes, so the text changes every 3 seconds.
	 */
	private int ad_time			= 3000;
	/**
	 * Stays null until initMain looks it up, which is why the timer checks it before writing.
	 */
	private TextView txt_ad = null;
	
	// 每過一段時間，便執行此處的程式碼
	private Runnable adRunTimer = new Runnable() {
		public void run() {			
			if (txt_ad != null) {
				// Each tick takes a fresh string from RandomADs and puts it in the ad text view.
				String strAdTime = RandomADs.getAdStrs();
				txt_ad.setText(strAdTime);
			}
			
			// The runnable reposts itself on every run, so the loop continues until onDestroy
			// removes it with removeCallbacks.
			adHandler.postDelayed(adRunTimer, ad_time);
		}
	};

	
	/**
	 * Returns true only for characters from 0x4E00 to 0x9FA5 inclusive, a range in the CJK Unified
	 * Ideographs block. Any other character, including ASCII and punctuation, returns false.
	 */
	private boolean IsChinese(final char ch) {
		if (ch >= 0x4E00 && ch <= 0x9FA5)
			return true;
		return false;
	}
	
	
	/**
	 * The banner starts hidden, and this listener shows it only once an ad has loaded. It also
	 * records load and open events with the analytics tracker and logs the other callbacks.
	 */
	private AdListener adListener = new AdListener() {

		public void onAdClosed() {
			// Code to be executed when the user has dismissed any overlays
			// caused by ad being clicked.
			Log.d("CALC8WORDS", "[onAdClosed] Ad dismiss ...");
		}

		public void onAdFailedToLoad(int errorCode) {
			Log.d("CALC8WORDS", "[onAdFailedToLoad] Ad has error:" + errorCode);
		}

		public void onAdLeftApplication() {
			Log.d("CALC8WORDS", "[onAdLeftApplication] Leave application ...");
		}

		public void onAdLoaded() {
			// Code to be executed when an ad finishes loading.
			Log.d("CALC8WORDS", "[onAdLoaded] Ad is received...");
			// Reverses the GONE visibility that callSetAD sets, so no empty banner space appears
			// before an ad arrives.
			adView.setVisibility(View.VISIBLE);			
			// Counts a received ad under category trackEvent8Words with label MainPage and value
			// 100. onAdOpened uses the same category with a different action.
			tracker
					.trackEvent("trackEvent8Words", "ReceiveAdIn8Words", "MainPage", 100);
			Log.d("CALC8WORDS", "[onAdLoaded] Track the ad click event: trackEvent8Words, ReceiveAdIn8Words on MainPage...");
		}

		public void onAdOpened() {
			// Code to be executed when an ad opens an overlay that
			// covers the screen.
			Log.d("CALC8WORDS", "[onAdOpened] Ad present...");
			tracker
					.trackEvent("trackEvent8Words", "ClickAdIn8Words", "MainPage", 100);
			Log.d("CALC8WORDS", "[onAdOpened] Track the ad click event: trackEvent8Words, ClickAdIn8Words on MainPage...");
		}
	};
	
	/**
	 * utility to call the admob.
	 */
	private void callSetAD() {
		// Builds the banner in code instead of the layout and adds it, centred, to the AdLayout
		// container found in the content view. This requires setContentView to have run first.
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		adView.setLayoutParams(lp);
		adLayout = (LinearLayout) findViewById(R.id.AdLayout);
		adLayout.addView(adView);
		
		// The request marks the emulator as a test device, so emulator runs receive test ads.
		AdRequest ar = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		
		adView.loadAd(ar);

		// The banner is hidden right after the load starts. It stays hidden until
		// adListener.onAdLoaded makes it visible.
		adView.setAdListener(adListener);
		adView.setVisibility(View.GONE);
	}

	/**
	 * utility to call the GA.
	 */
	private void callSetGA() {
		// Fetches the tracker singleton and starts it with the account id. The integer argument is
		// the dispatch interval passed to the tracker.
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(UA_GA_ACCOUNT, 20, this);
	}

	/**
	 * Accepts a name part only if it has 1 or 2 characters and every character passes IsChinese.
	 * For example, an empty string or a 3-character string returns false at once, and a
	 * 2-character string containing a Latin letter returns false in the loop.
	 */
	private boolean checkFirstOrLastName(String name) {
		if (name.length() > 0 && name.length() <= 2) {
			char[] ch = name.toCharArray();
			for (int i = 0; i < ch.length; i++) {
				if (!this.IsChinese(ch[i])) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}

	}

	/**
	 * delete record
	 * @param del_id
	 */
	private void deleteRecord(int del_id) {
		// Removes the row by appending its id to the provider's content URI. It then shows a
		// message formatted with that id and updates the total text through
		// refreshTotalNumbers4Del.
		Log.d("CALC8WORDS", "[handleMenuItemClick] delete record of pos:" + del_id);

		Uri uri = ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, del_id);
		Log.d("CALC8WORDS", "[handleMenuItemClick] delete uri:" + uri.toString());

		this.getContentResolver().delete(uri, null, null);

		// 刪除完後，跳出完成的訊息
		String delmsg = this.getString(R.string.msg_delete);
		// The msg_delete resource is used as a format string, and the deleted row id is placed
		// into it.
		delmsg = String.format(delmsg, del_id);

		AlertMessage.showMessage(delmsg, this /* context */);

		this.refreshTotalNumbers4Del();
	}

	/**
	 * export database file
	 */
	private void execExport() {
		// 現在要做 export
		// 先得到現在的 database 位置
		String currentDB, dbName;
		// getDatabasePath below resolves this name to the app's private database file, which
		// becomes the copy source.
		File srcFile;
		dbName = "person_8words.db";
		srcFile = this.getApplicationContext().getDatabasePath(dbName);
		currentDB = srcFile.getAbsolutePath();

		// A null result means no usable SD card path, and export stops with an error message.
		String sdPath = SDCard.getSDPath();

		if (sdPath == null) {
			AlertMessage.showMessage(
					this.getString(R.string.msg_error_sdcard), this /* context */);
		} else {
			// Export target is <sd>/calc8words/export_db. mkdirs creates any missing parent
			// folders as well.
			String export_file_path = sdPath + "/calc8words" + "/export_db";
			File export_file_path_directory = new File(export_file_path);

			if (!export_file_path_directory.exists()) {
				export_file_path_directory.mkdirs();
			}

			// The exported copy keeps the same file name as the database, so a second export
			// writes over the first.
			String desDB = export_file_path + "/" + dbName;

			// Only a true result from copyfile produces the success message, which includes the
			// full destination path.
			boolean cpMark = SDCard.copyfile(currentDB, desDB);

			if (cpMark) {
				// save successfully and show the message.
				AlertMessage.showMessage(
						this.getString(R.string.msg_data_export) + desDB, this /* context */);
			}

		}
	}
	
	/**
	 * import old database file.
	 */
	private void execImport() {
		// 進行 import
		// 現在要做 import 的檔名要改為 原來的檔名。
		// 原來的 DB，要另存到備份的資料夾
		String dbName;
		// The import file must be named like the live database and placed in
		// <sd>/calc8words/import_db. The live file is first backed up under a time-stamped name in
		// backup_db, and it is overwritten only if that backup succeeds.
		dbName = "person_8words.db";

		String sdPath = SDCard.getSDPath();

		// This folder is created if missing, so the user has a place to drop the file for a later
		// import.
		String import_file_path = sdPath + "/calc8words" + "/import_db";
		File import_file_path_directory = new File(import_file_path);

		if (!import_file_path_directory.exists()) {
			import_file_path_directory.mkdirs();
		}

		String importDB = new String(import_file_path + "/" + dbName);

		File importFile = new File(importDB);
		// With no file to import, the method shows the expected path and returns before touching
		// the live database.
		if (!importFile.exists()) {
			// 告訴使用者檔案不存在
			AlertMessage.showMessage(
					this.getString(R.string.msg_data_import_err3) + importDB, this);

			return;
		}

		File dbfile = this.getApplicationContext().getDatabasePath(dbName);
		String currentDB = dbfile.getAbsolutePath();
		if (sdPath == null) {
			AlertMessage.showMessage(this.getString(R.string.msg_error_sdcard),
					this /* context */);

			return;
		}

		// 原來的備份資料夾要換成新的 backup 資料夾
		String export_file_path = sdPath + "/calc8words" + "/backup_db";
		// The backup folder is separate from export_db, so a backup never overwrites an exported
		// copy.
		File export_file_path_directory = new File(export_file_path);

		if (!export_file_path_directory.exists()) {
			export_file_path_directory.mkdirs();
		}

		// 檔名加上時間，不易重複
		SimpleDateFormat tf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The 14-digit timestamp has one-second resolution. Two imports within the same second
		// would produce the same backup name.
		String cur_time = tf.format(new Date());
		String desDB = export_file_path + "/" + dbName + "_" + cur_time
				+ ".bak";

		boolean cpMark = SDCard.copyfile(currentDB, desDB);

		// Backing up before overwriting keeps the old data on the card if the import copy then
		// fails.
		if (cpMark) {
			boolean import_mark = SDCard.copyfile(importDB, currentDB);

			if (import_mark) {
				// 要把 list 再刷一次
				this.filter_in_list();

				// save successfully and show the message.
				AlertMessage.showMessage(this
						.getString(R.string.msg_data_import1)
						+ importDB
						+ this.getString(R.string.msg_data_import2)
						+ desDB, this /* context */);

				/*
				 * 在成功結束後，要刪除該檔案
				 */
				boolean deleteMark = SDCard.deleteFile(importDB);
				// The import file is deleted after a successful import so the next import does not
				// reapply it. The result is only logged.
				if (deleteMark) {
					Log.d("CALC8WORDS", "[execImport] File is deleted...");
				} else {
					Log.d("CALC8WORDS", "[execImport] File can not be deleted...");
				}

			} else {
				// 告訴使用者不成功
				AlertMessage.showMessage(
						this.getString(R.string.msg_data_import_err1)
						+ importDB, this /* context */);
			}
		} else {
			// 告訴使用者不成功
			AlertMessage.showMessage(
					this.getString(R.string.msg_data_import_err2), this /* context */);
		}
	}
	
	/**
	 * initial the main screen.
	 */
	private void initMain() {
		// call google analytics.
		this.callSetGA();
		
		/** Set all the variable and view. */
		setContentView(R.layout.calc8wordsapp);

		// Looked up after setContentView, since findViewById needs the layout in place.
		personList = (ListView) findViewById(R.id.personList);
		// Kept for onCreateOptionsMenu, which inflates the options menu resource with it.
		mi = new MenuInflater(this);

		// Runs after setContentView because callSetAD adds the banner to the AdLayout view from
		// this layout.
		this.callSetAD();

		/**
		 * call google analytics tracking function.
		 */
		 tracker.trackPageView("/start8WordsMainPage");
		 // The page view is sent only after callSetGA has started the tracker at the top of this
		 // method.
		 Log.d("CALC8WORDS", "[initMain] Track the calc8WordsMainPage...");

		Log.d("CALC8WORDS", "Finish init the view...");
		

		// 加入事件聆聽
		ImageButton imgButtonSearch = (ImageButton) this
				.findViewById(R.id.btn_search);
		// All three buttons share this activity as listener. onClick tells them apart by view id.
		imgButtonSearch.setOnClickListener(this);
		
		ImageButton imgButtonExport = (ImageButton) this
				.findViewById(R.id.btn_export);
		imgButtonExport.setOnClickListener(this);
		
		ImageButton imgButtonImport = (ImageButton) this
				.findViewById(R.id.btn_import);
		imgButtonImport.setOnClickListener(this);

		// start the rotating ad text
		txt_ad = (TextView) this.findViewById(R.id.txt_ad);
		// The first ad text change happens one interval after start-up, and the runnable then
		// keeps rescheduling itself.
		adHandler.postDelayed(adRunTimer, ad_time);
	}

	/**
	 * load person data of this record id.
	 * @param recordId
	 */
	private void loadData4CallOut(long recordId) {
		// Reads one person row by id and turns it into an InParm8Words stored in
		// inParm8Words4callOut, with the name stored in person_name4callOut. Cases 102 to 104 of
		// handleMenuItemClick read both fields right after this call.
		Log.d("CALC8WORDS", "[loadData] Begin to load data...");

		// Appending the id to the provider URI limits the query to that single record.
		Uri query_personUri = ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI,
				recordId);

		Log.d("CALC8WORDS", "[loadData4CallOut] Load person record ... query_personUri:"
				+ query_personUri.toString());

		String[] queryKeys = new String[] { "name", // 0
				"gender",// 1
				"born_time",// 2
				"birthday",// 3
				"remarks",// 4
		};

		Cursor c = getContentResolver().query(query_personUri,
				queryKeys, // The columns to return for each row
				null, // Selection criteria
				null, // Selection criteria
				null); // Use the default sort order

		// A null cursor returns early and leaves both shared fields as they were.
		if (c == null) {
			Log.d("CALC8WORDS", "[loadData4CallOut] Can not find data and return.");

			return;
		} else {
			Log.d("CALC8WORDS", "[loadData4CallOut] Find record number:" + c.getCount());

			// Only the first row is read, since a query by record id is expected to match one row.
			c.moveToFirst();

			person_name4callOut = c.getString(c.getColumnIndex("name"));
			int gender = c.getInt(c.getColumnIndex("gender"));
			int born_time = c.getInt(c.getColumnIndex("born_time"));

			long birthday = c.getLong(c.getColumnIndex("birthday"));
			// The cursor is closed as soon as the needed columns are read. The later steps use
			// only the copied values.
			c.close();

			Calendar cal = Calendar.getInstance();
			// The birthday column holds epoch milliseconds. A Calendar in the default time zone
			// splits it into year, month and day.
			cal.setTimeInMillis(birthday);

			// set parameter into 8 words module.
			inParm8Words4callOut = new InParm8Words(cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
					born_time, false);

			inParm8Words4callOut.setIGender(gender);

			// Two preference flags are copied into the input, so the result follows the user's
			// current settings.
			boolean ziHourAddOrNot = Calc8WordsConfig.getZAO_ZI_CHK(this);
			inParm8Words4callOut.setCalZiHourAddOrNot(ziHourAddOrNot);
			Log.d("CALC8WORDS", "[loadData] ziHourAddOrNot:" + ziHourAddOrNot);

			boolean showAN_LC = Calc8WordsConfig.getAN_LC_CHK(this);
			inParm8Words4callOut.setAnimalBasedOnLC(showAN_LC);
			Log.d("CALC8WORDS", "[loadData] showAN_LC:" + showAN_LC);
		}
	
	}

	/**
	 * filter record in list view.
	 */
	private void filter_in_list() {
		// Rebuilds the list from the provider using the trimmed search box text.
		TextView txt_search = (TextView) this.findViewById(R.id.txt_search);
		String str_search = txt_search.getText().toString().trim();

		Log.d("CALC8WORDS", "[locate_in_list] str_search:" + str_search);
		Cursor c = null;
		// An empty search lists every row. Otherwise the name must contain the text anywhere, so
		// "a" becomes the pattern %a%. Rows are sorted by name, with _id breaking ties.
		if (str_search.length() <= 0) {
			c = this.getContentResolver().query(Person48Words.Person.CONTENT_URI,
					null, // The columns to return for each row
					null, // Selection criteria
					null, // Selection criteria
					"name,_id"); // sort by name
		} else {
			String where = "name like ?";
			// The search text is bound as a selection argument instead of being joined into the
			// SQL. A % or _ typed by the user still acts as a LIKE wildcard.
			c = this.getContentResolver().query(Person48Words.Person.CONTENT_URI,
					null, // The columns to return for each row
					where, // Selection criteria
					new String[] { "%" + str_search + "%" }, // Selection criteria
					"name,_id"); // sort by name
		}

		// Lets the activity manage this cursor across its lifecycle. Cursors from earlier searches
		// were handed over in the same way.
		this.startManagingCursor(c);

		// 利用 SimpleCursorAdapter 填充資料
		adapter = new SimpleCursorAdapter(this,// 目前的內容
				R.layout.my_simple_list_item2,// 資料列表的 layout
				c,// Cursor
				new String[] { "name", // 資料欄位
						"birthday" // 資料欄位
				}, new int[] { android.R.id.text1, android.R.id.text2 // 填入 layout
						// 中的位置
				});
		// The birthday column holds epoch milliseconds; text2 shows it as year-month-day.
		adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				// Returning false for views other than text2 lets the adapter bind the name column
				// into text1 itself.
				if (view.getId() != android.R.id.text2)
					return false;
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(cursor.getLong(columnIndex));
				((TextView) view).setText(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
						+ cal.get(Calendar.DAY_OF_MONTH));
				return true;
			}
		});

		personList.setAdapter(adapter);
		// Requests a redraw so the new adapter's rows appear at once.
		personList.invalidate();

		// The total text is updated from the new list count, so it matches the filtered rows and
		// not all records.
		this.refreshTotalNumbers();
	}
	
	/**
	 * 
	 * @param id
	 * @param recordId
	 * @return boolean
	 */
	private boolean handleMenuItemClick(int id, long recordId) {
		// Handles the context menu ids set in onCreateContextMenu, with recordId taken from the
		// row's _id. Returns true when the action ran, and false for an unknown id or a name that
		// fails the check in cases 103 and 104.
		Log.d("CALC8WORDS", "[handleMenuItemClick] go into ... -> " + id);

		String msg = null;

		switch (id) {

		/*
		 * 選單的名稱為 pop_menu_modify
		 */
		case 100:
			Log.d("CALC8WORDS", "[handleMenuItemClick] modify action ...");

			Intent i0 = new Intent(this.getApplicationContext(),
					AddOrEditPersonActivity.class);
			// edit_mode 1 here asks AddOrEditPersonActivity to edit the given record. The add
			// paths in onCreate and the options menu pass 0.
			i0.putExtra("edit_mode", 1);
			i0.putExtra("record_id", recordId);

			startActivity(i0);
			return true;

			/*
			 * 選單的名稱為 pop_menu_delete
			 */
		case 101:
			Log.d("CALC8WORDS", "[handleMenuItemClick] delete action ...");

			// The id is kept in a field because the confirm dialog's listener reads it after this
			// method has returned.
			del_id = -1;

			Log.d("CALC8WORDS", "[handleMenuItemClick] delete pos:" + recordId);

			del_id = (int) recordId;

			// A negative id shows the no-selection message instead of asking for confirmation.
			if (del_id < 0) {
				msg = this.getString(R.string.msg_no_select);
				AlertMessage.showMessage(msg, this /* context */);

				this.refreshTotalNumbers4Del();

				return true;
			}

			// 刪除前需要確認是否要刪除
			AlertDialog.Builder ad = new AlertDialog.Builder(this);

			String yesString = this.getString(R.string.confirmStr).toString();
			String noString = this.getString(R.string.cancelStr).toString();
			String titleString = this.getString(R.string.titleStr).toString();
			String msgString = this.getString(R.string.delete_confirm_msg)
					.toString();
			// setCancelable(false) means the back key cannot dismiss the dialog. Only the confirm
			// button deletes, and the cancel button does nothing.
			ad.setTitle(titleString).setMessage(msgString)
					.setCancelable(false).setPositiveButton(yesString,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									deleteRecord(del_id);
								}
							}).setNegativeButton(noString,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// do nothing.
								}
							});

			ad.create().show();

			return true;

			// ziwei
		case 102:
			Log.d("CALC8WORDS", "[handleMenuItemClick] call ziwei program ...");

			// This must run first, because the code below reads inParm8Words4callOut and
			// person_name4callOut.
			loadData4CallOut(recordId);

			// call ziwei program
			Log.d("CALC8WORDS", "[onClick] call the generate function...");

			// An implicit intent by action string reaches whichever installed app handles it. If
			// none does, startActivity throws ActivityNotFoundException.
			Intent i = new Intent("gz.aas.calcziwei.action.result");

			InParmCalcZiWei iParmCalcZiWei = new InParmCalcZiWei();

			// Computes the 8 words result first, because the lunar date and hour fields of the
			// ziwei input come from it. The solar date and gender come from the loaded record.
			OutParm8Words oParm8Words = Util8Words
					.calc8Words(inParm8Words4callOut);

			iParmCalcZiWei.setName(person_name4callOut);
			iParmCalcZiWei.setYear(inParm8Words4callOut.getYear());
			iParmCalcZiWei.setMonth(inParm8Words4callOut.getMonth());
			iParmCalcZiWei.setDay(inParm8Words4callOut.getDay());
			iParmCalcZiWei.setHour(inParm8Words4callOut.getHour());

			iParmCalcZiWei.setLun_year(oParm8Words.getLunar_year());
			iParmCalcZiWei.setLun_month(oParm8Words.getLunar_month());
			iParmCalcZiWei.setLun_day(oParm8Words.getLunar_day());
			iParmCalcZiWei.setLun_hour(oParm8Words.getIHourColDown());
			iParmCalcZiWei.setGender(inParm8Words4callOut.getIGender());

			OutParmCalcZiWei oParmCalcZiWei = UtilCalcZiWei
					.calcZiWei(iParmCalcZiWei);
			// The year value from the 8 words result is set on the ziwei output after calcZiWei
			// has run.
			oParmCalcZiWei.setYear_gan(oParm8Words.getIYearColUp());

			Bundle bundle = new Bundle();

			// All four inputs and results travel as Serializable values in one bundle under the
			// ParmCalcZiWei extra.
			bundle.putSerializable("InParmCalcZiWei", iParmCalcZiWei);
			bundle.putSerializable("OutParmCalcZiWei", oParmCalcZiWei);
			bundle.putSerializable("OutParm8Words", oParm8Words);
			bundle.putSerializable("InParm8Words", inParm8Words4callOut);

			i.putExtra("ParmCalcZiWei", bundle);

			try {
				startActivity(i);

				// The processing message is shown only if startActivity did not throw.
				this.showProcessMsg();
			} catch (ActivityNotFoundException e) {
				msg = this.getString(R.string.msg_error_call_zw);

				AlertMessage.showMessage(msg, this);
			} catch (Exception e) {
				// Any other failure is shown to the user as the exception text.
				msg = "Call Error:" + e.toString();

				AlertMessage.showMessage(msg, this);
			}

			return true;

		case 103:
			Log.d("CALC8WORDS", "[handleMenuItemClick] call calc_name_1 program ...");

			loadData4CallOut(recordId);

			// call name program
			Log.d("CALC8WORDS", "[onClick] call the generate function...");

			Intent i14 = new Intent("gz.aas.calcname.action.result");

			InParmCalcName iParmCalcName = new InParmCalcName();

			// Name one treats the first character as the surname and the rest as the given name.
			// For example, a 3-character name splits 1 and 2 and can pass. A 1-character name
			// leaves an empty given name, which the check rejects.
			String last_name = person_name4callOut.substring(0, 1);
			String first_name = person_name4callOut.substring(1);

			// A failing part shows the validation message and returns false without starting the
			// other program.
			if (!this.checkFirstOrLastName(last_name)) {
				AlertMessage.showMessage(
						this.getString(R.string.msg_name_validate), this);

				Log.d("CALC8WORDS", "[onClick] First name should be 1 or 2 Chinese Characters...");

				return false;
			}

			if (!this.checkFirstOrLastName(first_name)) {
				AlertMessage.showMessage(
						this.getString(R.string.msg_name_validate), this);

				Log.d("CALC8WORDS", "[onClick] Last name should be 1 or 2 Chinese Characters...");

				return false;
			}

			// The surname part goes to setSFirstName and the remainder to setSLastName, together
			// with the 8 words input.
			iParmCalcName.setSFirstName(last_name);
			iParmCalcName.setSLastName(first_name);
			iParmCalcName.setInParm8Words(inParm8Words4callOut);

			Bundle bundle14 = new Bundle();
			// The name program receives one Serializable under the ParmCalcName extra, the same
			// key that case 104 uses.
			bundle14.putSerializable("InParmCalcName", iParmCalcName);

			i14.putExtra("ParmCalcName", bundle14);

			try {
				startActivity(i14);

				this.showProcessMsg();
			} catch (ActivityNotFoundException e) {
				msg = this.getString(R.string.msg_error_call_calc_name);

				AlertMessage.showMessage(msg, this);
			} catch (Exception e) {
				msg = "Call Error:" + e.toString();

				AlertMessage.showMessage(msg, this);
			}

			return true;
		case 104:
			Log.d("CALC8WORDS", "[handleMenuItemClick] call calc_name_2 program ...");

			loadData4CallOut(recordId);

			// call name program
			Log.d("CALC8WORDS", "[onClick] call the generate function...");

			Intent i24 = new Intent("gz.aas.calcname.action.result");

			InParmCalcName iParmCalcName2 = new InParmCalcName();

			// Name two treats the first two characters as the surname, so names of 3 or 4
			// characters pass the check. A shorter name leaves the given name empty, which the
			// check refuses.
			int last_len2 = Math.min(2, person_name4callOut.length());
			String last_name2 = person_name4callOut.substring(0, last_len2);
			String first_name2 = person_name4callOut.substring(last_len2);

			if (!this.checkFirstOrLastName(last_name2)) {
				AlertMessage.showMessage(
						this.getString(R.string.msg_name_validate), this);

				Log.d("CALC8WORDS", "[onClick] First name should be 1 or 2 Chinese Characters...");

				return false;
			}

			if (!this.checkFirstOrLastName(first_name2)) {
				AlertMessage.showMessage(
						this.getString(R.string.msg_name_validate), this);

				Log.d("CALC8WORDS", "[onClick] Last name should be 1 or 2 Chinese Characters...");

				return false;
			}

			iParmCalcName2.setSFirstName(last_name2);
			iParmCalcName2.setSLastName(first_name2);
			// The same 8 words input loaded for this record goes with both name splits.
			iParmCalcName2.setInParm8Words(inParm8Words4callOut);

			Bundle bundle24 = new Bundle();
			bundle24.putSerializable("InParmCalcName", iParmCalcName2);

			i24.putExtra("ParmCalcName", bundle24);

			try {
				startActivity(i24);

				this.showProcessMsg();
			} catch (ActivityNotFoundException e) {
				msg = this.getString(R.string.msg_error_call_calc_name);
				AlertMessage.showMessage(msg, this);
			} catch (Exception e) {
				msg = "Call Error:" + e.toString();

				AlertMessage.showMessage(msg, this);
			}

			return true;
		}

		return false;
	}

	/**
	 * Refresh the total number of list.
	 */
	private void refreshTotalNumbers() {
		// Counts the rows the list currently shows and passes that number to the text builder
		// below.
		int size = personList.getCount();

		Log.d("CALC8WORDS", "[refreshTotalNumbers] size: " + size);

		this.refreshTotalNumbers(size);
	}

	private void refreshTotalNumbers(int size) {
		// Builds the header text as the select-person prompt followed by the formatted total. For
		// example, a size of 5 is formatted into msg_total_redords_fmt.
		TextView ss = (TextView) this.findViewById(R.id.textViewMain);

		String sub_string = this.getString(R.string.txtMainSelectPerson);

		String msg = getString(R.string.msg_total_redords_fmt);
		msg = String.format(msg, size);
		sub_string = sub_string + msg;

		ss.setText(sub_string);
	}

	/**
	 * refresh the count of list.
	 */
	private void refreshTotalNumbers4Del() {
		// Reports the list count less one, to account for the row just deleted while the list
		// still counts it.
		int size = personList.getCount() - 1;

		Log.d("CALC8WORDS", "[refreshTotalNumbers] size: " + size);

		this.refreshTotalNumbers(size);
	}

	/**
	 * Send the upgrade notification.
	 */
	private void sendUpgradeNotification() {

		// Posts a notification that opens UpgradeInfo, but only until 3 days after a fixed date
		// parsed from the string below. After that it only logs and returns.
		Log.d("CALC8WORDS", "[sendUpgradeNotification] Send upgrade notification...");

		SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat date_format_date = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing throws on out-of-range fields such as month 13 instead of rolling
		// them over. A failed parse returns without notifying.
		date_format_date.setLenient(false);

		String today4notify = "20111024";
		Date notifyDate = null;

		// try 看是否可以轉換
		try {
			notifyDate = date_format_date.parse(today4notify);
		} catch (Exception err) {
			// date is not the correct format
			Log.d("CALC8WORDS", "[sendUpgradeNotification] Error date...");

			return;
		}

		Date nowDate = new java.util.Date();
		Calendar ncal = Calendar.getInstance();
		Calendar acal = Calendar.getInstance();

		acal.setTime(nowDate);
		ncal.setTime(notifyDate);
		// The parsed date is midnight of that day, so the cutoff is midnight 3 days later. The
		// notification is skipped only when the current time is after that instant.
		ncal.add(Calendar.DATE, 3); // the expired date is 3 days later.

		// now is after removeDate then return true.
		if (acal.after(ncal)) {
			// no need to send upgrade message notifycation.
			Log.d("CALC8WORDS", "[sendUpgradeNotification]  ...");

			return;
		}

		String ns = Context.NOTIFICATION_SERVICE;
		String version = "[C8W_20111024_2330]";
		String notifyTitle = new String(
				this.getResources().getString(R.string.notifi_cr) + version);
		String notifyContent = this.getResources().getString(
				R.string.notifi_ug_content);

		NotificationManager mNotificationManager = (NotificationManager) this
				.getSystemService(ns);

		int icon = R.drawable.ic_calc8words_ad;
		CharSequence tickerText = notifyTitle;
		// The ticker text is the title, and the only default behaviour applied is the default
		// sound.
		Notification notification = new Notification(icon, tickerText,
				System.currentTimeMillis());

		int defaults = Notification.DEFAULT_SOUND;
		notification.defaults = defaults;

		CharSequence contentTitle = notifyTitle;
		CharSequence contentText = notifyContent;

		Intent notificationIntent = new Intent(this, UpgradeInfo.class);
		// Tapping the notification opens UpgradeInfo through this PendingIntent, with request code
		// 0 and no flags.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);

		// A fixed id makes a repeated call replace the earlier notification instead of adding a
		// second one.
		final int HELLO_ID = 20111024;

		mNotificationManager.notify(HELLO_ID, notification);

	}

	/**
	 * display the waiting message.
	 */
	private void showProcessMsg() {
		// Shown after each successful start of a result screen, since that screen may take time to
		// appear.
		String msg = this.getString(R.string.msg_calc_process);

		AlertMessage.showMessage(msg, this);
	}
	
	/**
	 * handle the event of button click.
	 */
	public void onClick(View v) {
		// Dispatches the three image buttons wired in initMain. Any other view id is ignored.
		switch (v.getId()) {
		case R.id.btn_search:
			this.filter_in_list();
			return;
		case R.id.btn_import:
			// 進行 Import
			Log.d("CALC8WORDS", "[click import button] Start to import...");

			this.execImport();

			return;
		case R.id.btn_export:
			// 進行 Export
			Log.d("CALC8WORDS", "[click export button] Start to export...");

			this.execExport();

			return;
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The cast holds because the context menu is registered only on the ListView, whose menu
		// info is AdapterContextMenuInfo.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		long pos = info.position;
		// info.id is the row's _id from the cursor adapter, not the list position.
		// handleMenuItemClick needs the id for provider URIs.
		long id = info.id;

		Log.d("CALC8WORDS", "[onContextItemSelected] go to here.. -> pos: " + pos);
		Log.d("CALC8WORDS", "[onContextItemSelected] go to here.. -> id: " + id);

		int item_id = item.getItemId();

		Log.d("CALC8WORDS", "[onContextItemSelected] go into ... -> item id: " + item_id);

		return handleMenuItemClick(item_id, id);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initMain must come before filter_in_list, because the list view and layout it uses are
		// set up there.
		super.onCreate(savedInstanceState);

		this.initMain();

		this.filter_in_list();

		// A plain tap opens the result tabs, and a long press opens the context menu registered
		// below.
		personList.setOnItemClickListener(onList_ItemClickListener);

		// 在這裡設定點選要呼叫出上下文選單
		this.registerForContextMenu(personList);

		// set empty input box.
		TextView txt_search = (TextView) this.findViewById(R.id.txt_search);
		// Clears the search box. The list above was already built from it, so this only affects
		// later searches.
		txt_search.setText("");

		/*
		 * show the form ...
		 */
		if (personList.getCount() <= 0) {
			// With no stored records, the user is prompted and sent straight to the add screen in
			// edit_mode 0.
			AlertMessage.showMessage(
					this.getString(R.string.txtPlsInputDate), this);

			Intent intent = new Intent(this.getApplicationContext(),
					AddOrEditPersonActivity.class);
			intent.putExtra("edit_mode", 0);

			startActivity(intent);
		}

		this.refreshTotalNumbers();

		Log.d("CALC8WORDS", "[OnCreate] Finish onCreate...");
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Builds the menu each time a row is long-pressed, so preference changes apply to the next
		// press.
		super.onCreateContextMenu(menu, v, menuInfo);

		Log.d("CALC8WORDS", "[onCreateContextMenu] create context menu...");

		menu.setHeaderTitle(getString(R.string.pop_menu_title));

		String pop_menu_modify = getString(R.string.pop_menu_modify);
		String pop_menu_delete = getString(R.string.pop_menu_delete);
		String pop_menu_zi_wei = getString(R.string.pop_menu_zi_wei);
		String pop_menu_calc_name1 = getString(R.string.pop_menu_calc_name_1);
		String pop_menu_calc_name2 = getString(R.string.pop_menu_calc_name_2);

		// Ids 100 to 104 must match the cases in handleMenuItemClick. Edit and delete are always
		// added.
		MenuItem item_modify = menu.add(0, 100, 0,
				pop_menu_modify);
		item_modify.setIcon(R.drawable.ic_menu_edit);

		MenuItem item_delete = menu.add(0, 101, 0,
				pop_menu_delete);
		item_delete.setIcon(R.drawable.ic_menu_delete);

		// The ziwei item and both name items are added only when their preference flags are on.
		boolean display_zi_wei_chk = Calc8WordsConfig.getZI_WEI_CHK(this);
		if (display_zi_wei_chk) {
			MenuItem item_zi_wei = menu.add(0, 102, 0,
					pop_menu_zi_wei);
			item_zi_wei.setIcon(R.drawable.ic_menu_about);
		}

		boolean display_calc_name_chk = Calc8WordsConfig.getCALC_NAME_CHK(this);
		if (display_calc_name_chk) {
			MenuItem item_calc_name_1 = menu.add(0, 103, 0,
					pop_menu_calc_name1);
			item_calc_name_1.setIcon(R.drawable.ic_menu_about);

			MenuItem item_calc_name_2 = menu.add(0, 104, 0,
					pop_menu_calc_name2);
			item_calc_name_2.setIcon(R.drawable.ic_menu_about);
		}

		Log.d("CALC8WORDS", "[onCreateContextMenu] end create context meun...");

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the about dialog from a custom layout. Only DIALOG_ABOUT fills in title, text and
		// image, so any other id leaves them empty.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);

		final TextView dialogText = (TextView) dialog
				.findViewById(R.id.dialog_text);
		final ImageView dialogImg = (ImageView) dialog
				.findViewById(R.id.dialog_image);
		// onKey returns this false value, so the key event is not consumed even though every key
		// press dismisses the dialog.
		final boolean select = false;

		String message = null;
		String title = null;
		int imageRes = 0;

		// Touching outside the dialog also closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				// 把整個彈跳訊息盒拿掉
				dialog.dismiss();
				return select;
			}
		});

		Log.d("CALC8WORDS", "call onCreateDialog ...." + id);
		switch (id) {
		case DIALOG_ABOUT:
			message = getString(R.string.aboutMessage).toString();
			title = getString(R.string.aboutTitle).toString();
			imageRes = R.drawable.ic_calc8words_ad;
			break;
		}

		// set the dialog's title, text and image
		dialog.setTitle(title);
		dialogText.setText(message);
		dialogImg.setImageResource(imageRes);

		Log.d("CALC8WORDS", "call onCreateDialog ....before return ... " + id);

		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d("CALC8WORDS", "onCreateOptionsMenu...");

		// Inflates the menu resource, then removes the calc-now item unless its preference is
		// enabled.
		this.mi.inflate(R.menu.calc8wordsappmenu, menu);

		boolean display_calc_now = Calc8WordsConfig.getCALC_NOW_CHK(this);
		Log.d("CALC8WORDS", "[onCreateOptionsMenu] display_calc_now is " + display_calc_now);
		if (!display_calc_now) {
			menu.removeItem(R.id.calc_now);
		}

		return true;
	}
	
	@Override
	protected void onDestroy() {

		// Releases the banner, stops the tracker and removes any pending ad text tick, so the
		// timer cannot run after the activity is destroyed.
		if (adView != null) {
			adView.destroy();
		}

		if (tracker != null) {
			tracker.stop();
		}
		adHandler.removeCallbacks(adRunTimer);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d("CALC8WORDS", "[onOptionsItemSelected] go to here..");

		// Every path returns true, including ids not listed here.
		switch (item.getItemId()) {
		case R.id.preferences:
			Log.d("CALC8WORDS", "Preferences ...");
			startActivity(new Intent(this.getApplicationContext(),
					Calc8WordsPreferences.class));
			// open the list
			return true;
		case R.id.addPerson:
			// to add person's birthday
			Log.d("CALC8WORDS", "Add Person...");
			Intent intent = new Intent(this.getApplicationContext(),
					AddOrEditPersonActivity.class);
			intent.putExtra("edit_mode", 0);

			startActivity(intent);

			return true;
		case R.id.calc_now:
			this.showProcessMsg();
			Intent intent_calc_now = new Intent(this.getApplicationContext(),
					Calc8WordsTabs.class);
			// Passes -1L as record_id, where list taps pass a real row id, together with the same
			// ShowAdOrNot flag.
			intent_calc_now.putExtra("record_id", -1L);
			intent_calc_now.putExtra("ShowAdOrNot", showTabAdOrNot);

			startActivity(intent_calc_now);

			Log.d("CALC8WORDS", "calc based on now...");
			return true;
		case R.id.exitApp:
			AlertMessage.display(getString(R.string.confirmExitMessage)
					.toString(), this, true, R.string.confirmStr,
					R.string.cancelStr, R.string.titleStr);

			return true;
		case R.id.howToUse:
			Log.d("CALC8WORDS", "How to use ...");
			startActivity(new Intent(this.getApplicationContext(),
					BasicInfoActivity.class));
			return true;
		case R.id.aboutApp:
			// showDialog has the activity create the dialog through onCreateDialog on first use.
			showDialog(DIALOG_ABOUT);
			Log.d("CALC8WORDS", "show about message...");
			return true;
		}

		return true;
	}

	@Override
	protected void onPause() {
		// Pauses the banner before the activity pauses. adView was created in onCreate.
		this.adView.pause();

		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		this.adView.resume();
		
		Log.d("CALC8WORDS", "[onResume] Start...");
		
		// Updates the total when returning from the add or edit screen, using the list's current
		// count.
		this.refreshTotalNumbers();

	}
	
	/**
	 * A tap opens Calc8WordsTabs for the tapped row. arg3 is the row's _id from the cursor
	 * adapter, passed as record_id.
	 */
	private AdapterView.OnItemClickListener onList_ItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Log.d("CALC8WORDS", "[onItemClick: arg0:" + arg0.toString());
			Log.d("CALC8WORDS", "[onItemClick: arg1:" + arg1.toString());
			Log.d("CALC8WORDS", "[onItemClick: arg2:" + arg2);
			Log.d("CALC8WORDS", "[onItemClick: arg3:" + arg3);

			/*
			 * arg3: the record id.
			 */
			Log.d("CALC8WORDS", "[onItemClick] select: " + arg3);

			// The processing message is shown before the tabs activity starts.
			showProcessMsg();
			Intent intent = new Intent(getApplicationContext(),
					Calc8WordsTabs.class);
			intent.putExtra("record_id", arg3);
			intent.putExtra("ShowAdOrNot", showTabAdOrNot);

			startActivity(intent);
		}
	};
}
