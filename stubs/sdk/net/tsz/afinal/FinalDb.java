// Replacement for afinal's FinalDb over Android's SQLite: a table per class (com.ab @Table name or
// the class name), a column per declared non-static field of type String/int/long/boolean/double
// (other fields are not stored), the @Id field or a field named id as key (an int/long key of 0 is
// assigned by the database).
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ab.db.orm.annotation.Table;

import net.tsz.afinal.annotation.sqlite.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<Class<?>>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    private static final Map<String, FinalDb> OPEN = new HashMap<String, FinalDb>();

    /** 同一个数据库文件共用一个连接 */
    public static synchronized FinalDb create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        FinalDb fdb = OPEN.get(path);
        if (fdb == null || !fdb.db.isOpen()) {
            fdb = new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            OPEN.put(path, fdb);
        }
        return fdb;
    }

    public void save(Object entity) {
        db.insert(table(entity.getClass()), null, values(entity, true));
    }

    /** where 为调用者给的 SQL 条件 */
    public void update(Object entity, String where) {
        db.update(table(entity.getClass()), values(entity, false), where, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Cursor c = db.query(table(clazz), null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                T obj = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields(clazz)) {
                    int i = c.getColumnIndex(column(f));
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        continue;
                    } else if (t == String.class) {
                        f.set(obj, c.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(obj, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(obj, c.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(obj, c.getInt(i) != 0);
                    } else {
                        f.set(obj, c.getDouble(i));
                    }
                }
                list.add(obj);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    private String table(Class<?> clazz) {
        Table t = clazz.getAnnotation(Table.class);
        // Without com.ab's @Table the table is named after the simple class name, whereas afinal
        // reads its own @Table and otherwise uses the full class name, so the table names differ
        // from afinal's.
        String name = t != null ? t.name() : clazz.getSimpleName();
        if (created.add(clazz)) {
            Field key = key(clazz);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
            for (Field f : fields(clazz)) {
                Class<?> type = f.getType();
                String sqlType = type == String.class ? "TEXT"
                        : type == double.class || type == Double.class ? "REAL" : "INTEGER";
                sql.append('"').append(column(f)).append("\" ").append(sqlType);
                if (f.equals(key)) {
                    sql.append(sqlType.equals("INTEGER") ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sql.append(',');
            }
            sql.setCharAt(sql.length() - 1, ')');
            db.execSQL(sql.toString());
        }
        return name;
    }

    /** 插入时不带值为 0 的自增键；更新时不改键 */
    private ContentValues values(Object entity, boolean insert) {
        ContentValues v = new ContentValues();
        Field key = key(entity.getClass());
        try {
            for (Field f : fields(entity.getClass())) {
                Object o = f.get(entity);
                if (f.equals(key) && (!insert || o instanceof Number && ((Number) o).longValue() == 0)) {
                    continue;
                }
                if (o == null) {
                    v.putNull(column(f));
                } else if (o instanceof Boolean) {
                    v.put(column(f), (Boolean) o ? 1 : 0);
                } else if (o instanceof Double) {
                    v.put(column(f), (Double) o);
                } else if (o instanceof Number) {
                    v.put(column(f), ((Number) o).longValue());
                } else {
                    v.put(column(f), (String) o);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    /**
     * Fields of other types, such as float or Date, which afinal stores, are left out of the table
     * and are never saved or loaded here.
     */
    private static final Set<Class<?>> STORED = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            String.class, int.class, Integer.class, long.class, Long.class, boolean.class, Boolean.class,
            double.class, Double.class));

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && STORED.contains(f.getType())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** @Id 字段，没有时为名为 id 的字段 */
    private static Field key(Class<?> clazz) {
        Field named = null;
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            } else if (f.getName().equals("id")) {
                named = f;
            }
        }
        return named;
    }

    private static String column(Field f) {
        Id id = f.getAnnotation(Id.class);
        return id != null && id.column().length() > 0 ? id.column() : f.getName();
    }
}
