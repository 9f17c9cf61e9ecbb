// Stand-in for an Epson printer reached through the ePOS2 SDK: a device that accepts commands into a
// buffer and reports each sent job to its listener; there is no printer behind it.
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.List;

public class Printer {

    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int PARAM_DEFAULT = -2;

    private final List<Object> commands = new ArrayList<>();
    private ReceiveListener listener;
    private String target;
    private int jobs;

    public Printer(int series, int lang, Context context) throws Epos2Exception {
        if (series < 0) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public synchronized void connect(String target, int timeout) throws Epos2Exception {
        if (target == null || !target.startsWith("BT:")) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        if (this.target != null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        this.target = target;
    }

    public synchronized void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        target = null;
    }

    public synchronized PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(target != null ? TRUE : FALSE);
    }

    public synchronized void addImage(Bitmap data, int x, int y, int width, int height, int color,
                                      int mode, int halftone, double brightness, int compress)
            throws Epos2Exception {
        if (data == null || width <= 0 || height <= 0) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        commands.add(data);
    }

    public synchronized void addCut(int type) throws Epos2Exception {
        commands.add(type);
    }

    public synchronized void clearCommandBuffer() {
        commands.clear();
    }

    public void sendData(int timeout) throws Epos2Exception {
        String jobId;
        synchronized (this) {
            if (target == null) {
                throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
            }
            jobId = target + "#" + (++jobs);
        }
        ReceiveListener current = listener;
        if (current != null) {
            current.onPtrReceive(this, Epos2CallbackCode.CODE_SUCCESS, getStatus(), jobId);
        }
    }
}
