/*
 * Stores address records (name, province, city, district, address, phone and a default flag) in
 * the AddressInfo table, and patches or resets rows in the Banner, OperatorPackage and
 * TreasurePackage tables of the SQLite database whose schema SqlOpenHelper defines. The reset
 * methods drop a table and recreate it with the same CREATE text SqlOpenHelper.onCreate uses.
 * batchUpdate runs a caller's list of SQL statements in one transaction and then closes the shared
 * connection.
 */
package com.fenmebex.ucanlife.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenmebex.ucanlife.bean.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the fenmebexDB tables behind one SqlOpenHelper. Every method asks the helper for the
 * writable database, so calls still work after close() or batchUpdate() has closed it.
 */
public class SqlDataBase {
    private static final String TAG = "SqlDataBase";
    private SqlOpenHelper openHelper;
    SQLiteDatabase db;

    /**
     * Opening the writable database here makes SqlOpenHelper create or upgrade the schema during
     * construction, so later calls find the tables already in place.
     */
    public SqlDataBase(Context context) {
        openHelper = new SqlOpenHelper(context);
        openHelper.getWritableDatabase();
    }

    public void close() {
        if (openHelper != null) openHelper.close();
    }

    // 用于增加数据
    public void addAddressInfo(AddressInfo addressInfo) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // The id column is left out, so SQLite assigns the next rowid; the commonAdd values of
        // other rows are left as they are, unlike in updateAddressInfo.
        db.execSQL(
                "INSERT INTO AddressInfo (name,province,city,district,address,tel,commonAdd) VALUES(?,?,?,?,?,?,?)",
                new Object[]{addressInfo.getName(), addressInfo.getProvince(),
                        addressInfo.getCity(), addressInfo.getDistrict(),
                        addressInfo.getAddress(), addressInfo.getTel(), addressInfo.getCommonAdd()
                });
    }

    /**
     * function:更新地址
     */
    public int updateAddressInfo(int id, AddressInfo add) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", add.getName());
        values.put("province", add.getProvince());
        values.put("city", add.getCity());
        values.put("district", add.getDistrict());
        values.put("address", add.getAddress());
        values.put("tel", add.getTel());
        values.put("commonAdd", add.getCommonAdd());
        int flag = 0;
        // Saving this row as the default (commonAdd 1) also clears commonAdd on every other row,
        // leaving at most one default. In that branch the row count from update is dropped and
        // flag takes the constant 1 from updateAllCommonInfo(id). Otherwise flag is the number of
        // rows changed: 1 when the id exists and 0 when it does not.
        if (add.getCommonAdd() == 1) {
            db.update("AddressInfo",
                    values, "id=?", new String[]{id + ""});
            flag = updateAllCommonInfo(id);
        } else {
            flag = db.update("AddressInfo",
                    values, "id=?", new String[]{id + ""});
        }

        return flag;
    }

    /**
     * 把所有的地址的默认地址设为非默认地址
     */
    public int updateAllCommonInfo() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Clears the default flag on every row in one statement; the return value is always 1,
        // whatever the row count.
        db.execSQL("update AddressInfo set commonAdd=0");
        return 1;
    }

    /**
     * 把除指定id以外的所有地址设为非默认地址
     */
    public int updateAllCommonInfo(int id) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Loads every row first, then issues one UPDATE per row whose id differs, as separate
        // statements. Example: with rows 1, 2 and 3 and id 2, rows 1 and 3 are updated, and row 2
        // keeps whatever commonAdd it already had.
        List<AddressInfo> list_info = getAllAddressInfo();
        for (AddressInfo info : list_info) {
            if (info.getId() != id) {
                ContentValues values = new ContentValues();
                values.put("commonAdd", 0);
                db.update("AddressInfo",
                        values, "id=?", new String[]{info.getId() + ""});
            }

        }
        return 1;
    }

    /**
     * 描述：根据id删除数据
     */
    public int deleteItemAddressInfo(int id) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Returns the number of rows removed, which is 0 or 1 because id is the primary key.
        return db.delete("AddressInfo", "id=?",
                new String[]{id + ""});
    }

    /**
     * 获取所有的地址
     */
    public List<AddressInfo> getAllAddressInfo() {
        List<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // There is no ORDER BY, so rows come back in whatever order SQLite chooses, and an empty
        // table gives an empty list. Columns are looked up by name, so every column read below
        // must exist in the table.
        Cursor cursor = db.rawQuery("select * from AddressInfo", null);
        while (cursor.moveToNext()) {
            AddressInfo info = new AddressInfo();
            info.setId(cursor.getInt(cursor.getColumnIndex("id")));
            info.setName(cursor.getString(cursor.getColumnIndex("name")));
            info.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            info.setCity(cursor.getString(cursor.getColumnIndex("city")));
            info.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
            info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            info.setTel(cursor.getString(cursor.getColumnIndex("tel")));
            info.setCommonAdd(cursor.getInt(cursor.getColumnIndex("commonAdd")));
            addressInfos.add(info);
        }
        cursor.close();
        return addressInfos;
    }

    /**
     * 描述：根据picurl来更新数据
     */
    public boolean updateBanner(String picurl, String newPicurl) {
        boolean result = false;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("picurl", newPicurl);
        // Every Banner row whose picurl equals the old value is rewritten, duplicates included;
        // the result is true when at least one row matched.
        int count = db.update("Banner", values, "picurl=?",
                new String[]{picurl});
        if (count != 0) {
            result = true;
        }
        return result;
    }

    /**
     * 删除Banner表中所有的数据，并重新创建建表
     */
    public void deleteAllBanner() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Dropping the table also removes its AUTOINCREMENT counter, so ids of rows inserted
        // afterwards start again from 1. The CREATE text must stay identical to the one in
        // SqlOpenHelper.onCreate.
        db.execSQL("DROP TABLE IF EXISTS Banner");
        db.execSQL("CREATE TABLE Banner (id INTEGER PRIMARY KEY AUTOINCREMENT,picurl TEXT,theme VARCHAR,addtime VARCHAR,updatetime VARCHAR,jumptype VARCHAR,website VARCHAR)");
    }

    /**
     * 描述：根据id来更新html_url
     */
    public boolean updateOperatorHtmlUrl(int id, String html_url) {
        boolean result = false;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("html_url", html_url);
        // Returns true whenever a row with this id exists, even if html_url already held the same
        // value, because SQLite counts matched rows.
        int count = db.update("OperatorPackage", values, "id=?",
                new String[]{id + ""});
        if (count != 0) {
            result = true;
        }
        return result;
    }

    /**
     * 描述：根据id来更新share_pic
     */
    public boolean updateOperatorSharePic(int id, String share_pic) {
        boolean result = false;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("share_pic", share_pic);
        int count = db.update("OperatorPackage", values, "id=?",
                new String[]{id + ""});
        if (count != 0) {
            result = true;
        }
        return result;
    }

    /**
     * 描述：删除OperatorPackage表的所有数据，并重新创建表
     */
    public void deletAllOperator() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Removes all operator rows by recreating the table; the column list must match
        // SqlOpenHelper.onCreate.
        db.execSQL("DROP TABLE IF EXISTS OperatorPackage");
        db.execSQL("CREATE TABLE OperatorPackage (id INTEGER PRIMARY KEY,operator VARCHAR,package_name VARCHAR,package_introduction TEXT,device_deploy VARCHAR,operator_8word TEXT,operator_9word TEXT,operator_slogan TEXT,html_url TEXT,share_content TEXT,share_pic TEXT,filename VARCHAR,order_online_url TEXT,sms_sender VARCHAR,sms_order VARCHAR)");
        db.execSQL("DELETE FROM OperatorPackage");
    }

    /**
     * 描述：根据id来更新package_pic
     */
    public boolean updateTreasurePackagePic(int id, String package_pic) {
        boolean result = false;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("package_pic", package_pic);
        // Like the other single-column updates, this touches only one column and returns true only
        // when a TreasurePackage row with this id was found.
        int count = db.update("TreasurePackage", values, "id=?",
                new String[]{id + ""});
        if (count != 0) {
            result = true;
        }
        return result;
    }

    /**
     * 描述：根据id来更新html_url
     */
    public boolean updateTreasure(int id, String html_url) {
        boolean result = false;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("html_url", html_url);
        int count = db.update("TreasurePackage", values, "id=?",
                new String[]{id + ""});
        if (count != 0) {
            result = true;
        }
        return result;
    }

    /**
     * 描述：根据id来更新share_pic
     */
    public boolean updateTreasureSharePic(int id, String share_pic) {
        boolean result = false;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("share_pic", share_pic);
        int count = db.update("TreasurePackage", values, "id=?",
                new String[]{id + ""});
        if (count != 0) {
            result = true;
        }
        return result;
    }

    /**
     * 描述：删除宝箱表所有数据，并重新创建表
     */
    public void deleteAllTreasure() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Same reset pattern as deletAllOperator; the CREATE text must match
        // SqlOpenHelper.onCreate so both paths produce identical columns.
        db.execSQL("DROP TABLE IF EXISTS TreasurePackage");
        db.execSQL("CREATE TABLE TreasurePackage (id INTEGER PRIMARY KEY,package_pic TEXT, package_name VARCHAR,package_introduction TEXT,device_deploy VARCHAR, share_content TEXT,share_pic TEXT,yiyangbao_8word TEXT,yiyangbao_slogan TEXT,html_url TEXT,filename VARCHAR,order_online_url TEXT,sms_sender VARCHAR,sms_order VARCHAR)");
    }

    /**
     * 描述：在一个事务中批量执行sql语句，执行后关闭数据库
     */
    public boolean batchUpdate(List<String> sql_list) {
        // Example: if the second of three statements fails, none of them is applied and false is
        // returned. A null list also ends in the catch and returns false.
        boolean result = false;
        SQLiteDatabase sqliteDatabase = null;
        try {
            sqliteDatabase = openHelper.getWritableDatabase();
            // All statements commit together. If one throws, setTransactionSuccessful is never
            // reached, the transaction is rolled back, the error is printed and false is returned.
            // An empty list commits nothing and returns true.
            sqliteDatabase.beginTransaction();
            for (String sql : sql_list) {
                sqliteDatabase.execSQL(sql);
            }
            sqliteDatabase.setTransactionSuccessful();
            sqliteDatabase.endTransaction();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path: ends a transaction that a failing statement left open, then
            // closes the shared connection. Later calls on this object reopen it.
            if (sqliteDatabase != null && sqliteDatabase.inTransaction()) {
                sqliteDatabase.endTransaction();
            }
            openHelper.close();
        }
        return result;
    }

}
