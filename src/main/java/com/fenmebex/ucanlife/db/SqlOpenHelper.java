/*
 * Defines the seven tables of the local SQLite database fenmebexDB and rebuilds them when the
 * schema version rises. Android's SQLiteOpenHelper calls onCreate the first time the file is
 * opened, and calls onUpgrade when the stored version is lower than VERSION. onUpgrade drops every
 * table and then calls onCreate, so any version increase loses all stored rows.
 */
package com.fenmebex.ucanlife.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the fenmebexDB schema. The table definitions here must match the ones SqlDataBase recreates.
 */
public class SqlOpenHelper extends SQLiteOpenHelper {
    private final static String NAME = "fenmebexDB";
    /**
     * Raising this number wipes all data on existing installs through onUpgrade. Lowering it makes
     * opening fail, because onDowngrade is not overridden and the platform's default throws.
     */
    private final static int VERSION = 4;

    /**
     * The name and version arguments are ignored: every instance uses NAME and VERSION, and only
     * the cursor factory is passed through.
     */
    public SqlOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, NAME, factory, VERSION);
    }

    public SqlOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Banner (id INTEGER PRIMARY KEY AUTOINCREMENT,picurl TEXT,theme VARCHAR,addtime VARCHAR,updatetime VARCHAR,jumptype VARCHAR,website VARCHAR)");
        db.execSQL("CREATE TABLE OperatorPackage (id INTEGER PRIMARY KEY,operator VARCHAR,package_name VARCHAR,package_introduction TEXT,device_deploy VARCHAR,operator_8word TEXT,operator_9word TEXT,operator_slogan TEXT,html_url TEXT,share_content TEXT,share_pic TEXT,filename VARCHAR,order_online_url TEXT,sms_sender VARCHAR,sms_order VARCHAR)");
        db.execSQL("CREATE TABLE TreasurePackage (id INTEGER PRIMARY KEY,package_pic TEXT, package_name VARCHAR,package_introduction TEXT,device_deploy VARCHAR, share_content TEXT,share_pic TEXT,yiyangbao_8word TEXT,yiyangbao_slogan TEXT,html_url TEXT,filename VARCHAR,order_online_url TEXT,sms_sender VARCHAR,sms_order VARCHAR)");
        // last_record_time has no declared type, so SQLite stores any value given to it without
        // converting it.
        db.execSQL("CREATE TABLE Msg (_id integer primary key,type integer, meid text,account_id text,last_record_time)");
        db.execSQL("CREATE TABLE AddressInfo (id integer primary key,name VARCHAR, province VARCHAR,city VARCHAR,district VARCHAR,address VARCHAR,tel VARCHAR,commonAdd integer)");
        db.execSQL("CREATE TABLE ShopCar (id integer primary key,item_type VARCHAR, item_name VARCHAR, item_id VARCHAR,fk_supplier_id VARCHAR,fk_item_type_id VARCHAR,market_price VARCHAR,actual_price VARCHAR,stock VARCHAR,sales_volume VARCHAR,property VARCHAR,packing VARCHAR,img_url VARCHAR,score VARCHAR,item_tag VARCHAR,imgObj BLOB,isSell VARCHAR,num VARCHAR)");
        db.execSQL("CREATE TABLE LbossInfo (id integer primary key,account_id VARCHAR, nick_name VARCHAR, avatar_url VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any oldVersion, so tables are dropped rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS Banner");
        db.execSQL("DROP TABLE IF EXISTS OperatorPackage");
        db.execSQL("DROP TABLE IF EXISTS TreasurePackage");
        db.execSQL("DROP TABLE IF EXISTS Msg");
        db.execSQL("DROP TABLE IF EXISTS AddressInfo");
        db.execSQL("DROP TABLE IF EXISTS ShopCar");
        db.execSQL("DROP TABLE IF EXISTS LbossInfo");
        onCreate(db);
    }
}
