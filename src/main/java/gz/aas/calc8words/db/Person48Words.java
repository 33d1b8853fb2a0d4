package gz.aas.calc8words.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Holds the constants shared by PersonProvider and its callers. AUTHORITY and the "person" path
 * must match what PersonProvider registers in its UriMatcher.
 */
public final class Person48Words {
	public static final String AUTHORITY = "gz.aas.calc8words.db.Person48Words";
	private Person48Words(){}
	
	/**
	 * Column names are lower case; these strings are also the keys of the provider's projection
	 * map. If one is renamed, onCreate and that map must change with it.
	 */
	public static final class Person implements BaseColumns {
	    private Person(){}
	    /** The content URI for this table */
	    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/person");

	    /**
	     * Content type MIME type template
	     */
	    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.gz.aas.calc8words.person";

	    /**
	     * Single record MIME type template
	     */
	    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.gz.aas.calc8words.person";

	    /**
	     * The default sort order for this table
	     */
	    public static final String DEFAULT_SORT_ORDER = "modified DESC";

	    /*
	     * Table columns
	     */
	    
	    /** The person name */
	    public static final String NAME = "name";

	    /** Gender */
	    public static final String GENDER = "gender";
	    
	    /** Remarks */
	    public static final String REMARKS = "remarks";

	    /** Phone No. */
	    public static final String PHONE_NO ="telephone";
	    
	    /** Birthday */
	    public static final String BORN_DATE ="birthday";
	    
	    /** Birth time */
	    public static final String BORN_TIME ="born_time";

	    /** The timestamp for when the record was created */
	    public static final String CREATED_DATE = "created";

	    /** The timestamp for when the record was last modified */
	    public static final String MODIFIED_DATE = "modified";
	    

	}

}
