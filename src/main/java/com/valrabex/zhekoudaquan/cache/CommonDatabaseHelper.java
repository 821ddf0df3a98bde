/*
 * Opens one shared SQLite file, common.db, for the cache DAOs that subclass this helper, and
 * defines its tables for topics, products, searches, likes and read status. The constructor first
 * hands the file name and the app's version code to the base helper, then copies the packaged
 * asset of the same name into the app's databases directory. Create builds all five tables;
 * upgrade rebuilds only topic and ensures the others exist.
 */
package com.valrabex.zhekoudaquan.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.db.BaseDatabaseHelper;
import com.rentalor.util.AssetUtils;
import com.rentalor.util.FileUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.PackageUtils;

import java.io.File;

public class CommonDatabaseHelper extends BaseDatabaseHelper
{

    protected CommonDatabaseHelper(Context context)
    {
        // The schema version is the app version code, parsed with Integer.parseInt, which throws
        // NumberFormatException when that string is not a decimal integer.
        super(context, "common.db", Integer.parseInt(PackageUtils.getVersionCode()));

        // Called from the constructor, so the asset copy runs each time any DAO instance is built.
        prepareDatabaseFile(context);
    }

    private String topicTableSql()
    {
        return "CREATE TABLE IF NOT EXISTS topic (id INTEGER PRIMARY KEY AUTOINCREMENT, topic_id INTEGER, user_id TEXT)";
    }

    private String dropTopicTable()
    {
        return "DROP TABLE topic";
    }

    private String likeTableSql()
    {
        return "CREATE TABLE IF NOT EXISTS like (id INTEGER PRIMARY KEY AUTOINCREMENT, like_id INTEGER, like_type INTEGER,object_id INTEGER,user_id INTEGER)";
    }

    private String searchTableSql()
    {
        return "CREATE TABLE IF NOT EXISTS search (id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT)";
    }

    private String productTableSql()
    {
        return "CREATE TABLE IF NOT EXISTS product (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id INTEGER, upload_status INTEGER,user_id TEXT)";
    }

    private String readCalendarTableSql()
    {
        return "CREATE TABLE IF NOT EXISTS read_calander (id INTEGER PRIMARY KEY AUTOINCREMENT, read_status INTEGER,canlander TEXT)";
    }


    public void prepareDatabaseFile(Context context)
    {
        //把打包的数据库文件复制到应用的数据库目录
        String PATH = "/data/data/" + context.getPackageName() + "/databases/common.db";

        File file = new File(PATH);

        FileUtils.copyFile(file, AssetUtils.openAsset("common.db"));
    }


    @Override
    public final void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try
        {
            //更新表格
            db.execSQL(dropTopicTable());

            db.execSQL(topicTableSql());
            // These use IF NOT EXISTS, so existing product, search and like rows survive;
            // read_calander is not created on this path.
            db.execSQL(productTableSql());
            db.execSQL(searchTableSql());
            db.execSQL(likeTableSql());

        }
        catch (Exception e)
        {
            if (LogUtil.isEnabled())
            {
                LogUtil.debug("~~ database onUpgrade");
            }
        }
    }

    @Override
    public final void onDatabaseCreate(SQLiteDatabase db)
    {
        db.execSQL(topicTableSql());
        db.execSQL(productTableSql());
        db.execSQL(readCalendarTableSql());
        db.execSQL(searchTableSql());
        db.execSQL(likeTableSql());
    }

}
