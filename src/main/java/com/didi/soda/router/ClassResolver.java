/*
 * Resolves a URI to a page class by delegating to PageRouter.getPageClass.
 */
package com.didi.soda.router;

public class ClassResolver {

    public static Class resolveClass(String uri) {
        return PageRouter.getPageClass(uri);
    }
}
