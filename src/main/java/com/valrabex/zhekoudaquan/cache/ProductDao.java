/*
 * Records product ids in the product table of common.db, inserting an id only when no row with
 * that product_id exists yet.
 */
package com.valrabex.zhekoudaquan.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogUtil;

public class ProductDao extends CommonDatabaseHelper
{

    public ProductDao(Context context)
    {
        super(context);
    }

    /**
     * 添加产品到查询历史
     *
     * @param userId    用户ID
     * @param productId 产品ID
     */
    public int addProduct(String userId, String productId)
    {
        // Returns 1 when either argument is null, 2 when the product_id is already stored under
        // any user, and 3 otherwise, including after an exception, since the catch leaves the
        // initial 3 in place.
        int result = 3;
        if (userId != null && productId != null)
        {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try
            {
                db = getDatabase();
                LogUtil.debug("SELECT * FROM product WHERE product_id = ?");
                cursor = db.rawQuery("SELECT * FROM product WHERE product_id = ?", new String[]{productId});
                if (!cursor.moveToFirst())
                {
                    LogUtil.debug("INSERT INTO product (product_id, user_id) values (?,?)");
                    // upload_status is not set here, so new rows hold NULL in that column.
                    db.execSQL("INSERT INTO product (product_id, user_id) "
                                    + "values (?,?)",
                            new Object[]{
                                    productId,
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
}
