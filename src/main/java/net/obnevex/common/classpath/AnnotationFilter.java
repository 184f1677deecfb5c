/*
 * Declares a filter for type, method and field annotations: three flags report which kinds it
 * supports, and three accept methods judge single elements given library and class names.
 */
package net.obnevex.common.classpath;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface AnnotationFilter {

    boolean isSupportedTypeAnnotation();

    boolean isSupportedMethodAnnotation();

    boolean isSupportedFieldAnnotation();

    boolean acceptTypeAnnotation(String library, String className,Class type);

    boolean acceptMethodAnnotation(String library, String className, String methodName,Method m);

    boolean acceptFieldAnnotation(String library, String className, String fieldName,Field f);

}
