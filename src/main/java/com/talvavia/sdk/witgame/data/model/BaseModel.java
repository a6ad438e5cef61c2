/*
 * Maps model classes to SQLite by reflection. Subclasses mark the class with @Table and its fields
 * with @Column, and these methods derive the table name, the column list, the CREATE TABLE
 * statement, ContentValues for writes and field values from a Cursor. getFields is the common
 * source for all of them: it collects the annotated fields of the class and its direct superclass.
 * Subclasses override getPrimaryKeyClause to add a key, and fromJson/toJson to add JSON; the
 * defaults give no key, null and '{}'.
 */
package com.talvavia.sdk.witgame.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.talvavia.sdk.witgame.data.annotation.Column;
import com.talvavia.sdk.witgame.data.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 模型基类
 */
public class BaseModel {

    /**
     * 获取表名
     *
     */
    public String getTableName() {
        // Reads @Table from the runtime class, so a subclass without the annotation yields an
        // empty name.
        Table tableAnnotation = this.getClass().getAnnotation(Table.class);
        if (tableAnnotation == null) return "";
        return (tableAnnotation.name() == null) ? "" : tableAnnotation.name().trim();
    }

    /**
     * 获取字段名
     *
     */
    public List<String> getColumnNames() {
        List<String> columnNames = new ArrayList<>();
        List<Field> fields = getFields();
        if (fields.size() == 0) return columnNames;
        for (Field field : fields) {
            // Only fields that passed filterAnnotatedFields arrive here, so the @Column lookup is
            // never null. The order follows getDeclaredFields, which Java does not guarantee.
            columnNames.add(field.getAnnotation(Column.class).name());
        }
        return columnNames;
    }

    /**
     * 创建表SQL
     *
     */
    public String buildCreateTableSql() {
        List<Field> fields = getFields();
        // A model with no usable columns gives an empty string rather than broken SQL.
        if (fields.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        // 首段
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getTableName() + " (");
        // 字段
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            sb.append(column.name() + " " + column.sqlType() + ",");
        }
        // 主键
        if (getPrimaryKeyClause().trim().isEmpty()) {
            // Each column ends with a comma. Without a key clause the last comma is removed;
            // otherwise the key clause follows it. For example, columns url and cookies with key
            // url give 'CREATE TABLE IF NOT EXISTS cookie (url T,cookies T, primary key (url));',
            // where T is each column's sqlType.
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append(getPrimaryKeyClause());
        }
        // 结尾
        return sb.append(");").toString();
    }

    /**
     * Must be empty or a complete clause, because buildCreateTableSql places it straight after a
     * comma.
     */
    protected String getPrimaryKeyClause() {
        return "";
    }

    /**
     * 转成ContentValues对象
     *
     */
    public ContentValues toContentValues() {
        List<Field> fields = getFields();
        // Returns null, not an empty object, when the model has no columns.
        if (fields.size() == 0) return null;
        ContentValues contentValues = new ContentValues();
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            try {
                String name = column.name();
                Class type = field.getType();
                // field.get reads the raw field and bypasses the getters, so getter trimming does
                // not apply to stored values.
                Object value = field.get(this);
                if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                    // Booleans are stored as 1 or 0, which matches the getInt != 0 read in
                    // fillFromCursor.
                    contentValues.put(name, (Boolean) value ? 1 : 0);
                    continue;
                }
                if (type.equals(Byte.class) || type.equals(byte.class)) {
                    contentValues.put(name, (byte) value);
                    continue;
                }
                // new byte[0].getClass() is the byte[] class, which is used for BLOB columns.
                if (type.equals(new byte[0].getClass())) {
                    contentValues.put(name, (byte[]) value);
                    continue;
                }
                if (type.equals(Double.class) || type.equals(double.class)) {
                    contentValues.put(name, (double) value);
                    continue;
                }
                if (type.equals(Float.class) || type.equals(float.class)) {
                    contentValues.put(name, (float) value);
                    continue;
                }
                if (type.equals(Integer.class) || type.equals(int.class)) {
                    contentValues.put(name, (int) value);
                    continue;
                }
                if (type.equals(Long.class) || type.equals(long.class)) {
                    contentValues.put(name, (long) value);
                    continue;
                }
                if (type.equals(Short.class) || type.equals(short.class)) {
                    contentValues.put(name, (short) value);
                    continue;
                }
                if (type.equals(String.class)) {
                    contentValues.put(name, (String) value);
                    continue;
                }
            } catch (Exception e) {
                // A failure on one field is printed and the loop moves on, so that column is
                // missing from the result. A field whose type matches no branch is also left out.
                e.printStackTrace();
            }
        }
        return contentValues;
    }

    /**
     * 从数据库游标对象填充本对象
     *
     */
    public boolean fillFromCursor(Cursor cursor) {
        if (cursor == null) return false;
        boolean anyFill = false;
        for (Field field : getFields()) {
            // getColumnIndex gives -1 when the cursor lacks the column; such fields keep their
            // current value.
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index > -1) {
                Class type = field.getType();
                try {
                    if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                        // Any non-zero int reads as true.
                        field.set(this, (cursor.getInt(index) != 0));
                    } else if (type.equals(Byte.class) || type.equals(byte.class)) {
                        field.set(this, (byte) cursor.getInt(index));
                    } else if (type.equals(new byte[0].getClass())) {
                        field.set(this, cursor.getBlob(index));
                    } else if (type.equals(Double.class) || type.equals(double.class)) {
                        field.set(this, cursor.getDouble(index));
                    } else if (type.equals(Float.class) || type.equals(float.class)) {
                        field.set(this, cursor.getFloat(index));
                    } else if (type.equals(Integer.class) || type.equals(int.class)) {
                        field.set(this, cursor.getInt(index));
                    } else if (type.equals(Long.class) || type.equals(long.class)) {
                        field.set(this, cursor.getLong(index));
                    } else if (type.equals(Short.class) || type.equals(short.class)) {
                        field.set(this, cursor.getShort(index));
                    } else if (type.equals(String.class)) {
                        field.set(this, cursor.getString(index));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set as soon as a column is found, even if setting the value failed. A true
                // result therefore means at least one matching column existed.
                anyFill = true;
            }
        }
        return anyFill;
    }

    /**
     * 获取注解了字段
     *
     */
    public List<Field> getFields() {
        List<Field> retList = new ArrayList<>();
        // Scans only the class itself and its direct superclass; fields higher up the hierarchy
        // are not included.
        retList.addAll(filterAnnotatedFields(getClass().getDeclaredFields()));
        Class superClz = getClass().getSuperclass();
        if (superClz != null) {
            retList.addAll(filterAnnotatedFields(superClz.getDeclaredFields()));
        }
        return retList;
    }

    private List<Field> filterAnnotatedFields(Field[] fieldArray) {
        List<Field> list = new ArrayList<>();
        if (fieldArray == null || fieldArray.length == 0) return list;
        for (Field field : fieldArray) {
            // setAccessible lets the reflective get and set reach private fields, such as
            // Account's.
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            if (column == null) continue;
            // Fields with a blank name or blank sqlType are excluded from every mapping.
            if (column.name() == null || column.name().trim().isEmpty()) continue;
            if (column.sqlType() == null || column.sqlType().trim().isEmpty()) continue;
            list.add(field);
        }
        return list;
    }

    protected String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public Object fromJson(String jsonStr) {
        // These are default JSON hooks; Account and Cookie override both.
        return null;
    }

    public String toJson() {
        return "{}";
    }
}
