/*
 * Serializes a Java object to JSON text in two stages. First, b runs the object through an ordered
 * list of encoders to get a JSON-ready value. Then a renders that value as text, choosing by its
 * class: a value the com.alipay.a.b.a.a check accepts, a collection, or a map.
 */
package com.alipay.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Json序列化器
 *
 */
public final class f {

    /**
     * 编码器列表
     */
    private static List<j> encoders = new ArrayList<j>();

    static {
        encoders.add(new l());
        encoders.add(new d());
        encoders.add(new c());
        encoders.add(new h());
        encoders.add(new b());
        encoders.add(new a());
        encoders.add(new g());
    }

    /**
     * 将Java对象序列化为Json文本
     *
     * @param object Java对象
     * @return Json文本
     */
    public static String a(Object object) {
        if (object == null) {
            return null;
        }
        // b never returns null here because object is non-null, and it throws if no encoder
        // handles the class.
        Object json = b(object);
        Class clazz = json.getClass();
        String jsonText;
        if (com.alipay.a.b.a.a(clazz)) {
            jsonText = org.b.a.c.c(json.toString());
        } else if (Collection.class.isAssignableFrom(clazz)) {
            // The collection branch casts to List, so the converted value must be a List for this
            // to succeed.
            List list = (List) json;
            jsonText = new org.b.a.b(list).toString();
        } else if (Map.class.isAssignableFrom(clazz)) {
            Map map = (Map) json;
            jsonText = new org.b.a.c(map).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + clazz);
        }
        return jsonText;
    }

    /**
     * 将对象转换为Json可序列化对象
     *
     * @param object java对象
     * @return Json可序列化对象
     */
    public static Object b(Object object) {
        if (object == null) {
            return null;
        }
        // Encoders are tried in list order, and one that accepts the class but returns null lets
        // the next one try.
        for (j encoder : encoders) {
            if (encoder.a(object.getClass())) {
                Object json = encoder.a(object);
                if (json != null) {
                    return json;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }

}
