/*
 * Looks up resources of the calling app's own package by name at runtime through a lazily created
 * shared instance. The static resolveResources and hasResource delegate to that instance's
 * resolveEntries and checkResource, and reset drops the instance so the next call creates a new
 * one.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/*
 * Class responsible for resolving resources.
 */

public class ResourceResolver
{
    @MarkerAnnotation
    private static final AtomicReference<ResourceResolver> instance = new AtomicReference<>();

    /**
     * If two threads race here, each may create an instance, but compareAndSet stores only the
     * first, and both then return that stored one.
     */
    private static ResourceResolver getInstance( )
    {
        ResourceResolver localRef = instance.get();
        if(localRef == null)
        {
            instance.compareAndSet(null, new ResourceResolver());
            return instance.get();
        }
        return localRef;
    }

    @NonNull
    @VisibleForTesting
    public Map<String, Object> resolveEntries(Context context, Map<String, String> resourceMap)
    {
        final Resources resources = context.getResources();
        final String pkgName = context.getPackageName();
        final Map<String, Object> successMap = new HashMap<>();
        // Each entry maps a resource name to its type; getIdentifier returns 0 when no such
        // resource exists in this package, so those names are skipped.
        for(Iterator<Map.Entry<String, String>> it = resourceMap.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry<String, String> entry = it.next();
            final String resourceId = entry.getKey(), resourceType = entry.getValue();
            final int resId = resources.getIdentifier(resourceId, resourceType, pkgName);
            if(resId > 0)
            {
                // Only string and bool types yield values: for title mapped to string and logo
                // mapped to drawable, the result holds just title, even when logo is found.
                switch(resourceType)
                {
                    case "string":
                        successMap.put(resourceId, resources.getString(resId));
                        break;
                    case "bool":
                        successMap.put(resourceId, resources.getBoolean(resId));
                        break;
                }
            }
        }
        return successMap;
    }

    public static Map<String, Object> resolveResources(Context context, Map<String, String> resourceMap)
    {
        return getInstance().resolveEntries(context, resourceMap);
    }

    @VisibleForTesting
    public static void reset( )
    {
        instance.set(null);
    }

    public static boolean hasResource(Context context, String resourceReference, String resourceType)
    {
        return getInstance().checkResource(context, resourceReference, resourceType);
    }

    @VisibleForTesting
    public boolean checkResource(Context context, String resourceReference, String resourceType)
    {
        // True when the name and type resolve to a non-zero identifier in this app's package.
        return context.getResources().getIdentifier(resourceReference, resourceType, context.getPackageName()) > 0;
    }
}
