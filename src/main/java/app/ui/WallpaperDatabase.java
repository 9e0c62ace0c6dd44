/*
 * Local SQLite store for wallpaper data, kept in a database named "dogs_db". Each public method
 * takes a readable or writable handle from the one helper, runs its query or update, and closes
 * the handle before returning, so the calls need no set-up order. Rows are mapped to and from
 * CategoryItemModel and ImageModel column by column. The latest table is rewritten as a whole,
 * recent is read newest first, and favorite rows are toggled one at a time.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.models.CategoryItemModel;
import com.prisanex.dogwallpaper.models.ImageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WallpaperDatabase {
    public SQLiteOpenHelper helper;

    public WallpaperDatabase(Context context) {
        this.helper = new OpenHelper(context, "dogs_db");
    }

    /**
     * Replaces the whole latest table with the given list: every row is deleted, then one row per
     * model is inserted in list order. An empty list leaves the table empty.
     */
    public void replaceLatest(List<ImageModel> images) {
        ImageModel model;
        SQLiteDatabase database = this.helper.getWritableDatabase();
        if (database == null) {
            return;
        }
        database.execSQL("delete from latest");
        for (int i = 0; i < images.size(); i++) {
            ContentValues contentValues = new ContentValues();
            model = images.get(i);
            contentValues.put("_id", model.getId());
            contentValues.put("image", model.getImage());
            contentValues.put("thumb", model.getThumb());
            contentValues.put("tag", model.getTag());
            contentValues.put("auther", model.getAuther());
            contentValues.put("sources", model.getSources());
            contentValues.put("licence", model.getLicence());
            // Every row gets the same stamp from Constant.getCurrentDate(), not a date from the
            // model; cat_id is not set, so it stays null.
            contentValues.put("update_at", Constant.getCurrentDate());
            database.insert("latest", null, contentValues);
        }
        database.close();
    }

    /**
     * Reads every category row into a CategoryItemModel, with all values as strings.
     */
    public ArrayList<CategoryItemModel> getCategories() {
        ArrayList<CategoryItemModel> result = new ArrayList<>();
        SQLiteDatabase database = this.helper.getReadableDatabase();
        if (database == null) {
            return result;
        }
        CategoryItemModel model;
        // _id is a TEXT column, so the descending order is by string: "9" comes before "10", and
        // "10" before "1".
        Cursor cursor = database.rawQuery("select * from categories order by _id desc", null);
        ArrayList list = new ArrayList();
        // An empty table skips the loop and yields an empty list, never null.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String title = cursor.getString(cursor.getColumnIndex("category_name"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String count = cursor.getString(cursor.getColumnIndex("wallpaper_count"));
                String update = cursor.getString(cursor.getColumnIndex("update_at"));
                model = new CategoryItemModel();
                model.setId(id);
                model.setCategory_name(title);
                model.setImage(image);
                model.setWallpaper_count(count);
                model.setUpdate_at(update);
                result.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        database.close();

        return result;
    }

    /**
     * Reads all rows of the latest table into ImageModels; cat_id is not read.
     */
    public ArrayList<ImageModel> getLatest() {
        ArrayList<ImageModel> result = new ArrayList<>();
        SQLiteDatabase database = this.helper.getReadableDatabase();
        if (database == null) {
            return result;
        }
        Cursor cursor = database.rawQuery("select * from latest", null);
        ArrayList list = new ArrayList();
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String tag = cursor.getString(cursor.getColumnIndex("tag"));
                String author = cursor.getString(cursor.getColumnIndex("auther"));
                String sources = cursor.getString(cursor.getColumnIndex("sources"));
                String licence = cursor.getString(cursor.getColumnIndex("licence"));
                String update = cursor.getString(cursor.getColumnIndex("update_at"));
                ImageModel model = new ImageModel();
                list.add(model);
                model.setId(id);
                model.setImage(image);
                model.setThumb(thumb);
                model.setTag(tag);
                model.setAuther(author);
                model.setSources(sources);
                model.setLicence(licence);
                model.setUpdate_at(update);
                result.add(model);
                cursor.moveToNext();
            }
        }
        // Shuffled before returning, so two calls on the same table usually give different orders.
        Collections.shuffle(result);
        cursor.close();
        database.close();

        return result;
    }

    /**
     * Reads up to 200 rows of the recent table, largest update_at first.
     */
    public ArrayList<ImageModel> getRecent() {
        ArrayList<ImageModel> result = new ArrayList<>();
        SQLiteDatabase database = this.helper.getReadableDatabase();
        if (database == null) {
            return result;
        }
        // update_at is TEXT, so the order is by string; it matches time order only for stamps
        // whose fields are fixed-width and most significant first.
        Cursor cursor = database.rawQuery("select * from recent order by update_at desc limit 200", null);
        ArrayList list = new ArrayList();
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String tag = cursor.getString(cursor.getColumnIndex("tag"));
                String author = cursor.getString(cursor.getColumnIndex("auther"));
                String sources = cursor.getString(cursor.getColumnIndex("sources"));
                String licence = cursor.getString(cursor.getColumnIndex("licence"));
                String update = cursor.getString(cursor.getColumnIndex("update_at"));
                ImageModel model = new ImageModel();
                list.add(model);
                model.setId(id);
                model.setImage(image);
                model.setThumb(thumb);
                model.setTag(tag);
                model.setAuther(author);
                model.setSources(sources);
                model.setLicence(licence);
                model.setUpdate_at(update);
                result.add(model);
                cursor.moveToNext();
            }
        }
        cursor.close();
        database.close();

        return result;
    }

    public boolean isFavorite(String id) {
        SQLiteDatabase database = this.helper.getReadableDatabase();
        if (database == null) {
            return false;
        }
        // The id is bound as a parameter rather than pasted into the SQL, and it is compared as
        // text against the TEXT column.
        Cursor cursor = database.rawQuery("select * from favorite where _id = ?", new String[]{String.valueOf(id)});
        int count = cursor.getCount();
        cursor.close();
        database.close();

        return count > 0;
    }

    // Removes the image from favorites if present, else adds it; returns whether it is a favorite now.
    public boolean toggleFavorite(ImageModel model) {
        SQLiteDatabase database;
        ContentValues contentValues;
        // The current state is read first through isFavorite, which opens and closes its own
        // handle before the write handle here is taken.
        boolean isFav = isFavorite(model.getId());
        if (isFav) {
            // The id must parse as an int, or Integer.valueOf throws NumberFormatException. It is
            // turned back into a string for the delete's _id match, and every matching row is
            // removed.
            int id = Integer.valueOf(model.getId());
            database = this.helper.getWritableDatabase();
            if (database != null) {
                database.delete("favorite", "_id = ?", new String[]{String.valueOf(id)});
                database.close();
            }
            // Always false on this path, meaning the image is no longer a favorite.
            return !isFav;
        }
        database = this.helper.getWritableDatabase();
        // If no writable handle is obtained, nothing is inserted and false is returned.
        if (database == null) {
            return false;
        }
        contentValues = new ContentValues();
        contentValues.put("_id", model.getId());
        contentValues.put("image", model.getImage());
        contentValues.put("thumb", model.getThumb());
        contentValues.put("tag", model.getTag());
        contentValues.put("auther", model.getAuther());
        contentValues.put("sources", model.getSources());
        contentValues.put("licence", model.getLicence());
        // Stamped with the device's current time as "yyyy-MM-dd HH:mm:ss"; those fixed-width
        // fields sort as text in time order.
        contentValues.put("update_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        database.insert("favorite", null, contentValues);
        database.close();

        return true;
    }

    /**
     * Schema owner for the database at version 1: onCreate builds the tables on first open, and
     * onUpgrade does nothing.
     */
    public class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String str) {
            super(context, str, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Six tables are created with only TEXT columns and no key or uniqueness rule, so the
            // schema does not reject duplicate _id rows. The five image tables share one column
            // layout.
            db.execSQL("create table categories (_id TEXT,category_name TEXT,image TEXT,wallpaper_count TEXT,update_at TEXT)");
            db.execSQL("create table images (_id TEXT,cat_id TEXT,image TEXT,thumb TEXT,tag TEXT,auther TEXT,sources TEXT,licence TEXT,update_at TEXT)");
            db.execSQL("create table favorite (_id TEXT,cat_id TEXT,image TEXT,thumb TEXT,tag TEXT,auther TEXT,sources TEXT,licence TEXT,update_at TEXT)");
            db.execSQL("create table recent (_id TEXT,cat_id TEXT,image TEXT,thumb TEXT,tag TEXT,auther TEXT,sources TEXT,licence TEXT,update_at TEXT)");
            db.execSQL("create table latest (_id TEXT,cat_id TEXT,image TEXT,thumb TEXT,tag TEXT,auther TEXT,sources TEXT,licence TEXT,update_at TEXT)");
            db.execSQL("create table randome (_id TEXT,cat_id TEXT,image TEXT,thumb TEXT,tag TEXT,auther TEXT,sources TEXT,licence TEXT,update_at TEXT)");
        }

        /**
         * Empty, so raising the version would leave existing tables unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            // Turns off write-ahead logging for each connection the helper opens, so SQLite uses
            // its rollback journal instead.
            db.disableWriteAheadLogging();
        }
    }
}
