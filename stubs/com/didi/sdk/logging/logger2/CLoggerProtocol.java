// Stand-in for the native log writer: appends plain text lines to the open log file.
package com.didi.sdk.logging.logger2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import clogger.CloggerApi;
import clogger.ProtocolStatusListener;

public class CLoggerProtocol implements CloggerApi {

    private static final CLoggerProtocol INSTANCE = new CLoggerProtocol();

    private File dir;
    private Writer writer;
    private ProtocolStatusListener listener;
    private boolean debug;

    public static boolean isAvailable() {
        return true;
    }

    public static CLoggerProtocol getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(String cachePath, String dirPath, String cacheFile, String encryptKey16, String encryptIv16) {
        dir = new File(dirPath);
        dir.mkdirs();
    }

    @Override
    public synchronized void open(String fileName) {
        close();
        try {
            writer = new FileWriter(new File(dir, fileName), true);
        } catch (IOException e) {
            status("open_fail", -1);
        }
    }

    @Override
    public synchronized void write(String bufferId, String log, int isEncrypt) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(log);
            writer.write('\n');
        } catch (IOException e) {
            status("write_fail", -1);
        }
    }

    @Override
    public void writeLog(String bufferId, String tag, String pid, String tid, String tnm, long time, String log, String level, int isEncrypt) {
        write(bufferId, time + " " + pid + "-" + tid + "/" + tnm + " " + level + "/" + tag + ": " + log, isEncrypt);
    }

    @Override
    public void setListener(ProtocolStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            status("flush_fail", -1);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    private void status(String eventName, int status) {
        if (listener != null) {
            listener.protocolStatus(eventName, status);
        }
    }
}
