/*
 * Wraps one SharedPreferences file behind a static singleton, reading through sharedPreferences
 * and writing through one shared editor. getInstance chooses the file: the default "SharedData",
 * "login" through getLoginInstance, or any other name. Asking for a name that differs from the
 * current one rebuilds the singleton. Because the preferences and editor fields are static, every
 * instance, including ones callers kept from earlier, works on whichever file was opened last.
 */
package com.lantemex.sharehubclientv3001.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.content.SharedPreferencesCompat;

import java.util.HashSet;

/**
 * 用于保存程序数据,存储在应用程序中
 */
public class SharedPreferencesUtils {
    private static Context context;// 上下文
    private static String prefsName = "SharedData";//私有文件名称
    private static SharedPreferencesUtils instance;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static HashSet<String> set = new HashSet<>(0);
    private static SharedPreferencesCompat.EditorCompat prefsEditorApplier = SharedPreferencesCompat.EditorCompat.getInstance();

    private SharedPreferencesUtils(Context context) {
        this(context, "SharedData");
    }

    private SharedPreferencesUtils(Context context, String name) {
        // Keeps the application context, so the static field does not hold on to an activity.
        SharedPreferencesUtils.context = context.getApplicationContext();
        sharedPreferences = SharedPreferencesUtils.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        prefsName = name;
        Log.i("SharedPreferencesUtils","SharedPreferencesUtils: " + prefsName);
    }

    /**
     * @param context 上下文
     * @return 获取实例
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        // Rebuilds whenever the current file is not SharedData, so alternating with the login file
        // reopens the file each time.
        if (null == instance || !prefsName.equals("SharedData")) {
            instance = new SharedPreferencesUtils(context);
        }
        return instance;
    }

    public static SharedPreferencesUtils getInstance(Context context, String name) {
        if (null == instance) {
            instance = new SharedPreferencesUtils(context, name);
        } else if (!name.equals(prefsName)) {
            instance = new SharedPreferencesUtils(context, name);
        }
        return instance;
    }

    public static SharedPreferencesUtils getLoginInstance(Context context) {
        return getInstance(context, "login");
    }

    /**
     * 存值,一次性提交
     *
     * @param key   键
     * @param value 键值
     * @return 实例本身, 用作链式调用
     */
    public SharedPreferencesUtils putValueCommit(String key, Object value) {
        // Stores by runtime type. Any other type, such as a Double 3.5, is saved as the string
        // "3.5", and a null value throws on toString. commit writes synchronously.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
        return instance;
    }

    /**
     * 存值. 异步提交
     *
     * @param key   键
     * @param value 值
     * @return 该实例, 以支持链式编程
     */
    public SharedPreferencesUtils putValueApply(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, while getters see the new value at once.
        editor.apply();
        return instance;
    }

    public SharedPreferencesUtils putString(String key, String value) {
        editor.putString(key, value);
        // Applies asynchronously through the compat helper, like putValueApply.
        prefsEditorApplier.apply(editor);
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * Throws ClassCastException when the key holds a non-long value, as SharedPreferences does.
     */
    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public SharedPreferencesUtils clearAll() {
        // Removes every key of the current file, not only the keys this helper wrote.
        editor.clear();
        editor.commit();
        return instance;
    }
}
