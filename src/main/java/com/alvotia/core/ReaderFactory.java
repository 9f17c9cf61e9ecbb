/*
 * Wraps a Reader, or a file path opened with FileReader, in a BufferedReader. An unopenable path
 * throws FileNotFoundException.
 */
package com.alvotia.core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;

public class ReaderFactory {

    public BufferedReader wrap(Reader reader) {
        return new BufferedReader(reader);
    }

    public BufferedReader openFile(String filePath) throws FileNotFoundException {
        return new BufferedReader(new FileReader(filePath));
    }
}
