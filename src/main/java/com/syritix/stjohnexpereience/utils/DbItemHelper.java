/*
 * Copies one server sync response into the app's ORMLite tables and stores downloaded image bytes
 * with the rows, so the content can be shown without fetching the images again. insertValues does
 * the work: for each table it clears the old rows and creates the new ones, and it calls
 * getImageArray only when no stored bytes match the row's image. Images are kept in one of two
 * ways. Either they go in separate image tables keyed by id and name, which are never cleared here
 * and so carry over between syncs, or they go in a byte column on the row itself, in which case
 * the old bytes are gathered into a map before the table is cleared. The ImageLinks rows written
 * first supply the base links that the Images section uses later in the same call.
 */
package com.syritix.stjohnexpereience.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.filter.PriceData;
import com.syritix.stjohnexpereience.http.HttpConnection;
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
import com.syritix.stjohnexpereience.pojo.Response;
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

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Instances carry only fixed settings; the lookup maps are local to each insertValues call, so
 * nothing from one sync carries into the next through this object.
 */
public class DbItemHelper {

	public final int BUFFER_SIZE = 1024 * 1024;

	/**
	 * Root of every upload folder. Each section appends its own folder and then the file name, for
	 * example base + "category/" + the category's image name.
	 */
	private final String base = HttpConnection.BASE_URL + "uploads/";
	BitmapFactory.Options opts;

	public DbItemHelper() {
		opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inSampleSize = 2;
	}


	/**
	 * Rebuilds the local tables from one server response in two independent phases. The first
	 * refreshes ImageLinks from the "imageLink" JSON object; if it fails, the failure is only
	 * logged and the second phase still runs. The second phase walks the tables in a fixed order.
	 * Any exception that escapes a section stops every section after it, while sections already
	 * written keep their new rows, and is rethrown so that the caller sees the failed sync. Images are downloaded inline, so this must run off the Android
	 * main thread.
	 */
	public void insertValues(DatabaseHelper helper, Response res) {
		try {
			// The raw response text is parsed here apart from res.getData(), which the second
			// phase reads; only the "imageLink" object is taken from this parse.
			JSONObject json = new JSONObject(res.getResponseString());

			// If the response has no "imageLink" object, this throws before the truncate below, so
			// the previously stored links survive and the Images section can still use them.
			JSONObject objImageLinks = json.getJSONObject("imageLink");
			Iterator<String> iterator = objImageLinks.keys();
			ImageLinks lnk=null;
			String key = null;

			// The table is cleared before the loop. If getString fails partway, the table keeps
			// only the keys inserted so far, and later images whose key was not reached find no
			// link.
			helper.truncateTable(ImageLinks.class);
			while (iterator.hasNext()) {
				key = iterator.next();
				{
					lnk = new ImageLinks();
					lnk.setKey(key);
					// Each JSON key becomes one row: the key is matched later against
					// Images.getImageKey(), and the value is the link that is put in front of the
					// image file names.
					lnk.setImageLink(objImageLinks.getString(key));
					helper.getDao(ImageLinks.class).create(lnk);
				}

			}
			Log.d("INSERT_TABLE : ", "1 Inserted links");

		} catch (Exception e) {e.printStackTrace();}





		try {

			// Every section below reads one list from this object. A null or empty list skips the
			// section entirely, so the matching table keeps its old rows instead of being emptied.
			Response.Data data = res.getData();

			// Shared field-value filter for the image-table lookups. It is cleared between
			// sections because a leftover key from the previous section, such as "menuID", would
			// add a filter to the next query and make its lookups miss, forcing new downloads.
			HashMap<String, Object> hashmapValues = new HashMap<String, Object>();

			// Maps a cover file name to the bytes stored on the old row. Only the sections that
			// keep the image on the row itself use it, and it is cleared before each of them so
			// bytes from one table are never reused for a file with the same name in another.
			HashMap<String, byte[]> imgMap = new HashMap<String, byte[]>();

			hashmapValues.clear();


			ArrayList<ListType> arrListType = data.getTbl_listtype();
			if (arrListType != null && arrListType.size() > 0)
			{
				Dao<ListType, Integer> dbLisType=helper.getDao(ListType.class);
				Dao<ListTypeImages, Integer> dbLisTypeimage=helper.getDao(ListTypeImages.class);

				// Only the list table is truncated. ListTypeImages is left as is, so bytes
				// downloaded in earlier syncs are still found by the lookup below.
				helper.truncateTable(ListType.class);
				for (ListType listtype : arrListType) {
					List<ListTypeImages> list=null;
					byte[] imgval= null;
					try {
						hashmapValues.put("imageID", listtype.getListID());
						hashmapValues.put("imageName", listtype.getListImage());

						// The match uses both id and file name, so a row whose image was renamed
						// on the server misses and gets a fresh download. When nothing matches,
						// list.get(0) throws and the empty catch leaves imgval null.
						list=dbLisTypeimage.queryForFieldValues(hashmapValues);
						imgval=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					// A download happens only on a miss with a non-empty name. An empty name
					// stores no image row, but the list row is still created. A null name throws
					// here, outside the inner try, and ends the rest of the second phase.
					if (imgval == null && listtype.getListImage().length() > 0)
					{
						// getImageArray throws on any network error, and nothing in this section
						// catches it, so one failed download ends the whole second phase.
						byte[] img = getImageArray(base + "listType/" + listtype.getListImage());

						ListTypeImages lst = new ListTypeImages();

						lst.setImageID(listtype.getListID());

						lst.setImageName(listtype.getListImage());

						lst.setImageDb(img);

						// createOrUpdate rather than create, so an image row with the same ORMLite
						// id is overwritten instead of added a second time.
						dbLisTypeimage.createOrUpdate(lst);
					}
					dbLisType.create(listtype);

				}
				Log.d("INSERT_TABLE : ", "2 Inserted Listtype");
			}


			hashmapValues.clear();


			ArrayList<Category> arrCategory = data.getTbl_category();
			if (arrCategory != null && arrCategory.size() > 0)
			{
				Dao<Category, Integer> dbCategory=helper.getDao(Category.class);
				Dao<CategoryImages, Integer> dbCategoryImg=helper.getDao(CategoryImages.class);

				// Same split as for ListType: Category rows are replaced, while CategoryImages
				// rows persist between syncs.
				helper.truncateTable(Category.class);
				for (Category category : arrCategory) {
					byte[] img = null;
					try {
						// Same id-and-name match, built with the query builder. queryForFirst
						// yields null when nothing matches, and calling getImageDb on that null
						// throws into the empty catch, leaving img null.
						img = dbCategoryImg.queryBuilder().where().eq("imageID", category.getCategoryID()).and().eq("imageName", category.getCategoryImage()).queryForFirst().getImageDb();

					} catch (Exception e) {
					}

					if (img == null && category.getCategoryImage().length() > 0)
					{
						// Category images come from the "category/" folder, without the "cover/"
						// subfolder that most later sections use.
						img = getImageArray(base + "category/"
								+ category.getCategoryImage());

						CategoryImages lst = new CategoryImages();
						lst.setImageID(category.getCategoryID());
						lst.setImageName(category.getCategoryImage());
						lst.setImageDb(img);
						dbCategoryImg.createOrUpdate(lst);
					}
					dbCategory.create(category);
				}

				Log.d("INSERT_TABLE : ", "3 Inserted Category2");
			}



			hashmapValues.clear();


			ArrayList<Beach> arrBeach = data.getTbl_beach();
			if (arrBeach != null && arrBeach.size() > 0)
			{

				Dao<Beach, Integer> dbBeach=helper.getDao(Beach.class);
				Dao<BeachImages, Integer> dbBeachImg=helper.getDao(BeachImages.class);

				// Beach rows are replaced, and BeachImages is kept as the byte cache.
				helper.truncateTable(Beach.class);
				for (Beach beach : arrBeach) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID", beach.getBeachID());
						hashmapValues.put("imageName", beach.getCoverImage());
						List<BeachImages> list=dbBeachImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
						// The stack trace is printed for every cache miss, including the ordinary
						// first sync where no image row exists yet, so these traces do not by
						// themselves mean a failure.
						e.printStackTrace();

					}

					// Same rule as above: a missing cover with a non-empty name is fetched from
					// "beach/cover/", and a null name ends the second phase.
					if (img == null && beach.getCoverImage().length() > 0)
					{
						img = getImageArray(base + "beach/cover/"
								+ beach.getCoverImage());

						BeachImages lst = new BeachImages();
						lst.setImageID(beach.getBeachID());
						lst.setImageName(beach.getCoverImage());
						lst.setImageDb(img);
						dbBeachImg.createOrUpdate(lst);
					}

					dbBeach.create(beach);
				}
				Log.d("INSERT_TABLE : ", "4 Inserted Beach3");
			}

			// Insert Boatcharter
			hashmapValues.clear();

			ArrayList<Boatcharter> arrboatcharter = data
					.getTbl_boatcharter();
			if (arrboatcharter != null && arrboatcharter.size() > 0)
			{
				Dao<Boatcharter, Integer> dboatcharter=helper.getDao(Boatcharter.class);
				Dao<BoatcharterImages, Integer> dboatcharterIm=helper.getDao(BoatcharterImages.class);

				// Boat charters follow the same cache-then-download steps, keyed by boat id and
				// cover name, with files under "boatcharter/cover/".
				helper.truncateTable(Boatcharter.class);
				for (Boatcharter boatchart : arrboatcharter) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID", boatchart.getBoatID());
						hashmapValues.put("imageName",
								boatchart.getCoverImage());
						List<BoatcharterImages> list=dboatcharterIm.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					if (img == null
							&& boatchart.getCoverImage().length() > 0) {
						img = getImageArray(base + "boatcharter/cover/"
								+ boatchart.getCoverImage());

						BoatcharterImages lst = new BoatcharterImages();
						lst.setImageID(boatchart.getBoatID());
						lst.setImageName(boatchart.getCoverImage());
						lst.setImageDb(img);
						dboatcharterIm.createOrUpdate(lst);
					}

					dboatcharter.create(boatchart);
				}
				Log.d("INSERT_TABLE : ", "5 Inserted Boatcharter4");

			}


			// Insert Placetostay
			hashmapValues.clear();

			ArrayList<Placetostay> arrplacetostay = data
					.getTbl_placetostay();
			if (arrplacetostay != null && arrplacetostay.size() > 0)
			{
				Dao<Placetostay, Integer> dplacetostay=helper.getDao(Placetostay.class);
				Dao<PlacetostayImages, Integer> dPlacestayImgt=helper.getDao(PlacetostayImages.class);

				// Places to stay use the same steps, keyed by stay id and cover name, with files
				// under "placetostay/cover/".
				helper.truncateTable(Placetostay.class);
				for (Placetostay placetostay : arrplacetostay) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID", placetostay.getStayID());
						hashmapValues.put("imageName",
								placetostay.getCoverImage());
						List<PlacetostayImages> list=dPlacestayImgt.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();
					} catch (Exception e) {
					}

					if (img == null
							&& placetostay.getCoverImage().length() > 0) {
						img = getImageArray(base + "placetostay/cover/"
								+ placetostay.getCoverImage());

						PlacetostayImages lst = new PlacetostayImages();
						lst.setImageID(placetostay.getStayID());
						lst.setImageName(placetostay.getCoverImage());
						lst.setImageDb(img);
						dPlacestayImgt.createOrUpdate(lst);
					}

					dplacetostay.create(placetostay);
				}
				Log.d("INSERT_TABLE : ", "6 Inserted Placetostay16");

			}


			// Insert Realestate
			hashmapValues.clear();

			ArrayList<Realestate> arrrealestate = data.getTbl_realestate();
			if (arrrealestate != null && arrrealestate.size() > 0)
			{
				Dao<Realestate, Integer> drealestate=helper.getDao(Realestate.class);
				Dao<RealestateImages, Integer> drealestateImg=helper.getDao(RealestateImages.class);

				helper.truncateTable(Realestate.class);
				for (Realestate realestate : arrrealestate) {
					byte[] img = null;
					try {
						// Real estate image rows are keyed by the real estate row's getStayID
						// together with its cover name.
						hashmapValues.put("imageID", realestate.getStayID());
						hashmapValues.put("imageName",
								realestate.getCoverImage());
						List<RealestateImages> list=drealestateImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();
					} catch (Exception e) {
					}

					if (img == null
							&& realestate.getCoverImage().length() > 0) {
						img = getImageArray(base + "realestate/cover/"
								+ realestate.getCoverImage());

						RealestateImages lst = new RealestateImages();
						lst.setImageID(realestate.getStayID());
						lst.setImageName(realestate.getCoverImage());
						lst.setImageDb(img);
						drealestateImg.createOrUpdate(lst);
					}

					drealestate.create(realestate);
				}
				Log.d("INSERT_TABLE : ", "6 Inserted RealastateImg");

			}

			// Insert Restaurant
			hashmapValues.clear();

			ArrayList<Restaurant> arrrestaurant = data.getTbl_restaurant();
			if (arrrestaurant != null && arrrestaurant.size() > 0)
			{
				// Labels matched against the price text, with weights 1, 2 and 5. Every subset of
				// them has a different sum (1, 2, 3, 5, 6, 7, 8), so priceInt shows exactly which
				// ranges the text mentions, and 0 means none.
				ArrayList<PriceData> listPriceData=new ArrayList<PriceData>();
				listPriceData.add(new PriceData("Under $15",1));
				listPriceData.add(new PriceData("$15-$30",2));
				listPriceData.add(new PriceData("$30+",5));

				Dao<Restaurant, Integer> drestaurant=helper.getDao(Restaurant.class);
				Dao<RestaurantImages, Integer> drestaurantImg=helper.getDao(RestaurantImages.class);

				helper.truncateTable(Restaurant.class);
				for (Restaurant restaurant : arrrestaurant) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID", restaurant.getRestaurantID());
						hashmapValues.put("imageName",
								restaurant.getCoverImage());
						List<RestaurantImages> list=drestaurantImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					if (img == null
							&& restaurant.getCoverImage().length() > 0) {
						img = getImageArray(base + "restaurant/cover/"
								+ restaurant.getCoverImage());

						RestaurantImages lst = new RestaurantImages();
						lst.setImageID(restaurant.getRestaurantID());
						lst.setImageName(restaurant.getCoverImage());
						lst.setImageDb(img);
						drestaurantImg.createOrUpdate(lst);
					}

					// Sum the values of all price ranges mentioned in the price text
					int priceInt = 0;
					// Trace: a price text "Under $15 / $15-$30" contains the first two labels,
					// giving 1 + 2 = 3, while a text "$30+" gives 5. A null price text throws here
					// and ends the second phase.
					for(PriceData priceData:listPriceData)
						if(restaurant.getPrice().contains(priceData.key))
							priceInt+=priceData.val;
					// The derived number is set on the row before create, so it is saved together
					// with the server's own fields.
					restaurant.setPriceInt(priceInt);
					drestaurant.create(restaurant);
				}
				Log.d("INSERT_TABLE : ", "7 Inserted Restaurant17");

			}

			hashmapValues.clear();

			// Menu images are looked up by menu id and by the menu row's getRowID stored as
			// imageID, not by file name. A changed file name under the same ids therefore still
			// reuses the old bytes.
			ArrayList<MenuImages> arrMenuImages = data.getTbl_menu();
			if (arrMenuImages != null && arrMenuImages.size() > 0)
			{
				Dao<MenuImages, Integer> dbmenuimages=helper.getDao(MenuImages.class);
				Dao<RestaurantMenuImages, Integer> drestaurantMenuImg=helper.getDao(RestaurantMenuImages.class);

				helper.truncateTable(MenuImages.class);
				for (MenuImages menuimages : arrMenuImages) {
					byte[] img = null;
					try {
						// Only these two keys are put, and the map was cleared just before, so no
						// "imageName" filter from the restaurant section leaks into this query.
						hashmapValues.put("menuID", menuimages.getMenuID());
						hashmapValues.put("imageID", menuimages.getRowID());
						List<RestaurantMenuImages> list=drestaurantMenuImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					// The menu name doubles as the image file name, which is fetched from
					// "restaurant/menu/".
					if (img == null
							&& menuimages.getMenuName().length() > 0) {
						img = getImageArray(base + "restaurant/menu/"
								+ menuimages.getMenuName());

						RestaurantMenuImages lst = new RestaurantMenuImages();
						lst.setMenuID(menuimages.getMenuID());
						lst.setImageID(menuimages.getRowID());
						lst.setImageName(menuimages.getMenuName());
						lst.setImageDb(img);

						// The file name is stored on the image row, but it plays no part in the
						// lookup above.
						drestaurantMenuImg.createOrUpdate(lst);

					}

					dbmenuimages.create(menuimages);
				}
				Log.d("INSERT_TABLE : ", "8 Inserted Menu50");

			}

			hashmapValues.clear();

			ArrayList<Service> arrService = data.getTbl_service();
			if (arrService != null && arrService.size() > 0)
			{
				Dao<Service, Integer> dService=helper.getDao(Service.class);
				Dao<ServiceImages, Integer> dServiceImg=helper.getDao(ServiceImages.class);

				// Services use the same id-and-name cache, with files under "service/cover/".
				helper.truncateTable(Service.class);
				for (Service service : arrService) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID", service.getServiceID());
						hashmapValues.put("imageName",
								service.getCoverImage());
						List<ServiceImages> list=dServiceImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					if (img == null
							&& service.getCoverImage().length() > 0) {
						img = getImageArray(base + "service/cover/"
								+ service.getCoverImage());

						ServiceImages lst = new ServiceImages();
						lst.setImageID(service.getServiceID());
						lst.setImageName(service.getCoverImage());
						lst.setImageDb(img);
						dServiceImg.createOrUpdate(lst);
					}

					dService.create(service);
				}
				Log.d("INSERT_TABLE : ", "9 Inserted Service18");

			}

			// Insert Events
			hashmapValues.clear();
			imgMap.clear();

			ArrayList<Event> tblEvent = data.getTbl_event();
			if (tblEvent != null && tblEvent.size() > 0)
			{
				// Old Event rows are read before the table is cleared, because their cover bytes
				// live on the row and would be lost once it is truncated. If this read fails, the
				// map stays empty and every cover is downloaded.
				try {
					Dao<Event, Integer> daob=helper.getDao(Event.class);
					List<Event> eventDb=daob.queryForAll();

					for (Event map : eventDb) {
						imgMap.put(map.getCoverImage(),
								map.getCoverImageDb());
					}
				} catch (Exception e) {
				}
				helper.truncateTable(Event.class);
				for (Event event : tblEvent) {

					// Reuse depends on the file name alone: an unchanged name keeps the old bytes
					// even when other event fields changed, and any name with no stored match is
					// requested, with no check for an empty name.
					byte[] img = imgMap.get(event.getCoverImage());
					if (img == null) {
						{
							img = getImageArray(base + "event/cover/" + event.getCoverImage());
						}
					}
					event.setCoverImageDb(img);
					// The bytes, cached or new, are set on the row itself, so the new row carries
					// them forward to the next sync's map.
					helper.getDao(Event.class).create(event);
				}
				Log.d("INSERT_TABLE : ", "10 Inserted event10");

			}

			// Insert Maps
			hashmapValues.clear();
			imgMap.clear();

			ArrayList<Maps> arrMaps = data.getTbl_map();
			if (arrMaps != null && arrMaps.size() > 0)
			{
				Dao<Maps, Integer> dMaps=helper.getDao(Maps.class);

				// Maps is a plain copy: the table is cleared and refilled from the server list,
				// and nothing is downloaded.
				helper.truncateTable(Maps.class);
				for (Maps maps : arrMaps) {

					dMaps.create(maps);
				}
				Log.d("INSERT_TABLE : ", "11 Inserted Maps51");

			}

			// Insert Shopping
			hashmapValues.clear();
			imgMap.clear();

			ArrayList<Shopping> arrShopping = data.getTbl_shopping();
			if (arrShopping != null && arrShopping.size() > 0)
			{
				Dao<Shopping, Integer> dShopping=helper.getDao(Shopping.class);
				Dao<ShoppingImages, Integer> dShoppingImg=helper.getDao(ShoppingImages.class);

				// Shopping uses the id-and-name cache with files under "shopping/cover/"; a
				// download failure ends the second phase, as in the other image-table sections.
				helper.truncateTable(Shopping.class);
				for (Shopping shopping : arrShopping) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID", shopping.getShoppingID());
						hashmapValues.put("imageName",
								shopping.getCoverImage());
						List<ShoppingImages> list=dShoppingImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					if (img == null
							&& shopping.getCoverImage().length() > 0) {
						img = getImageArray(base + "shopping/cover/"
								+ shopping.getCoverImage());

						ShoppingImages lst = new ShoppingImages();
						lst.setImageID(shopping.getShoppingID());
						lst.setImageName(shopping.getCoverImage());
						lst.setImageDb(img);
						dShoppingImg.createOrUpdate(lst);
					}

					dShopping.create(shopping);
				}
				Log.d("INSERT_TABLE : ", "12 Inserted Shopping19");
			}

			// Insert Thingstodo
			hashmapValues.clear();
			imgMap.clear();

			ArrayList<Thingstodo> arrThingstodo = data.getTbl_thingstodo();
			if (arrThingstodo != null && arrThingstodo.size() > 0)
			{
				Dao<Thingstodo, Integer> dThingstodo=helper.getDao(Thingstodo.class);
				Dao<ThingstodoImages, Integer> dThingstodoImg=helper.getDao(ThingstodoImages.class);

				// Things to do use the same cache, keyed by their id and cover name, with files
				// under "thingstodo/cover/".
				helper.truncateTable(Thingstodo.class);
				for (Thingstodo thingstodo : arrThingstodo) {
					byte[] img = null;
					try {
						hashmapValues.put("imageID",
								thingstodo.getThingstodoID());
						hashmapValues.put("imageName",
								thingstodo.getCoverImage());
						List<ThingstodoImages> list=dThingstodoImg.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
					}

					if (img == null
							&& thingstodo.getCoverImage().length() > 0) {
						img = getImageArray(base + "thingstodo/cover/"
								+ thingstodo.getCoverImage());

						ThingstodoImages lst = new ThingstodoImages();
						lst.setImageID(thingstodo.getThingstodoID());
						lst.setImageName(thingstodo.getCoverImage());
						lst.setImageDb(img);
						dThingstodoImg.createOrUpdate(lst);
					}

					dThingstodo.create(thingstodo);
				}
				Log.d("INSERT_TABLE : ", "13 Inserted Thingstodo22");


			}

			// Insert Images
			hashmapValues.clear();
			imgMap.clear();

			ArrayList<Images> arrImages = data.getTbl_images();
			if (arrImages != null && arrImages.size() > 0)
			{
				// img is declared outside the loop, so the catch below resets it on a miss.
				// Otherwise bytes from the previous image would remain and block this image's
				// download.
				byte[] img = null;
				Dao<Images, Integer> dImages=helper.getDao(Images.class);
				Dao<ImagesMain, Integer> dImagesMain=helper.getDao(ImagesMain.class);
				helper.truncateTable(Images.class);
				// Reads the rows written by the first phase. If that phase cleared the table and
				// then failed, the link lookups throw and those images are skipped rather than
				// ending the sync.
				Dao<ImageLinks, Integer> catLink=helper.getDao(ImageLinks.class);
				HashMap<String, Object> hashmap=new HashMap<String, Object>();
				// lnk and oldKey carry across iterations, so a run of consecutive images that
				// share a key costs one link query; images sorted by key benefit most.
				String lnk="";
				String oldKey="";
				for (Images images : arrImages) {

					try {
						// Same id-and-name check against ImagesMain, the persistent byte cache for
						// this table.
						hashmapValues.put("imageID", images.getImageID());
						hashmapValues.put("imageName", images.getImageName());
						List<ImagesMain> list=dImagesMain.queryForFieldValues(hashmapValues);
						img=list.get(0).getImageDb();

					} catch (Exception e) {
						img = null;
					}

					// Unlike the other sections, the whole link lookup and download sits inside a
					// try. A failed lookup or download only leaves this image without stored
					// bytes, and the Images row is still created below.
					if (img == null && images.getImageName().length() > 0) {

						try {
							{
								// Look up the base link only when the image key changes
								if (!images.getImageKey().equals(oldKey)) {
									hashmap.put("key", images.getImageKey());
									List<ImageLinks> links = catLink.queryForFieldValues(hashmap);
									oldKey = links.get(0).getKey();
									lnk = links.get(0).getImageLink();
								}
							}



							// This runs on every download, including with a link reused from an
							// earlier image. A link starting with "http:" is fetched as "https:",
							// and the file name is appended directly, so any separator must
							// already be part of the stored link.
							lnk=lnk.replace("http:", "https:");
							img = getImageArray(lnk+images.getImageName());

							ImagesMain lst = new ImagesMain();
							lst.setImageID(images.getImageID());
							lst.setImageName(images.getImageName());
							lst.setImageDb(img);
							dImagesMain.createOrUpdate(lst);
						} catch (Exception e) {
						}
					}

					// Created whether or not bytes were stored for it, so the Images table always
					// mirrors the full server list.
					dImages.create(images);
					Log.d("INSERT_TABLE _MAIN_IMAGE : ",images.getImageID().toString());
				}
				Log.d("INSERT_TABLE : ", "14 Inserted Images29");
			}

			// Insert Abouts
			imgMap.clear();

			ArrayList<About> arrAbout = data.getTbl_about();
			if (arrAbout != null && arrAbout.size() > 0)
			{
				{
					// About keeps its cover bytes on the row: old rows are read into imgMap first,
					// then the table is cleared and each cover is reused by name or fetched from
					// "about/".
					try {
						Dao<About, Integer> daob=helper.getDao(About.class);
						List<About> aboutDb=daob.queryForAll();

						for (About map : aboutDb) {
							imgMap.put(map.getCoverImage(),
									map.getCoverImageDb());
						}
					} catch (Exception e) {
					}

					helper.truncateTable(About.class);
					for (About about : arrAbout) {

						byte[] img = imgMap.get(about.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base
										+ "about/"
										+ about.getCoverImage());
							}
						}
						about.setCoverImageDb(img);
						helper.getDao(About.class).create(
								about);
					}
					Log.d("INSERT_TABLE : ", "15 Inserted About1");
				}

			}

			// Insert Ads
			imgMap.clear();

			ArrayList<Ads> arrAds = data.getTbl_ads();
			if (arrAds != null && arrAds.size() > 0)
			{
				// Unlike the other row-image sections, this read of old Ads rows has no try of its
				// own, so a failure here ends the second phase before the Ads table is cleared.
				Dao<Ads, Integer> daob=helper.getDao(Ads.class);
				List<Ads> adsDb=daob.queryForAll();
				for (Ads map : adsDb) {
					imgMap.put(map.getCoverImage(),
							map.getCoverImageDb());
				}
				// Cleared only after the old bytes were copied into imgMap; reversing these steps
				// would empty the map and force every ad image to download again.
				helper.truncateTable(Ads.class);
				for (Ads ads : arrAds) {

					byte[] img = imgMap.get(ads.getCoverImage());
					if (img == null) {
						{
							// Ad images come from the "advertiseImg/" folder.
							img = getImageArray(base + "advertiseImg/"
									+ ads.getCoverImage());
						}
					}
					ads.setCoverImageDb(img);
					helper.getDao(Ads.class).create(ads);
				}
				Log.d("INSERT_TABLE : ", "16 Inserted Ads2");
			}

			// Insert Charity
			imgMap.clear();

			ArrayList<Charity> arrCharity = data.getTbl_charity();
			if (arrCharity != null && arrCharity.size() > 0)
			{
				// Charity, like ClassObj and Concierge below, is a plain copy with no images.
				helper.truncateTable(Charity.class);

				for (Charity charity : arrCharity) {

					helper.getDao(Charity.class).create(charity);
				}
				Log.d("INSERT_TABLE : ", "17 Inserted Charity6");
			}

			// Insert Class
			imgMap.clear();

			ArrayList<ClassObj> arrClass = data.getTbl_class();
			if (arrClass != null && arrClass.size() > 0)
			{
				helper.truncateTable(ClassObj.class);

				for (ClassObj object : arrClass) {

					helper.getDao(ClassObj.class).create(object);
				}
				Log.d("INSERT_TABLE : ", "18 Inserted ClassObj7");

			}

			// Insert Concierge
			imgMap.clear();

			ArrayList<Concierge> arrConcierge = data.getTbl_concierge();
			if (arrConcierge != null && arrConcierge.size() > 0)
			{
				helper.truncateTable(Concierge.class);

				for (Concierge concierge : arrConcierge) {

					helper.getDao(Concierge.class).create(concierge);
				}
				Log.d("INSERT_TABLE : ", "19 Inserted Concierge8");

			}

			// Insert Deals
			imgMap.clear();

			ArrayList<Deals> arrDeals = data.getTbl_deals();
			if (arrDeals != null && arrDeals.size() > 0)
			{
				// Deals keep the old bytes by cover name; missing covers are fetched from "deal/".
				try {
					Dao<Deals, Integer> daob=helper.getDao(Deals.class);
					List<Deals> dealsDb=daob.queryForAll();
					for (Deals map : dealsDb) {
						imgMap.put(map.getCoverImage(),
								map.getCoverImageDb());
					}
				} catch (Exception e) {
				}
				helper.truncateTable(Deals.class);
				for (Deals deals : arrDeals) {

					byte[] img = imgMap.get(deals.getCoverImage());
					if (img == null) {
						{
							img = getImageArray(base + "deal/"
									+ deals.getCoverImage());
						}
					}
					deals.setCoverImageDb(img);
					helper.getDao(Deals.class).create(deals);
				}
				Log.d("INSERT_TABLE : ", "20 Inserted Deals9");

			}

			// Insert Ferry
			imgMap.clear();

			ArrayList<Ferry> arrFerry = data.getTbl_ferry();
			if (arrFerry != null && arrFerry.size() > 0)
			{
				helper.truncateTable(Ferry.class);
				for (Ferry ferry : arrFerry) {

					helper.getDao(Ferry.class).create(ferry);

				}
				Log.d("INSERT_TABLE : ", "21 Inserted Ferry11");

			}

			// Insert Photo
			imgMap.clear();

			ArrayList<Photos> arrPhoto = data.getTbl_photo();
			if (arrPhoto != null && arrPhoto.size() > 0)
			{
				// Photos reuse the old bytes by cover name, and new photos are fetched from
				// "gallery/".
				try {
					Dao<Photos, Integer> daob=helper.getDao(Photos.class);
					List<Photos> photosDb=daob.queryForAll();
					for (Photos map : photosDb) {
						imgMap.put(map.getCoverImage(),
								map.getCoverImageDb());
					}
				} catch (Exception e) {
				}

				helper.truncateTable(Photos.class);
				for (Photos photo : arrPhoto) {

					byte[] img = imgMap.get(photo.getCoverImage());
					if (img == null) {
						{
							img = getImageArray(base + "gallery/"
									+ photo.getCoverImage());
						}
					}
					photo.setCoverImageDb(img);
					helper.getDao(Photos.class).create(photo);
				}
				Log.d("INSERT_TABLE : ", "22 Inserted Photo12_1");

			}

			// Insert Videos
			imgMap.clear();

			ArrayList<Videos> arrVideos = data.getTbl_video();
			if (arrVideos != null && arrVideos.size() > 0)
			{
				// Videos are copied as rows only; nothing is downloaded for them here.
				helper.truncateTable(Videos.class);
				for (Videos videos : arrVideos) {
					helper.getDao(Videos.class).create(videos);
				}
				Log.d("INSERT_TABLE : ", "23 Inserted Video12_2");

			}

			// Insert Gym
			imgMap.clear();

			ArrayList<Gym> arrGym = data.getTbl_gym();
			if (arrGym != null && arrGym.size() > 0)
			{
				{
					// Gym follows the row-image steps, with covers under "gym/cover/".
					try {
						Dao<Gym, Integer> daob=helper.getDao(Gym.class);
						List<Gym> gymDb=daob.queryForAll();

						for (Gym map : gymDb) {
							imgMap.put(map.getCoverImage(), map.getCoverImageDb());
						}
					} catch (Exception e) {
					}

					helper.truncateTable(Gym.class);

					for (Gym gym : arrGym) {

						byte[] img = imgMap.get(gym.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "gym/cover/" + gym.getCoverImage());
							}
						}
						gym.setCoverImageDb(img);
						helper.getDao(Gym.class).create(gym);
					}
					Log.d("INSERT_TABLE : ", "24 Inserted Gym13");
				}
			}

			// Insert Onlinelink
			imgMap.clear();

			ArrayList<Onlinelink> arronlinelink = data.getTbl_onlinelink();
			if (arronlinelink != null && arronlinelink.size() > 0)
			{
				{
					// Online links follow the same steps, with covers under "link/cover/".
					try {
						Dao<Onlinelink, Integer> daob=helper.getDao(Onlinelink.class);
						List<Onlinelink> onlinelinkDb=daob.queryForAll();

						for (Onlinelink map : onlinelinkDb) {
							imgMap.put(map.getCoverImage(),
									map.getCoverImageDb());
						}
					} catch (Exception e) {
					}


					helper.truncateTable(Onlinelink.class);
					for (Onlinelink link : arronlinelink) {

						byte[] img = imgMap.get(link.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "link/cover/"
										+ link.getCoverImage());
							}
						}
						link.setCoverImageDb(img);
						helper.getDao(Onlinelink.class).create(link);
					}
					Log.d("INSERT_TABLE : ", "25 Inserted Onlinelink14");
				}
			}

			// Insert Personaltrainer
			imgMap.clear();

			ArrayList<Personaltrainer> arrpersonaltrainer = data
					.getTbl_personaltrainer();
			if (arrpersonaltrainer != null && arrpersonaltrainer.size() > 0)
			{
				// Personal trainers, Social, Taxi, Tips and News are plain copies with no image
				// handling.
				helper.truncateTable(Personaltrainer.class);
				for (Personaltrainer personalTrainVal : arrpersonaltrainer) {

					helper.getDao(Personaltrainer.class).create(
							personalTrainVal);
				}
				Log.d("INSERT_TABLE : ", "26 Inserted Personaltrainer15");

			}

			// Insert Social
			imgMap.clear();

			ArrayList<Social> arrSocial = data.getTbl_social();
			if (arrSocial != null && arrSocial.size() > 0)
			{
				helper.truncateTable(Social.class);
				for (Social social : arrSocial) {
					helper.getDao(Social.class).create(social);
				}
				Log.d("INSERT_TABLE : ", "27 Inserted Social20");

			}

			// Insert TaxiRate
			imgMap.clear();

			ArrayList<TaxiRate> arrtaxi = data.getTbl_taxirate();
			if (arrtaxi != null && arrtaxi.size() > 0)
			{
				{
					// Taxi rates carry their own cover bytes, fetched from "taxi/" when no old row
					// had the same name; the Taxi table below is separate and has no images.
					try {
						Dao<TaxiRate, Integer> daob=helper.getDao(TaxiRate.class);
						List<TaxiRate> taxiRateDb=daob.queryForAll();

						for (TaxiRate map : taxiRateDb) {
							imgMap.put(map.getCoverImage(),
									map.getCoverImageDb());
						}
					} catch (Exception e) {
					}

					helper.truncateTable(TaxiRate.class);
					for (TaxiRate taxi : arrtaxi) {

						byte[] img = imgMap.get(taxi.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "taxi/"
										+ taxi.getCoverImage());
							}
						}
						taxi.setCoverImageDb(img);
						helper.getDao(TaxiRate.class).create(taxi);
					}
					Log.d("INSERT_TABLE : ", "28 Inserted Taxi21_1");

				}
			}

			// Insert Taxi
			imgMap.clear();

			ArrayList<Taxi> arrTaxi = data.getTbl_taxi();
			if (arrTaxi != null && arrTaxi.size() > 0)
			{
				helper.truncateTable(Taxi.class);
				for (Taxi taxi : arrTaxi) {
					helper.getDao(Taxi.class).create(taxi);

				}
				Log.d("INSERT_TABLE : ", "29 Inserted Taxi21");

			}

			// Insert Tips
			imgMap.clear();

			ArrayList<Tips> arrTips = data.getTbl_tips();
			if (arrTips != null && arrTips.size() > 0)
			{
				helper.truncateTable(Tips.class);
				for (Tips tips : arrTips) {
					helper.getDao(Tips.class).create(tips);
				}
				Log.d("INSERT_TABLE : ", "30 Inserted Tips23");

			}

			// Insert Webcam
			imgMap.clear();

			ArrayList<Webcam> arrWebcam = data.getTbl_webcam();
			if (arrWebcam != null && arrWebcam.size() > 0)
			{
				{
					// Webcam covers are reused by name or fetched from "webcam/", and any network
					// error ends the second phase.
					try {
						Dao<Webcam, Integer> daob=helper.getDao(Webcam.class);
						List<Webcam> webcamDb=daob.queryForAll();
						for (Webcam map : webcamDb) {
							imgMap.put(map.getCoverImage(),
									map.getCoverImageDb());
						}

					} catch (Exception e) {
					}


					helper.truncateTable(Webcam.class);
					for (Webcam webcam : arrWebcam) {
						byte[] img = imgMap.get(webcam.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "webcam/"
										+ webcam.getCoverImage());
							}
						}
						webcam.setCoverImageDb(img);
						helper.getDao(Webcam.class).create(webcam);
					}
					Log.d("INSERT_TABLE : ", "31 Inserted Webcam24");
				}
			}

			// Insert News
			imgMap.clear();

			ArrayList<News> arrNews = data.getTbl_news();
			if (arrNews != null && arrNews.size() > 0)
			{
				helper.truncateTable(News.class);
				for (News news : arrNews) {
					helper.getDao(News.class).create(news);
				}
				Log.d("INSERT_TABLE : ", "32 Inserted News25");

			}

			// Insert Fitness
			imgMap.clear();

			ArrayList<Fitness> arrFitness = data.getTbl_fitness();
			if (arrFitness != null && arrFitness.size() > 0)
			{
				{
					// Fitness covers are reused by name or fetched from "fitness/".
					try {
						Dao<Fitness, Integer> daob=helper.getDao(Fitness.class);
						List<Fitness> fitnessDb=daob.queryForAll();

						for (Fitness map : fitnessDb) {
							imgMap.put(map.getCoverImage(),
									map.getCoverImageDb());
						}
					} catch (Exception e) {
					}

					helper.truncateTable(Fitness.class);

					for (Fitness fitness : arrFitness) {
						byte[] img = imgMap.get(fitness.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "fitness/"
										+ fitness.getCoverImage());
							}
						}
						fitness.setCoverImageDb(img);
						helper.getDao(Fitness.class).create(
								fitness);
					}
					Log.d("INSERT_TABLE : ", "33 Inserted Fitness26");
				}
			}

			// Insert LiveMusic
			imgMap.clear();

			ArrayList<LiveMusic> arrLiveMusic = data.getTbl_livemusic();
			if (arrLiveMusic != null && arrLiveMusic.size() > 0)
			{
				{
					// Live music covers are reused by name or fetched from "livemusic/".
					try {
						Dao<LiveMusic, Integer> daob=helper.getDao(LiveMusic.class);
						List<LiveMusic> liveMusicDb=daob.queryForAll();
						for (LiveMusic map : liveMusicDb) {
							imgMap.put(map.getCoverImage(),
									map.getCoverImageDb());
						}
					} catch (Exception e) {
					}

					helper.truncateTable(LiveMusic.class);

					for (LiveMusic liveMusic : arrLiveMusic) {
						byte[] img = imgMap.get(liveMusic.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "livemusic/"
										+ liveMusic.getCoverImage());
							}
						}
						liveMusic.setCoverImageDb(img);
						helper.getDao(LiveMusic.class).create(
								liveMusic);
					}
					Log.d("INSERT_TABLE : ", "34 Inserted LiveMusic27");
				}
			}

			// Insert HappyHour
			imgMap.clear();

			ArrayList<HappyHour> arrHappyHour = data.getTbl_happyhour();
			if (arrHappyHour != null && arrHappyHour.size() > 0)
			{

				{
					// Happy hour covers are reused by name or fetched from "happyhour/".
					try {
						Dao<HappyHour, Integer> happyhrDb=helper.getDao(HappyHour.class);
						List<HappyHour> happyHourDb=happyhrDb.queryForAll();

						for (HappyHour map : happyHourDb) {
							imgMap.put(map.getCoverImage(),map.getCoverImageDb());
						}
					} catch (Exception e) {
					}

					helper.truncateTable(HappyHour.class);
					for (HappyHour happyHour : arrHappyHour) {
						byte[] img = imgMap.get(happyHour.getCoverImage());
						if (img == null) {
							{
								img = getImageArray(base + "happyhour/"
										+ happyHour.getCoverImage());
							}
						}
						happyHour.setCoverImageDb(img);
						helper.getDao(HappyHour.class).create(
								happyHour);
					}
					Log.d("INSERT_TABLE : ", "35 Inserted HappyHour28");
				}
			}

			// Beacons are the last section and a plain copy; they use neither lookup map, so no
			// clear is needed before them.
			ArrayList<Beacon> arrBeacon = data.getTbl_beacon();
			if (arrBeacon != null && arrBeacon.size() > 0)
			{

				helper.truncateTable(Beacon.class);
				for (Beacon beaconVal : arrBeacon) {
					helper.getDao(Beacon.class).create(beaconVal);
				}
				Log.d("INSERT_TABLE : ", "36 Inserted Beacon30");

			}



		} catch (Exception e) {
			// The original exception is kept as the cause, so the first failure inside any section
			// can still be seen by whoever catches this.
			throw new RuntimeException(e);
		}

	}


	/**
	 * Fetches the whole body at urlStr into memory with a plain GET and returns it. It never
	 * returns null: a malformed URL or any I/O error, including an HTTP error status that makes
	 * getInputStream throw, surfaces as a RuntimeException instead.
	 */
	public byte[] getImageArray(String urlStr) {
		byte img1[] = null;
		try {


			URL url = new URL(urlStr);

			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();

			// Opens the connection explicitly; getInputStream below then reads the response body,
			// or throws for an error status.
			urlConnection.connect();

			InputStream inputStream = urlConnection.getInputStream();

			BufferedInputStream bufferedIn = new BufferedInputStream(inputStream);
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			// Copies the body in chunks of at most 1024 bytes until read returns -1 at end of
			// stream. For example, a 2,500-byte image might arrive as 1024, 1024 and 452 bytes,
			// and the output stream grows to hold the full image.
			byte[] buffer=new byte[1024];
			int len=0;
			while ((len=bufferedIn.read(buffer))!=-1)
				out.write(buffer,0,len);

			out.close();


			bufferedIn.close();

			inputStream.close();
			urlConnection.disconnect();
			// Reading the bytes after close is fine, because closing a ByteArrayOutputStream does
			// not discard its contents.
			img1 = out.toByteArray();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		return img1;
	}

}
