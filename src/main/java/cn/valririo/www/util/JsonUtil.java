/*
 * Parses JSON arrays into typed lists with one shared Gson instance.
 */
package cn.valririo.www.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 工具（Gson）
 */
public class JsonUtil {
    private static final JsonUtil instance = new JsonUtil();
    private static final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    /**
     * 解析 JSON 数组；null 或空文本为空列表
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // getParameterized builds the type List of cls, so Gson creates cls objects rather than
        // generic maps. Malformed text throws JsonSyntaxException. The text "null" gives null, not
        // an empty list.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
