/*
 * Resolves a class by name, builds it with its no-argument constructor and returns it as a
 * ModuleComponent. A missing class becomes IllegalArgumentException; any failure to construct, or
 * a result of the wrong type, becomes a RuntimeException wrapping the cause.
 */
package app.module;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates a module class by name through its no-argument constructor.
 */
@Deprecated
public final class ModuleLoader {

    public static ModuleComponent loadModule(String className){
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            rethrowInstantiation(clazz, e);
            // rethrowInstantiation always throws, but its declared return type is void, so Java
            // still needs a return here.
            return null;
        } catch (IllegalAccessException e) {
            rethrowInstantiation(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            rethrowInstantiation(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            rethrowInstantiation(clazz, e);
            return null;
        }
        // Construction can succeed for any class, so the type is checked only after the instance
        // exists.
        if (!(module instanceof ModuleComponent)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (ModuleComponent) module;
    }

    /**
     * Single place where every reflective failure is wrapped, keeping the class and the cause
     * together.
     */
    public static void rethrowInstantiation(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
