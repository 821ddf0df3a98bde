/*
 * Keeps a recent-search list in the search table: adding a keyword moves it to the newest
 * position, reading returns at most the six newest, and clearing empties the table inside a
 * transaction.
 */
package com.valrabex.zhekoudaquan.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDao extends CommonDatabaseHelper
{

    public SearchDao(Context context)
    {
        super(context);
    }

    /**
     * 添加搜索关键字到数据库-去重
     *
     * @param keyword 搜索关键字
     */
    public int addSearchKeyword(String keyword)
    {
        // Returns 1 for an empty keyword and 3 otherwise, whether or not the statements succeeded.
        int result = 1;
        if (!StringUtils.isEmpty(keyword))
        {
            SQLiteDatabase db = null;
            try
            {
                db = getDatabase();

                // Deleting any earlier copy before inserting gives the keyword a fresh, higher
                // AUTOINCREMENT id and keeps one row per keyword.
                db.execSQL("DELETE  FROM search WHERE keyword = ?",
                        new String[]{keyword});

                db.execSQL("INSERT INTO search (keyword) "
                                + "values (?)",
                        new Object[]{
                                keyword
                        });

                result = 3;
            }
            catch (Exception e)
            {
                e.printStackTrace();

                result = 3;
            }
            finally
            {
                closeCursorAndDatabase(null, db);
            }
        }
        return result;
    }

    /**
     * 查询搜索关键字
     **/
    public List<String> getKeywords()
    {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try
        {
            db = getDatabase();

            // Newest first by id, offset 0, at most six rows. After adding "a", then "b", then "a"
            // again, the rows are b (id 2) and a (id 3), so the result is ["a", "b"].
            String sql = "SELECT id,keyword FROM search order by id desc  limit 0,6 ";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext())
            {
                list.add(cursor.getString(cursor.getColumnIndex("keyword")));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeCursorAndDatabase(cursor, db);
        }
        return list;
    }

    /**
     * 清除搜索记录
     */
    public void clearSearch()
    {
        SQLiteDatabase db = null;
        try
        {
            db = getTransactionDatabase();
            db.execSQL("DELETE FROM search");
            // Marking success before endTransaction lets the delete commit; if execSQL throws,
            // this mark is skipped.
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeCursor(null);
            endTransaction(db);
        }
    }
}
