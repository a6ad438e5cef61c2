/*
 * Annotation-driven view binding for activities, dialogs and plain views, looked up by resource
 * name instead of compiled ids. For an Activity or Dialog, inject reads the ClassInject layout
 * name, sets that layout as the content, and then fills fields. For a View only fields are filled,
 * because its view tree already exists. Field filling gathers FieldInject fields from the class
 * and its direct superclass, resolves each name to an id through ResourceLookup, and assigns
 * either the matching view or a string resource.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ViewInjector {

    public static void inject(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        Class c = activity.getClass();
        ClassInject classInject = (ClassInject) c.getAnnotation(ClassInject.class);
        // Without ClassInject nothing happens, and annotated fields are not filled either.
        if (classInject == null) {
            return;
        }
        ResourceLookup lookup = new ResourceLookup(activity);
        int layoutResId = lookup.getResourceId(classInject.value());
        // setContentView must come before injectFields so that findViewById can see the new
        // layout.
        activity.setContentView(layoutResId);
        injectFields(activity);
    }

    /**
     *  对dialog 处理界面注入
     * @param dialog
     */
    public static void inject(Dialog dialog) {
        if (dialog == null) {
            throw new NullPointerException("dialog is null");
        }
        Class c = dialog.getClass();
        ClassInject classInject = (ClassInject) c.getAnnotation(ClassInject.class);
        if (classInject == null) {
            return;
        }
        ResourceLookup lookup = new ResourceLookup(dialog.getContext());
        int layoutResId = lookup.getResourceId(classInject.value());
        dialog.setContentView(layoutResId);
        injectFields(dialog);
    }

    /**
     *   对 view 处理字段注入
     *
     * @param v
     */
    public static void inject(View v) {
        if (v == null) {
            throw new NullPointerException("dialog is null");
        }
        // No layout is set here; fields are resolved against v's existing view tree.
        injectFields(v);
    }

    /**
     *  对带有 {@link FieldInject} 字段的控件,资源进行替换
     * @param obj
     */
    private static void injectFields(Object obj) {
        // Objects of any other type are ignored silently.
        if (!(obj instanceof View || obj instanceof Dialog || obj instanceof Activity)) {
            return;
        }
        List<Field> injectFields = collectInjectableFields(obj.getClass());
        if (injectFields.size() == 0) {
            return;
        }
        int size = injectFields.size();
        Context context;
        // A Context is needed for resource lookup, and an Activity is itself one.
        if (obj instanceof View) {
            context = ((View) obj).getContext();
        } else if (obj instanceof Dialog) {
            context = ((Dialog) obj).getContext();
        } else{
            context = ((Activity) obj);
        }
        ResourceLookup resLookup = new ResourceLookup(context);

        for (int i = 0; i < size; i++) {
            Field field = injectFields.get(i);
            field.setAccessible(true);
            FieldInject fieldInject = (FieldInject) field.getAnnotation(FieldInject.class);
            // Fields with a blank name or no type are skipped, the same check used when collecting
            // them.
            if (fieldInject == null || fieldInject.name() == null || fieldInject.name().trim().isEmpty() || fieldInject.type() == null) {
                continue;
            }
            String resType = fieldInject.type().value();
            int resId = resLookup.getResourceId(fieldInject.name());
            Object result = null;
            try {
                Resources res = context.getResources();
                // VIEW searches the target's own view tree and STRING reads a string resource; any
                // other type leaves result null and the field unchanged.
                if (ResInjectType.VIEW.value().equals(resType)) {
                    if (obj instanceof View) {
                        result = ((View) obj).findViewById(resId);
                    } else if (obj instanceof Dialog) {
                        result = ((Dialog) obj).findViewById(resId);
                    } else if(obj instanceof Activity) {
                        result = ((Activity) obj).findViewById(resId);
                    }
                } else if (ResInjectType.STRING.value().equals(resType)) {
                    result = res.getString(resId);
                }
                // A null result, such as a view id not present in the layout, keeps the field's
                // existing value.
                if (result != null) {
                    field.set(obj, result);
                }
            } catch (Exception e) {
                // Failures such as a field type that does not match the found view are printed per
                // field and do not stop the remaining fields.
                e.printStackTrace();
            }
        }

    }

    /**
     * 收集需要注入的字段
     *
     * @param clazz 操作的类
     * @return 字段集合
     */
    private static List<Field> collectInjectableFields(Class clazz) {
        List<Field> fields = new ArrayList<>();

        // 子类字段
        Field[] selfFields = clazz.getDeclaredFields();
        if (selfFields != null && selfFields.length > 0) {
            for (Field f : selfFields) {
                // setAccessible lets private annotated fields, such as ProcessDialog's
                // messageView, be written later.
                f.setAccessible(true);
                FieldInject resInjectField = (FieldInject) f.getAnnotation(FieldInject.class);
                if (resInjectField == null || resInjectField.name() == null || resInjectField.name().trim().isEmpty() || resInjectField.type() == null) {
                    continue;
                }
                fields.add(f);
            }
        }

        // 父类字段
        Class parentClass = clazz.getSuperclass();
        // Only one superclass level is scanned, so annotated fields declared two or more levels up
        // are never injected.
        if (parentClass != null) {
            Field[] parentFields = parentClass.getDeclaredFields();
            if (parentFields != null && parentFields.length > 0) {
                for (Field f : parentFields) {
                    f.setAccessible(true);
                    FieldInject resInjectField = (FieldInject) f.getAnnotation(FieldInject.class);
                    if (resInjectField == null || resInjectField.name() == null || resInjectField.name().trim().isEmpty() || resInjectField.type() == null) {
                        continue;
                    }
                    fields.add(f);
                }
            }
        }
        // Subclass fields come first, followed by fields of the direct superclass.
        return fields;
    }
}
