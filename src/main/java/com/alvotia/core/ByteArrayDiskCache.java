/*
 * Stores byte arrays in a timed file cache keyed by strings, writing each array unchanged to the
 * stream it is given and reading the whole input stream back as one array.
 */
package com.alvotia.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteArrayDiskCache extends TimedFileCache<String, byte[]>
{
    public ByteArrayDiskCache(File cacheDir, String fileName, String extension)
    {
        // Delegates to the four-argument constructor with a fixed default timeout.
        this(cacheDir, fileName, extension, 259_200_000);
    }

    public ByteArrayDiskCache(File cacheDir, String fileName, String extension, long timeout)
    {
        super(cacheDir, fileName, extension, timeout);
    }

    @Override
    public void writeEntry(String key, byte[] file, OutputStream fos)
    {
        try
        {
            // An IOException here is caught and not rethrown, so the caller gets no sign that the
            // entry was lost or only partly written.
            fos.write(file);
        }
        catch(IOException e)
        {
            if(SdkInfo.isInternalBuild())
            {
                new StringBuilder().append("Writing the key '").append(key).append("' to the cache has failed");
            }
        }
    }

    @Override
    public byte[] readEntry(String key, InputStream fis)
    {
        try
        {
            return IoUtils.readBytes(fis);
        }
        catch(IOException e)
        {
            if(SdkInfo.isInternalBuild())
            {
                new StringBuilder().append("Reading the key '").append(key).append("' from the cache has failed");
            }
        }
        // Reached only when reading threw, so a null result means the read failed.
        return null;
    }
}
