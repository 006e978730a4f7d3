/*
 * Resolves public accessor methods for a field by reflection and tests class ancestry. findGetter
 * and findSetter work the same way: they pick a property name by checking a fixed sequence of
 * annotations on the field, fall back to NameUtils.capitalize of the field name, and then look up
 * the method by prefix. Both return null when the field is null or no matching public method
 * exists. isSubclassOf walks only the superclass chain and wraps any failure in StopException.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class BeanPropertyUtils {

    // The property name comes from the first annotation that supplies one, else from the capitalized field name
    public static Method findGetter(Class<?> type, Field field) {
        if (field != null) {
            String name = "";
            PersistedBitmap persistedBitmap = field.getAnnotation(PersistedBitmap.class);
            if (persistedBitmap != null) {
                if (persistedBitmap.fileName().trim() != "") {
                    name = persistedBitmap.fileName();
                }
            }
            // Annotations after PersistedBitmap are tried in turn, and each one only if no name
            // has been chosen yet: GetterName.value, FieldAlias.getterAlias, PropertyKey.key,
            // PropertyTitle.title, PropertyName.getName. Their values are trimmed, and blank ones
            // are skipped.
            if (name.equals("")) {
                GetterName getterName = field.getAnnotation(GetterName.class);
                if (getterName != null) {
                    if (!getterName.value().trim().equals("")) {
                        name = getterName.value().trim();
                    }
                }
            }
            if (name.equals("")) {
                FieldAlias fieldAlias = field.getAnnotation(FieldAlias.class);
                if (fieldAlias != null) {
                    if (!fieldAlias.getterAlias().trim().equals("")) {
                        name = fieldAlias.getterAlias().trim();
                    }
                }
            }
            if (name.equals("")) {
                PropertyKey propertyKey = field.getAnnotation(PropertyKey.class);
                if (propertyKey != null) {
                    if (!propertyKey.key().trim().equals("")) {
                        name = propertyKey.key().trim();
                    }
                }
            }
            if (name.equals("")) {
                PropertyTitle propertyTitle = field.getAnnotation(PropertyTitle.class);
                if (propertyTitle != null) {
                    if (!propertyTitle.title().trim().equals("")) {
                        name = propertyTitle.title().trim();
                    }
                }
            }
            if (name.equals("")) {
                PropertyName propertyName = field.getAnnotation(PropertyName.class);
                if (propertyName != null) {
                    if (!propertyName.getName().trim().equals("")) {
                        name = propertyName.getName().trim();
                    }
                }
            }
            // Without any usable annotation, the name is whatever NameUtils.capitalize returns for
            // the Java field name.
            if (name.equals("")) {
                name = NameUtils.capitalize(field.getName());
            }
            // getMethod finds only public methods, including inherited ones. For example,
            // GetterName value " Total " is trimmed to Total, then getTotal() is tried and, if
            // absent, isTotal(). Null is returned when neither exists.
            try {
                return type.getMethod(String.format("get%s", name), new Class[0]);
            } catch (Exception e) {
                try {
                    return type.getMethod(String.format("is%s", name), new Class[0]);
                } catch (Exception e1) {
                }
            }
        }
        return null;
    }

    // The property name comes from the first annotation that supplies one, else from the capitalized field name
    public static Method findSetter(Class<?> type, Field field) {
        if (field != null) {
            String name = "";
            PersistedBitmap persistedBitmap = field.getAnnotation(PersistedBitmap.class);
            if (persistedBitmap != null) {
                if (persistedBitmap.directory().trim() != "") {
                    name = persistedBitmap.directory();
                }
            }
            // The setter chain mirrors the getter one but reads the setter-side values
            // GetterName.setterName, FieldAlias.setterAlias and PropertyName.setName; PropertyKey
            // and PropertyTitle are shared with the getter.
            if (name.equals("")) {
                GetterName getterName = field.getAnnotation(GetterName.class);
                if (getterName != null) {
                    if (!getterName.setterName().trim().equals("")) {
                        name = getterName.setterName().trim();
                    }
                }
            }
            if (name.equals("")) {
                FieldAlias fieldAlias = field.getAnnotation(FieldAlias.class);
                if (fieldAlias != null) {
                    if (!fieldAlias.setterAlias().trim().equals("")) {
                        name = fieldAlias.setterAlias().trim();
                    }
                }
            }
            if (name.equals("")) {
                PropertyKey propertyKey = field.getAnnotation(PropertyKey.class);
                if (propertyKey != null) {
                    if (!propertyKey.key().trim().equals("")) {
                        name = propertyKey.key().trim();
                    }
                }
            }
            if (name.equals("")) {
                PropertyTitle propertyTitle = field.getAnnotation(PropertyTitle.class);
                if (propertyTitle != null) {
                    if (!propertyTitle.title().trim().equals("")) {
                        name = propertyTitle.title().trim();
                    }
                }
            }
            if (name.equals("")) {
                PropertyName propertyName = field.getAnnotation(PropertyName.class);
                if (propertyName != null) {
                    if (!propertyName.setName().trim().equals("")) {
                        name = propertyName.setName().trim();
                    }
                }
            }

            String propertyName;
            if (name.equals("")) {
                propertyName = NameUtils.capitalize(field.getName());
            } else {
                propertyName = name;
            }
            // The setter must take exactly one parameter of the field's declared type. A set
            // method with the same name but a wider or different parameter type is not found, and
            // null is returned.
            try {
                return type.getMethod(String.format("set%s", propertyName), new Class[]{field.getType()});
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * True when type equals superType, or when superType appears in type's superclass chain;
     * interfaces are not checked.
     */
    public static boolean isSubclassOf(Class<?> type, Class<?> superType)
            throws StopException {
        try {
            boolean result = false;
            if (type != superType) {
                // The walk stops before Object, so isSubclassOf(String.class, Object.class)
                // returns false, while isSubclassOf(Integer.class, Number.class) returns true at
                // the first step.
                for (Class<?> superclass = type.getSuperclass(); superclass != null && superclass != Object.class; superclass = superclass.getSuperclass()) {
                    if (superclass == superType) {
                        return true;
                    }
                }
                return result;
            }
            return true;
        } catch (Exception e) {
            e.getMessage();
            throw new StopException(e);
        }
    }
}
