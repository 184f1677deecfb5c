/*
 * Class filter whose accept returns true for any class, even null.
 */
package net.obnevex.common.classpath;

public class AcceptAllClassFilter implements ClassFilter {

    public static final AcceptAllClassFilter INSTANCE = new AcceptAllClassFilter();

    @Override
    public boolean accept(Class cls) {
        return true;
    }

}
