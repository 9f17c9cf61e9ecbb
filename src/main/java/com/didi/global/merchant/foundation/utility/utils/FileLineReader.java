/*
 * Reads a whole text file into a list with one entry per line. The path overloads and the
 * overloads without a charset all funnel into readLines(File, String), the only one that opens the
 * file. Each overload returns null when the file is not reported as existing or reading fails, and
 * an empty list for an empty file.
 */
package com.didi.global.merchant.foundation.utility.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileLineReader {

    /**
     * Throws on every call, so the class can only be used through its static methods.
     */
    public FileLineReader() {
        throw new UnsupportedOperationException("can't instantiated");
    }

    /**
     * 读取文件，写到List<String>中
     *
     * @param file 要读取的文件
     * @return 如果读取失败，返回null
     */
    public static List<String> readLines(File file) {
        return readLines(file, null);
    }

    /**
     * 读取文件，写到List<String>中
     *
     * @param file        要读取的文件
     * @param charsetName 编码名称
     * @return 如果读取失败，返回null
     */
    public static List<String> readLines(File file, String charsetName) {
        List<String> list = null;
        BufferedReader reader = null;
        if (!FileUtils.isExisting(file)) {
            return null;
        }
        try {
            list = new ArrayList<>();
            // A null or empty charsetName falls back to the default charset; an unknown name
            // throws inside the try, and the method returns null.
            if (android.text.TextUtils.isEmpty(charsetName)) {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            } else {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
            }

            String line;
            // readLine strips line terminators, and a last line without a terminator is still
            // added.
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success return and the failure path; closing the BufferedReader
            // also closes the streams it wraps.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 读取文件，写到List<String>中
     *
     * @param filePath 要读取的文件路径
     * @return 如果读取失败，返回null
     */
    public static List<String> readLines(String filePath) {
        return readLines(FileUtils.toFile(filePath));
    }

    /**
     * 读取文件，写到List<String>中
     *
     * @param filePath    要读取的文件路径
     * @param charsetName 编码名称
     * @return 如果读取失败，返回null
     */
    public static List<String> readLines(String filePath, String charsetName) {
        return readLines(FileUtils.toFile(filePath), charsetName);
    }

}
