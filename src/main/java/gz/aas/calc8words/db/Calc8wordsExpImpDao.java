/*
 * Opens the app's person_8words.db database file as a source handle when constructed and makes
 * sure a person table exists in it. The export and import entry points build a DBResult and hand
 * it back without touching either database handle. The target handle is closed with the source in
 * closeDB but is never opened by the code shown.
 */
package gz.aas.calc8words.db;

import android.app.Activity;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class Calc8wordsExpImpDao {
	SQLiteDatabase mDb_src;
	SQLiteDatabase mDb_tar;
	
	Activity myContent;
	private static final String DATABASE_NAME = "person_8words.db";
	private static final String TABLE_NAME = "person";
	
	public Calc8wordsExpImpDao(Activity content){
		myContent= content;
		initDB();
	}
	/**
	 * Close Database
	 */
	private void closeDB() {
		if (mDb_src != null) {
			mDb_src.close();
		}
		if (mDb_tar != null) {
			mDb_tar.close();
		}
	}

	private void createTable() {
		try {
			// getVersion reads the file's user version, which is 0 for a file that has not been
			// stamped, so the CREATE runs only for a file that already carries a version, such as
			// 2 from PersonProvider's helper on the same file name.
			if (mDb_src.getVersion() != 0) {
				mDb_src.execSQL("CREATE TABLE IF NOT EXISTS person (_ID INTEGER PRIMARY KEY AUTOINCREMENT,  NAME TEXT, GENDER INTEGER, REMARKS TEXT,  TELEPHONE TEXT, BIRTHDAY INTEGER,  BORN_TIME INTEGER, CREATED INTEGER, MODIFIED INTEGER );");
			}
			if (mDb_tar != null) {
				mDb_tar.execSQL("CREATE TABLE IF NOT EXISTS person (_ID INTEGER PRIMARY KEY AUTOINCREMENT,  NAME TEXT, GENDER INTEGER, REMARKS TEXT,  TELEPHONE TEXT, BIRTHDAY INTEGER,  BORN_TIME INTEGER, CREATED INTEGER, MODIFIED INTEGER );");
			}
		} catch (SQLException e) {
			Log.d("CALC8WORDS", "[createTable] Error:"
					+ e.toString());
		}
	}
	
	/**
	 * Init DB and create Table if not exists
	 */
	private void initDB() {
		// CREATE_IF_NECESSARY makes the file if it is absent; createTable relies on mDb_src being
		// non-null here.
		mDb_src = myContent.openOrCreateDatabase(DATABASE_NAME,
				SQLiteDatabase.CREATE_IF_NECESSARY, null);
		createTable();
	}
	
	/**
	 * Export is not implemented yet; returns an empty result.
	 * @return DBResult
	 */
	public DBResult exportAll(){
		// All three counters keep Java's int default of 0, since no setter is called.
		DBResult result=new DBResult();
		return result;
	}
	
	/**
	 * Import is not implemented yet; returns an empty result.
	 * @return DBResult
	 */
	public DBResult importAll(){
		DBResult result=new DBResult();
		return result;
	}
}
