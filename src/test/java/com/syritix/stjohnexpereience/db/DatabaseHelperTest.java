/*
 * Checks the two ways DatabaseHelper fills its database on first start. In the first, it reads a
 * SQLite file packed as entry DATABASE_NAME in a zip at the expansion-file path under external
 * storage. In the second, with no such file, it makes empty tables, into which one row of each
 * list of a full backend response is stored. forgetHelper closes and clears the static instance
 * after each test, so the next getInstance builds a new helper.
 */
package com.syritix.stjohnexpereience.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syritix.stjohnexpereience.pojo.Response;
import com.syritix.stjohnexpereience.pojo.category.ListType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** getInstance keeps the first helper in a static field: each test starts with none. */
    @After
    public void forgetHelper() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) instance.get(null);
        if (helper != null) {
            helper.close();
        }
        instance.set(null, null);
    }

    @Test
    public void firstStartShowsTheRowsOfTheExpansionFilesDatabase() throws Exception {
        // SQLiteDatabase writes a real database file here, with one listtype row, so the zip entry
        // below holds what the helper would ship.
        File shipped = new File(context.getCacheDir(), "shipped.sqlite");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(shipped, null);
        db.execSQL("CREATE TABLE listtype (listID VARCHAR PRIMARY KEY, listName VARCHAR, listImage VARCHAR, listTable VARCHAR)");
        db.execSQL("INSERT INTO listtype VALUES (?, ?, ?, ?)", new Object[]{"1", "Beaches", "", "tbl_beach"});
        db.setVersion(1);
        db.close();
        String pkg = context.getPackageName();
        // The test places the zip here, Android/obb/<package>/main.7.<package>.obb under external
        // storage, for the helper to find on its first getInstance.
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.7." + pkg + ".obb");
        obb.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry(DatabaseHelper.DATABASE_NAME));
            zip.write(Files.readAllBytes(shipped.toPath()));
        }

        // the Home grid's query
        List<ListType> items = DatabaseHelper.getInstance(context).getDao(ListType.class).queryForAll();

        // One row whose listName "Beaches" comes back through getTitle shows that the rows came
        // from the zipped file rather than from empty new tables.
        assertEquals(1, items.size());
        assertEquals("Beaches", items.get(0).getTitle());
    }

    @Test
    public void firstStartWithoutExpansionFileStoresAFullResponseInEveryTable() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        try (Cursor tables = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata'", null)) {
            assertEquals(49, tables.getCount()); // one for each class that onCreate lists
        }

        // The same JSON is read twice: as a raw tree, to know every key the backend sends, and
        // through Gson into Response.Data, whose fields are then looked up by those keys, so a key
        // with no field fails getDeclaredField.
        JsonObject sent = JsonParser.parseString(fullResponse()).getAsJsonObject().getAsJsonObject("data");
        Response.Data data = new Gson().fromJson(fullResponse(), Response.class).getData();
        for (Map.Entry<String, JsonElement> table : sent.entrySet()) {
            Field field = Response.Data.class.getDeclaredField(table.getKey());
            field.setAccessible(true);
            Object row = ((List<?>) field.get(data)).get(0);
            // every key the backend sends lands in a field of the row
            JsonObject sentRow = table.getValue().getAsJsonArray().get(0).getAsJsonObject();
            JsonObject mapped = new Gson().toJsonTree(row).getAsJsonObject();
            for (String key : sentRow.keySet()) {
                assertEquals(table.getKey() + "." + key, sentRow.get(key), mapped.get(key));
            }
            // The raw Class<Object> cast lets create take the row as it is; a count of exactly 1
            // after each insert shows that each data key writes to a table of its own, since a
            // second key on the same class would raise the count to 2.
            helper.getDao((Class<Object>) row.getClass()).create(row);
            assertEquals(table.getKey(), 1, helper.getDao(row.getClass()).countOf());
        }
        // 36 lists in the response, against the 49 tables made on start.
        assertEquals(36, sent.size());
    }

    private String fullResponse() throws Exception {
        try (InputStream in = getClass().getResourceAsStream("full-response.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
