/*
 * Stores like records in the like table of common.db. Each record arrives as a Rect2 whose four
 * getters map onto columns: getColStart to user_id, getColEnd to object_id, getRowStart to like_id
 * and getRowEnd to like_type. Each method opens the database, runs one query or statement, and
 * closes what it opened in a finally block.
 */
package com.valrabex.zhekoudaquan.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.cache.area.Rect2;

/**
 * 点赞数据库操作
 */
public class LikeDao extends CommonDatabaseHelper
{

    public LikeDao(Context context)
    {
        super(context);
    }

    /**
     * 添加点赞记录
     *
     * @param rect like 实体封装
     */
    public int addLike(Rect2 rect)
    {
        // Returns 1 when rect is null, 2 when a row for the same user_id and object_id already
        // exists, and 3 when a row was inserted or an exception was caught.
        int result = 1;
        if (rect != null)
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                db = getDatabase();
                String sql = "SELECT * FROM like WHERE user_id = ? and object_id = ? ";
                String filter = "" + rect.getColStart();
                String filterType = "" + rect.getColEnd();
                LogUtil.debug(sql);
                // The duplicate check ignores like_type, so a like of another type on the same
                // object by the same user is reported as 2 and not inserted.
                cursor = db.rawQuery(sql, new String[]{filter, filterType});
                if (!cursor.moveToFirst())
                {
                    db.execSQL("INSERT INTO like (like_id, user_id,object_id,like_type) "
                                    + "values (?,?,?,?)",
                            new Object[]{
                                    rect.getRowStart(),
                                    rect.getColStart(),
                                    rect.getColEnd(),
                                    rect.getRowEnd()
                            });

                    result = 3;
                }
                else
                {
                    result = 2;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                result = 3;
            }
            finally
            {
                closeCursorAndDatabase(cursor, db);
            }
        }

        return result;
    }

    /**
     * 查询点赞状态
     */
    public boolean hasLike(Rect2 rect)
    {
        // Matches on object_id and like_type only, so a like by any user makes this return true; a
        // null rect or a query error gives false.
        boolean result = false;
        if (rect != null)
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                db = getDatabase();
                String sql = "SELECT * FROM like WHERE object_id = ? and like_type = ?";
                String filter = rect.getColEnd() + "";
                String filterType = rect.getRowEnd() + "";
                cursor = db.rawQuery(sql, new String[]{filter, filterType});
                if (cursor.moveToFirst())
                {
                    result = true;
                }
                else
                {
                    result = false;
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
        }

        return result;
    }

    /**
     * 删除点赞
     */
    public void removeLike(Rect2 rect)
    {
        if (rect != null)
        {
            SQLiteDatabase db = null;
            try
            {
                db = getDatabase();
                String filter = rect.getColEnd() + "";
                String filterType = rect.getRowEnd() + "";
                // Deletes every row with this object_id and like_type, whatever its user_id; no
                // cursor is opened, so only the database is closed.
                db.execSQL("DELETE FROM like where object_id = ? and like_type = ?",
                        new String[]{filter, filterType});
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                closeDatabase(db);
            }
        }
    }
}
