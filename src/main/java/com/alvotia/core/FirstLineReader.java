/*
 * Returns the first line of the file named by StringConstants11.defaultKey, or null when opening
 * or reading throws. The reader is closed on both paths, and errors from closing are ignored. An
 * empty file also gives null, because readLine returns null at end of stream.
 */
package com.alvotia.core;

import java.io.BufferedReader;
import java.io.FileReader;

public class FirstLineReader implements ValueProvider2 {
    @Override
    public String getValue() {
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(StringConstants11.defaultKey));
            line = reader.readLine();
        } catch (Throwable e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable closeError) {

                }
            }
            return null;
        }
        try {
            reader.close();
        } catch (Throwable closeError) {

        }

        return line;
    }
}
