/*
 * Opens the app's SQLite database through ORMLite, and the first time the file is missing it
 * places a prebuilt copy of stjohn.sqlite there from the APK expansion zip. getInstance builds one
 * shared helper. Its constructor checks for the file and, if absent, createdatabase makes the
 * folder, copydatabase streams the bytes and getReadableDatabase opens the result. onCreate
 * creates a table for each listed entity class when the open finds a new database, and
 * truncateTable empties one table on request. The rest of the class is public string constants for
 * column and id names.
 */
package com.syritix.stjohnexpereience.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.syritix.stjohnexpereience.pojo.About;
import com.syritix.stjohnexpereience.pojo.Ads;
import com.syritix.stjohnexpereience.pojo.Beacon;
import com.syritix.stjohnexpereience.pojo.Charity;
import com.syritix.stjohnexpereience.pojo.ClassObj;
import com.syritix.stjohnexpereience.pojo.Concierge;
import com.syritix.stjohnexpereience.pojo.Deals;
import com.syritix.stjohnexpereience.pojo.Event;
import com.syritix.stjohnexpereience.pojo.Ferry;
import com.syritix.stjohnexpereience.pojo.Fitness;
import com.syritix.stjohnexpereience.pojo.Gym;
import com.syritix.stjohnexpereience.pojo.HappyHour;
import com.syritix.stjohnexpereience.pojo.ImageLinks;
import com.syritix.stjohnexpereience.pojo.Images;
import com.syritix.stjohnexpereience.pojo.LiveMusic;
import com.syritix.stjohnexpereience.pojo.Maps;
import com.syritix.stjohnexpereience.pojo.News;
import com.syritix.stjohnexpereience.pojo.Onlinelink;
import com.syritix.stjohnexpereience.pojo.Personaltrainer;
import com.syritix.stjohnexpereience.pojo.Photos;
import com.syritix.stjohnexpereience.pojo.Social;
import com.syritix.stjohnexpereience.pojo.Taxi;
import com.syritix.stjohnexpereience.pojo.TaxiRate;
import com.syritix.stjohnexpereience.pojo.Tips;
import com.syritix.stjohnexpereience.pojo.Videos;
import com.syritix.stjohnexpereience.pojo.Webcam;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.Boatcharter;
import com.syritix.stjohnexpereience.pojo.category.Category;
import com.syritix.stjohnexpereience.pojo.category.ListType;
import com.syritix.stjohnexpereience.pojo.category.MenuImages;
import com.syritix.stjohnexpereience.pojo.category.Placetostay;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.category.Service;
import com.syritix.stjohnexpereience.pojo.category.Shopping;
import com.syritix.stjohnexpereience.pojo.category.Thingstodo;
import com.syritix.stjohnexpereience.pojo.images.BeachImages;
import com.syritix.stjohnexpereience.pojo.images.BoatcharterImages;
import com.syritix.stjohnexpereience.pojo.images.CategoryImages;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.pojo.images.ListTypeImages;
import com.syritix.stjohnexpereience.pojo.images.PlacetostayImages;
import com.syritix.stjohnexpereience.pojo.images.RealestateImages;
import com.syritix.stjohnexpereience.pojo.images.RestaurantImages;
import com.syritix.stjohnexpereience.pojo.images.RestaurantMenuImages;
import com.syritix.stjohnexpereience.pojo.images.ServiceImages;
import com.syritix.stjohnexpereience.pojo.images.ShoppingImages;
import com.syritix.stjohnexpereience.pojo.images.ThingstodoImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * a helper class for our OrmLite powered sqldatabase
 * 
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Used both as the file name under the app's database folder and as the entry name read from
	 * the expansion zip.
	 */
	public static final String DATABASE_NAME = "stjohn.sqlite";
	/**
	 * Passed to the open helper; opening a file whose stored version is lower but not zero runs
	 * onUpgrade, which does nothing here, so raising this number alone leaves table layouts
	 * unchanged.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * The one shared helper, created on the first getInstance call and kept for the life of the
	 * process.
	 */
	private static DatabaseHelper instance;

	/**
	 * Only the first call's context is used; for example getInstance(a) followed by getInstance(b)
	 * returns the helper built with a, and b is ignored.
	 */
	public static DatabaseHelper getInstance(Context context) {
		if (instance == null)
			instance = new DatabaseHelper(context);
		return instance;
	}

	// For database path
	private final String myPath;

	private DatabaseHelper(Context context) {
		// A null factory makes the open helper use its default cursor factory.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// The file the open helper opens, e.g. "/data/data/a.b/databases/stjohn.sqlite" for package
		// "a.b" on a device. It must be set before checkdatabase runs, because that method reads it.
		myPath = context.getDatabasePath(DATABASE_NAME).getPath();
		try {
			// The context is stored before the check because copydatabase, reached through
			// createdatabase, reads it to find the expansion file.
			this.context = context;
			boolean dbexist = checkdatabase();
			// An existing file is left as it is; only a missing file leads to a copy.
			if (dbexist) {
			} else {
				createdatabase();
			}
		} catch (Exception e) {
			// Any exception during the check or copy is printed, and the constructor still returns
			// a helper that opens whatever file is present.
			e.printStackTrace();
		}
	}

	/**
	 * Creates the database tables
	 * 
	 * @param db
	 * @param source
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource source) {
		// Tables are created through the helper's own connectionSource field rather than the
		// source argument, in the order listed; the first SQLException stops the rest.
		try {
			TableUtils.createTable(connectionSource, ImageLinks.class);
			TableUtils.createTable(connectionSource, ListTypeImages.class);
			TableUtils.createTable(connectionSource, Beach.class);
			TableUtils.createTable(connectionSource, Boatcharter.class);
			TableUtils.createTable(connectionSource, Category.class);
			TableUtils.createTable(connectionSource, ListType.class);
			TableUtils.createTable(connectionSource, MenuImages.class);
			TableUtils.createTable(connectionSource, Placetostay.class);
			TableUtils.createTable(connectionSource, Realestate.class);
			TableUtils.createTable(connectionSource, Restaurant.class);
			TableUtils.createTable(connectionSource, Service.class);
			TableUtils.createTable(connectionSource, Shopping.class);
			TableUtils.createTable(connectionSource, Thingstodo.class);

			TableUtils.createTable(connectionSource, BeachImages.class);
			TableUtils.createTable(connectionSource, BoatcharterImages.class);
			TableUtils.createTable(connectionSource, CategoryImages.class);
			TableUtils.createTable(connectionSource, ImagesMain.class);
			TableUtils.createTable(connectionSource, PlacetostayImages.class);
			TableUtils.createTable(connectionSource, RealestateImages.class);
			TableUtils.createTable(connectionSource, RestaurantImages.class);
			TableUtils
					.createTable(connectionSource, RestaurantMenuImages.class);
			TableUtils.createTable(connectionSource, ServiceImages.class);
			TableUtils.createTable(connectionSource, ShoppingImages.class);
			TableUtils.createTable(connectionSource, ThingstodoImages.class);

			TableUtils.createTable(connectionSource, About.class);
			TableUtils.createTable(connectionSource, Ads.class);
			TableUtils.createTable(connectionSource, Beacon.class);
			TableUtils.createTable(connectionSource, Charity.class);
			TableUtils.createTable(connectionSource, ClassObj.class);
			TableUtils.createTable(connectionSource, Concierge.class);
			TableUtils.createTable(connectionSource, Deals.class);
			TableUtils.createTable(connectionSource, Event.class);
			TableUtils.createTable(connectionSource, Ferry.class);
			TableUtils.createTable(connectionSource, Fitness.class);
			TableUtils.createTable(connectionSource, Gym.class);
			TableUtils.createTable(connectionSource, HappyHour.class);
			TableUtils.createTable(connectionSource, Images.class);
			TableUtils.createTable(connectionSource, LiveMusic.class);
			TableUtils.createTable(connectionSource, Maps.class);
			TableUtils.createTable(connectionSource, News.class);
			TableUtils.createTable(connectionSource, Onlinelink.class);
			TableUtils.createTable(connectionSource, Personaltrainer.class);
			TableUtils.createTable(connectionSource, Photos.class);
			TableUtils.createTable(connectionSource, Social.class);
			TableUtils.createTable(connectionSource, Taxi.class);
			TableUtils.createTable(connectionSource, TaxiRate.class);
			TableUtils.createTable(connectionSource, Tips.class);
			TableUtils.createTable(connectionSource, Videos.class);
			TableUtils.createTable(connectionSource, Webcam.class);

		} catch (SQLException err) {
			// Rethrowing lets the failure leave onCreate; the open helper runs onCreate inside a
			// transaction, so tables made before the failure are rolled back and the schema
			// version stays unset for the next open.
			throw new RuntimeException(err);
		}
	}

	/**
	 * Performs operation to upgrade the database tables.
	 * 
	 * @param db
	 * @param connectionSource
	 * @param oldV
	 * @param newV
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldV, int newV) {
	}

	/**
	 * Empty table of old data
	 * 
	 * @param tableClass
	 */
	public void truncateTable(Class<?> tableClass) {
		try {
			// clearTable deletes every row of the table mapped by tableClass but keeps the table
			// itself; the row count it returns is discarded here.
			TableUtils.clearTable(getConnectionSource(), tableClass);
		} catch (Exception e) {
			// Errors, such as a class with no table, are printed and swallowed, so callers get no
			// signal that the clear failed.
			e.printStackTrace();
		}
	}

	/**
	 * Set in the constructor before any copy; copydatabase takes its application context.
	 */
	private Context context;

	/**
	 * <li>Copies your own database into place before the first open, or else
	 * lets that open create an empty database.</li>
	 * 
	 * 
	 */
	public void createdatabase() throws IOException {
		// Rechecked because the method is public; when the file already exists a call does
		// nothing.
		boolean dbexist = checkdatabase();
		if (dbexist) {
		} else {
			// The copy is written before the open helper first opens the file, so the screens read
			// the copied rows. Without a copy, that open finds no tables and onCreate creates them.
			new File(myPath).getParentFile().mkdirs();
			try {
				copydatabase();
			} catch (IOException e) {
				// An IOException from the copy becomes an Error, which is not an Exception, so it
				// also passes the constructor's catch.
				throw new Error("Error copying database");
			}
			// Opening here makes the open helper read the copied file at once, running onCreate
			// only if that file holds no schema version.
			this.getReadableDatabase();
		}
	}

	/**
	 * check whether the database file exists
	 * 
	 */
	private boolean checkdatabase() {
		// Only whether the path exists is tested, so an empty or partly written file counts as
		// present and is never copied again.
		boolean checkdb = false;
		try {
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}
		return checkdb;
	}

	/**
	 * Copies the database from the APK expansion file to the not yet opened
	 * database file in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream
	 */
	private void copydatabase() throws IOException {
		// The bytes of the zip entry named stjohn.sqlite, in the expansion set for main version 7
		// and patch version 0, become the contents of myPath.
		try {
			// Open the db in the expansion file as the input stream
			InputStream myinput = APKExpansionSupport.getAPKExpansionZipFile(
					context.getApplicationContext(), 7, 0).getInputStream(
					DATABASE_NAME);

			// Open the db file as the output stream
			OutputStream myoutput = new FileOutputStream(myPath);
			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop, and each pass writes
			// only the bytes actually read; a 2500-byte file is written as 1024, 1024 and 452.
			while ((length = myinput.read(buffer)) > 0) {
				myoutput.write(buffer, 0, length);
			}
			// Close the streams
			myoutput.flush();
			// Flushing and closing puts the whole file on disk before getReadableDatabase opens
			// it.
			myoutput.close();
			myinput.close();
		} catch (Exception e) {
			// A failure is printed and not rethrown, so createdatabase goes on to open whatever
			// the path then holds.
			e.printStackTrace();
		}
	}

	/**
	 * Public column name strings; each is the literal text of a column name, so a query built from
	 * one of these constants no longer finds its column if the text changes.
	 */
	public static final String COL_CREATED_ON = "createdOn";
	public static final String COL_UPDATED_ON = "updatedOn";
	public static final String COL_SORT_ORDER = "sortOrder";

	// Common Columns
	public static final String COL_NAME = "name";
	public static final String COL_COVER_IMAGE = "coverImage";
	public static final String COL_DESCRIPTION = "description";
	/**
	 * Follows ORMLite's default name for a foreign field: the field name, an underscore, then the
	 * referenced id column, here category plus categoryID.
	 */
	public static final String COL_CATEGORY_CATEGORY_ID = "category_categoryID";

	public static final String ID_ROW = "rowID";
	public static final String COL_KEY = "key";
	public static final String COL_TABLE_NAME = "tblName";

	// Ads - adsID
	public static final String COL_IMAGES = "imageName";
	public static final String ID_ADS = "adsID";

	// Concierge - conciergeID
	public static final String COL_WEBLINK = "webLink";
	public static final String ID_CONCIERGE = "conciergeID";

	// Tips - tipsID
	public static final String ID_TIPS = "tipsID";
	public static final String COL_HOURS = "hours";
	public static final String COL_RATE = "rate";

	public static final String COL_ADDRESS = "address";
	public static final String COL_DETAILS = "details";
	public static final String COL_CONTACT = "contact";

	// Deals - Happy Hour - Live Music Table
	public static final String COL_TIME = "col_time";

	// Events - eventID
	public static final String COL_FACEBOOK_LINK = "facebookLink";
	public static final String COL_TWITTER_LINK = "twitterLink";
	public static final String COL_INSTAGRAM_LINK = "instagramLink";
	public static final String ID_EVENT = "eventID";

	public static final String ID_DEALS = "dealID";
	public static final String ID_LIST = "listID";

	public static final String COL_LISTTYPE_ID = "listTypeID";
	public static final String COL_LISTIMAGE = "listImage";

	// Category
	public static final String ID_CATEGORY = "categoryID";
	public static final String COL_CATEGORY_TITLE = "categoryTitle";
	public static final String COL_CATEGORY_IMAGE = "categoryImage";
	public static final String COL_CATEGORY_IMAGE_DB = "categoryImageDb";

	/**
	 * imageDb is a distinct string from COL_IMAGES, which holds imageName despite its constant
	 * name.
	 */
	public static final String COL_IMAGES_DB = "imageDb";
	public static final String COL_LISTNAME = "listName";
	// Shopping
	public static final String ID_SHOPPING = "shoppingID";
	/**
	 * Holds imageID, the same text noted for the Images id.
	 */
	public static final String ID_IMAGES = "imageID";

	// Restaurant
	public static final String COL_MENU_IMAGE = "menuImage";
	public static final String COL_GYM_IMAGE = "gymImageDb";
	public static final String COL_PERSONAL_IMAGE = "personalImageDb";

	// Ferry
	public static final String COL_RATE_TYPE = "rateType";
	public static final String COL_FERRY_TYPE = "ferryType";
	// Images - imageID
	public static final String COL_DURATION = "duration";

	/**
	 * Carries the col_ prefix like COL_TIME, unlike the plain names around it.
	 */
	public static final String COL_DATE = "col_date";
	// OnlineLink - linkID
	public static final String ID_ONLINE_LINK = "linkID";
	// About - aboutID
	public static final String ID_ABOUT = "aboutID";
	public static final String COL_ABOUT = "about";
	public static final String COL_VIDEO = "video";
	public static final String COL_VIDEO_LINK = "videoLink";
	// Taxi
	public static final String ID_TAXI = "taxiID";

	public static final String ID_WEBCAM = "webcamID";

	public static final String COL_TIMINGS = "timings";
	// Charity - charityID
	public static final String ID_CHARITY = "charityID";
	// Classes - classID
	public static final String ID_CLASSES = "classID";
	// Ferry - ferryID
	public static final String ID_FERRY = "ferryID";
	// Gym - gymID
	public static final String ID_GYM = "gymID";

	/**
	 * Several id values differ from their constant names: ID_PERSONAL_TRAINER holds trainerID, and
	 * ID_BOAT_CHARTER below holds boatID.
	 */
	public static final String ID_PERSONAL_TRAINER = "trainerID";
	public static final String ID_SOCIAL = "socialID";

	public static final String ID_BOAT_CHARTER = "boatID";
	public static final String ID_GALLERY = "galleryID";
	/**
	 * The constant is spelled ID_RESTOURANT, while its value is restaurantID; callers must use the
	 * constant as spelled.
	 */
	public static final String ID_RESTOURANT = "restaurantID";
	public static final String ID_PLACE_TO_STAY = "stayID";

	public static final String ID_SERVICE = "serviceID";

	public static final String ID_THINGS_TO_DO = "thingstodoID";

	public static final String ID_BEACH = "beachID";

	/**
	 * Three further id names whose strings differ from their constant names only in form, such as
	 * ID_SHOWCAT holding showCategoryID.
	 */
	public static final String ID_SHOWLIST = "showListID";
	public static final String ID_SHOWCAT = "showCategoryID";
	public static final String ID_SHOWBUS = "showBusinessID";
}
