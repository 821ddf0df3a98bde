/*
 * Tracks the ids of watched topics in the topic table of common.db, each row tied to the user id
 * given when it was added. Both add methods insert an id only when no row with that topic_id
 * exists, whatever its user. hasTopic tests for one id, and getTopicIds feeds joinTopicIds, which
 * builds a comma-separated string of all stored ids.
 */
package com.valrabex.zhekoudaquan.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class TopicDao extends CommonDatabaseHelper
{

    public TopicDao(Context context)
    {
        super(context);
    }


    /**
     * 添加监测的话题
     *
     * @param userId    用户ID
     * @param topicItem 话题
     */
    public int addTopicItem(String userId, TopicItem topicItem)
    {
        // Returns 1 when userId or topicItem is null, 2 when the topic's id is already stored, and
        // 3 when a row was inserted or an exception was caught, because the catch leaves the
        // initial 3 unchanged.
        int result = 3;
        if (userId != null && topicItem != null)
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                db = getDatabase();
                LogUtil.debug("SELECT * FROM topic WHERE topic_id = ?");
                // The id is concatenated with "" because rawQuery takes only String selection
                // arguments.
                cursor = db.rawQuery("SELECT * FROM topic WHERE topic_id = ?", new String[]{topicItem.getId() + ""});
                if (!cursor.moveToFirst())
                {
                    db.execSQL("INSERT INTO topic (topic_id, user_id) "
                                    + "values (?,?)",
                            new Object[]{
                                    topicItem.getId(),
                                    userId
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
            }
            finally
            {
                closeCursorAndDatabase(cursor, db);
            }
        }
        else
        {
            result = 1;
        }
        return result;
    }

    /**
     * 添加监测的话题ID
     *
     * @param userId  用户ID
     * @param topicId 话题ID
     */
    public int addTopicId(String userId, String topicId)
    {
        // Same checks and return codes as addTopicItem, but the id arrives as a String and is
        // bound as text in both the lookup and the insert.
        int result = 3;
        if (userId != null && topicId != null)
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                db = getDatabase();
                LogUtil.debug("SELECT * FROM topic WHERE topic_id = ?");
                cursor = db.rawQuery("SELECT * FROM topic WHERE topic_id = ?", new String[]{topicId});
                if (!cursor.moveToFirst())
                {
                    db.execSQL("INSERT INTO topic (topic_id, user_id) "
                                    + "values (?,?)",
                            new Object[]{
                                    topicId,
                                    userId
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
            }
            finally
            {
                closeCursorAndDatabase(cursor, db);
            }
        }
        else
        {
            result = 1;
        }
        return result;
    }

    /**
     * 查询话题是否已经在监测列表
     * 按照话题
     */
    public boolean hasTopic(String id)
    {
        boolean result = false;
        // An id that StringUtils.isBlank rejects returns false without opening the database; a
        // query error also yields false.
        if (!StringUtils.isBlank(id))
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                db = getDatabase();
                String sql = "SELECT * FROM topic WHERE topic_id = ?";
                cursor = db.rawQuery(sql, new String[]{id});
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
     * 查询所有的话题id
     */
    public List<String> getTopicIds()
    {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try
        {
            db = getDatabase();

            // The query has no ORDER BY, so SQLite returns rows in no guaranteed order; each
            // topic_id is read from column 0 as a String.
            String sql = "SELECT topic_id FROM topic";
            cursor = db.rawQuery(sql, null);
            // An error partway through leaves the ids read so far in the returned list, since the
            // catch does not clear it.
            while (cursor.moveToNext())
            {
                list.add(cursor.getString(0));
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
     * 获取所有的话题拼接字符串
     * 把话题ID集合转换为字符串，以","分割
     */
    public String joinTopicIds()
    {
        String result = "";
        List<String> list = getTopicIds();
        for (int i = 0; i < list.size(); i++)
        {
            result += list.get(i) + ",";
        }

        // Each id is appended with a trailing comma, and the last character is then dropped: ids 5
        // and 9 give "5,9," and then "5,9". An empty list leaves "" and skips the substring.
        return !StringUtils.isEmpty(result) ? result.substring(0, result.length() - 1) : result;
    }

}
