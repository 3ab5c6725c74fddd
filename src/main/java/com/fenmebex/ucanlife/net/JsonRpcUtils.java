/*
 * Static helpers for org.json: parsing text into an object, turning an array into a list of its
 * object elements, and reading timestamps stored as strings that wrap a millisecond count after
 * the word Date.
 */
package com.fenmebex.ucanlife.net;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析工具类
 */
public class JsonRpcUtils {

    public static JSONObject str2JSONObj(String str) {
        // Wrapping the text as the value of a jsonStr key lets the parser accept it as a nested
        // value. If parsing fails, the error is logged and null is returned.
        str = "{jsonStr:" + str + "}";
        JSONObject obj = null;
        try {
            obj = new JSONObject(str);
            obj = obj.getJSONObject("jsonStr");
        } catch (Exception e) {
            Log.d("yk", e.toString());
        }
        return obj;
    }

    public static ArrayList<JSONObject> resolveJsonArray(JSONArray resArray) {
        ArrayList<JSONObject> jsonList = new ArrayList<JSONObject>();
        for (int i = 0; i < resArray.length(); i++) {
            JSONObject tempJsonObject;
            try {
                // Elements that are not objects make getJSONObject throw. They are printed and
                // skipped, so the list can be shorter than the array.
                tempJsonObject = resArray.getJSONObject(i);
                jsonList.add(tempJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonList;
    }

    public static Date parseDate(JSONObject jsonObject, String key) throws JSONException {
        String birthday = jsonObject.getString(key);
        // Skips "Date(" and drops the last two characters. For "/Date(1500000000000)/", indexOf
        // gives 1, so i is 6 and substring(6, 19) parses 1500000000000 ms.
        int i = birthday.indexOf("Date") + 5;
        long time = Long.parseLong(birthday.substring(i, birthday.length() - 2));
        return new Date(time);
    }

    public static long parseLong(JSONObject jsonObject, String key) throws JSONException {
        String str = jsonObject.getString(key);
        // An empty string yields 0. Any other value goes through the same Date( trimming as
        // parseDate and returns the raw milliseconds.
        if (str != null && "".equals(str)) {
            return 0L;
        }
        int i = str.indexOf("Date") + 5;
        long time = Long.parseLong(str.substring(i, str.length() - 2));
        return time;
    }
}
