package com.syritix.stjohnexpereience.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.syritix.stjohnexpereience.pojo.Response;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Talks to the backend: the content sync (GET api/data?time=), the Settings sync (GET
 * api/section?regId=&type=&deviceToken=&time=) and video thumbnails (GET vi/<id>/0.jpg on the
 * thumbnail service). Every call does blocking network I/O, so callers run it off the main thread.
 */
public class HttpConnection {

	/** The backend's address; its uploaded images are under BASE_URL + "uploads/". */
	public static String BASE_URL = System.getProperty("backend.url", "https://guide-backend.example/app/backend/web/");

	/** The video thumbnail service. */
	public static String THUMBNAIL_URL = System.getProperty("thumbnail.url", "https://img.youtube.com/");

	/** The video id of a watch?v=, youtu.be/ or /embed/ link. */
	private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]+)");

	/**
	 * Registers the device for the type ("Local" or "Tourist") and returns
	 * {"data":{"tbl_news":[...],"tbl_beacon":[...]}} with the rows changed since time.
	 */
	public JSONObject callSectionApi(String regId, String type, String deviceToken, long time) throws Exception {
		return new JSONObject(new String(read(BASE_URL + "api/section?regId=" + encode(regId) + "&type=" + encode(type)
				+ "&deviceToken=" + encode(deviceToken) + "&time=" + time), StandardCharsets.UTF_8));
	}

	/**
	 * Returns the content changed since time: the tables in getData() and, in the raw body kept
	 * as the response string, the "imageLink" object.
	 */
	public Response callDataApi(long time) throws Exception {
		String body = new String(read(BASE_URL + "api/data?time=" + time), StandardCharsets.UTF_8);
		Response res = new Gson().fromJson(body, Response.class);
		res.setResponseString(body);
		return res;
	}

	/** Returns the thumbnail of a video link, or null when the link names no video or the service has none. */
	public Bitmap loadVideoThumbnail(String link) throws Exception {
		Matcher m = VIDEO_ID.matcher(link);
		if (!m.find()) {
			return null;
		}
		try {
			byte[] img = read(THUMBNAIL_URL + "vi/" + m.group(1) + "/0.jpg");
			return BitmapFactory.decodeByteArray(img, 0, img.length);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static String encode(String value) throws Exception {
		return URLEncoder.encode(value, "UTF-8");
	}

	/** The body of a GET; a 404 throws FileNotFoundException, any other failure an IOException. */
	private static byte[] read(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int len; (len = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toByteArray();
		} finally {
			con.disconnect();
		}
	}
}
