/*
 * Turns JSON text, or a JSON value that is already parsed, into a Java object of a requested type
 * by passing it through a fixed, ordered chain of decoders. The string overload trims the text
 * and, when its brackets match, wraps it as a parsed array or object. It then hands off to the
 * object overload, which asks each decoder in turn.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json解码器
 *
 */
public final class e {

    /**
     * 解码器列表
     */
    static List<i> decoders;

    static {
        // List order is the priority order: the first decoder that accepts the class and returns
        // non-null wins.
        decoders = new ArrayList<i>();
        decoders.add(new l());
        decoders.add(new d());
        decoders.add(new c());
        decoders.add(new h());
        decoders.add(new k());
        decoders.add(new b());
        decoders.add(new a());
        decoders.add(new g());
    }

    /**
     * 将json文本解码为Java对象
     *
     * @param text 文本
     * @param type Java类型
     * @return 目标类型
     */
    public final static Object a(String text, Type type) {
        if (text == null || text.length() == 0) {
            return null;
        }
        text = text.trim();
        Object json = null;
        // Both ends must match, so "[1,2]" becomes an array while "[1,2" falls through and is
        // decoded as a plain string.
        if (text.startsWith("[") && text.endsWith("]")) {
            json = new org.b.a.b(text);
            return a(json, type);
        } else if (text.startsWith("{") && text.endsWith("}")) {
            json = new org.b.a.c(text);
            return a(json, type);
        } else {
            return a((Object) text, type);
        }
    }

    /**
     * 解码Json(转换为Java对象)
     *
     * @param object Json对象
     * @param type   Java对象类型
     * @param <T>    泛型
     * @return Java 对象
     */
    @SuppressWarnings("unchecked")
    public final static <T> T a(Object object, Type type) {
        Class clazz = com.alipay.a.b.a.a(type);
        for (i decoder : decoders) {
            if (decoder.a(clazz)) {
                Object entity = decoder.a(object, type);
                if (entity != null) {
                    return (T) entity;
                }
            }
        }
        // Reached when no decoder accepts the class or when every decoder that accepts it returned
        // null.
        return null;
    }

}
