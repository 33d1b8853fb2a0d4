/*
 * A content provider for the person table in person_8words.db. A static UriMatcher sorts each
 * incoming URI into the whole table or one numeric row id, and every operation switches on that
 * match, rejecting anything else. The schema is created or rebuilt by DatabaseHelper the first
 * time a readable or writable database is requested. Insert fills in defaults for missing columns;
 * insert, update and delete notify the content resolver, and query registers its cursor on the URI
 * so observers see those changes.
 */
package gz.aas.calc8words.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import gz.aas.calc8words.db.Person48Words.Person;

import java.util.HashMap;

public class PersonProvider extends ContentProvider  {
	private final String DEBUG_TAG_APP = "CALC8WORDS";
	/*
	 * Constants for the Uri matcher to recognize a incoming URI
	 */
	private static final int PERSONS = 1;
	/**
	 * The "#" pattern matches digits only, so for a PERSON_ID match, path segment 1 is always a
	 * numeric id.
	 */
	private static final int PERSON_ID = 2;

	/**
	 * The identity mapping lists the only columns query accepts; SQLiteQueryBuilder rejects a
	 * requested column that is not a key here with IllegalArgumentException.
	 */
	private static HashMap<String, String> sPersonsProjectionMap;

	private static final UriMatcher sUriMatcher;

	/**
	 * Static initializer block
	 */
	static {
		// With NO_MATCH as the root code, match returns -1 for an unregistered URI, which lands in
		// each switch's default branch.
		sUriMatcher=new UriMatcher(UriMatcher.NO_MATCH);

		sUriMatcher.addURI(Person48Words.AUTHORITY, "person", PERSONS);
		sUriMatcher.addURI(Person48Words.AUTHORITY, "person/#", PERSON_ID);

		/**
		 * Table columns for Id and labels is identical
		 * so just one projection Mapping
		 */
		sPersonsProjectionMap = new HashMap<String, String>();
		sPersonsProjectionMap.put(Person._ID, Person._ID);	
		sPersonsProjectionMap.put(Person.NAME, Person.NAME);
		sPersonsProjectionMap.put(Person.GENDER, Person.GENDER);
		sPersonsProjectionMap.put(Person.REMARKS, Person.REMARKS);
		sPersonsProjectionMap.put(Person.PHONE_NO, Person.PHONE_NO);
		sPersonsProjectionMap.put(Person.BORN_DATE, Person.BORN_DATE);
		sPersonsProjectionMap.put(Person.BORN_TIME, Person.BORN_TIME);
		sPersonsProjectionMap.put(Person.CREATED_DATE, Person.CREATED_DATE);
		sPersonsProjectionMap.put(Person.MODIFIED_DATE, Person.MODIFIED_DATE);
	}

	// DB stuff
	private static final String DATABASE_NAME = "person_8words.db";
	/**
	 * Changing this number makes onUpgrade run on existing installs, and that upgrade erases every
	 * stored row.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String PERSON_TABLE_NAME = "person";
	private DatabaseHelper mOpenHelper;
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {

			// calls the super constructor, requesting the default cursor
			// factory.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Declaring _ID as INTEGER PRIMARY KEY makes it the rowid alias, so the id returned by
			// db.insert equals the row's _ID.
			db.execSQL("CREATE TABLE " + PERSON_TABLE_NAME + " ("
					+ Person._ID   //Integer
					+ " INTEGER PRIMARY KEY," 
					+ Person.NAME  //String
					+ " TEXT," 
					+ Person.GENDER //Integer
					+ " INTEGER," 
					+ Person.REMARKS //String
					+ " TEXT," 
					+ Person.PHONE_NO //String
					+ " TEXT," 
					+ Person.BORN_DATE //long
					+ " INTEGER," 
					+ Person.BORN_TIME //Integer
					+ " INTEGER," 
					+ Person.CREATED_DATE //long
					+ " INTEGER," 
					+ Person.MODIFIED_DATE //long
					+ " INTEGER" 
					+");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Any version change drops the table and recreates it empty; no rows are carried over.
			db.execSQL("DROP TABLE IF EXISTS " + PERSON_TABLE_NAME);
			onCreate(db);
		}
	}

	private static final String TAG = "PersonProvider";
	@Override
	public boolean onCreate() {
		// Only the helper is built here; the file is opened, and onCreate or onUpgrade run, on the
		// first getWritableDatabase or getReadableDatabase call.
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}
	
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		switch (sUriMatcher.match(uri)) {
		case PERSONS:
			count = db.delete(PERSON_TABLE_NAME, where, whereArgs);
			break;

		case PERSON_ID:
			String id = uri.getPathSegments().get(1);
			count = db.delete(PERSON_TABLE_NAME, Person._ID
					+ "="
					+ id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where
							+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// The change is announced for the URI as given, even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String result;
		switch (sUriMatcher.match(uri)) {
		case PERSONS:
			result=Person.CONTENT_TYPE;
			break;
		case PERSON_ID:
			result=Person.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		if (sUriMatcher.match(uri) != PERSONS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Defaults are added to this copy, so the caller's ContentValues is left as it was.
			values=new ContentValues(initialValues);
			Log.d(DEBUG_TAG_APP, "Use input Content Values...");
		} else {
			values = new ContentValues();
			Log.d(DEBUG_TAG_APP, "Create new Content Values...");
		}
		
		// One timestamp feeds CREATED, MODIFIED and the BORN_DATE default, so a row inserted with
		// none of them gets three equal values.
		Long now = Long.valueOf(System.currentTimeMillis());
		if (values.containsKey(Person.CREATED_DATE) == false) {
			values.put(Person.CREATED_DATE, now);
		}
		if (values.containsKey(Person.MODIFIED_DATE) == false) {
			values.put(Person.MODIFIED_DATE, now);
		}

		if (values.containsKey(Person.NAME) == false) {
			values.put(Person.NAME, "Default Name");
		}  
		if (values.containsKey(Person.GENDER) == false) {
			values.put(Person.GENDER, 0);
		}
		if (values.containsKey(Person.REMARKS) == false) {
			values.put(Person.REMARKS, "");
		}
		if (values.containsKey(Person.PHONE_NO) == false) {
			values.put(Person.PHONE_NO, "");
		}
		if (values.containsKey(Person.BORN_DATE) == false) {
			values.put(Person.BORN_DATE, now);
		}
		if (values.containsKey(Person.BORN_TIME) == false) {
			// A missing birth time defaults to the integer 12.
			values.put(Person.BORN_TIME, 12);
		}

		long rowId=0;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		Log.d(DEBUG_TAG_APP, "Before insert values ..."+values.toString());
		// NAME is the null-column hack for an empty values set, although the defaults above always
		// put a NAME in.
		rowId = db.insert(PERSON_TABLE_NAME,
				Person.NAME, values);
		Log.d(DEBUG_TAG_APP, "After insert values ... rowId:"+rowId);
		// db.insert returns -1 on failure, which leads to the SQLException below instead of a row
		// URI.
		if (rowId > 0) {
			// For rowId 5 this yields CONTENT_URI with "/5" appended, and observers of that row
			// URI are notified.
			Uri urinconURI = ContentUris.withAppendedId(Person.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(urinconURI, null);
			return urinconURI;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(PERSON_TABLE_NAME);

		switch (sUriMatcher.match(uri)) {
		case PERSONS:
			qb.setProjectionMap(sPersonsProjectionMap);
			break;

		case PERSON_ID:
			qb.setProjectionMap(sPersonsProjectionMap);
			// The appended id condition is ANDed with any selection the caller passes to qb.query.
			qb.appendWhere(Person._ID
					+ "="
					+ uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// If no sort order is specified use the default
		String orderBy;
		// With no sort order given, rows come back as "modified DESC", with the most recently
		// modified first.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = Person.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}

		// Get the database and run the query
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		// No groupBy or having is applied.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);

		// Tell the cursor what uri to watch, so it knows when its source data
		// changes
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		switch (sUriMatcher.match(uri)) {
		case PERSONS:
			count = db.update(PERSON_TABLE_NAME, values, where, whereArgs);
			break;

		case PERSON_ID:
			// MODIFIED is changed only if the caller puts it into values; update adds no timestamp
			// of its own.
			String id = uri.getPathSegments().get(1);
			count = db.update(PERSON_TABLE_NAME, values, Person._ID
					+ "="
					+ id
					+ (!TextUtils.isEmpty(where) ? " AND (" + where
							+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
