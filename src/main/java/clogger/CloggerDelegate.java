/*
 * Forwards each logging call to the CLoggerProtocol instance once init has found that protocol
 * available. Before that, or while it is unavailable, every forwarding method does nothing. A
 * listener stored with setListener reaches the protocol only inside init, so it must be set first.
 * Callers reach the class through a lazily created singleton guarded by double-checked locking.
 */
package clogger;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.logger2.CLoggerProtocol;

/**
 * clogger 代理类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CloggerDelegate implements CloggerApi {

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed instance from
     * another thread.
     */
    public static volatile CloggerDelegate INSTANCE;
    public ProtocolStatusListener listener;
    public CloggerApi delegate;
    public boolean initialized;

    public static CloggerDelegate getInstance() {
        if (INSTANCE == null) {
            synchronized (CloggerDelegate.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CloggerDelegate();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void setDebug(boolean debug) {
        if(delegate != null) delegate.setDebug(debug);
    }

    @Override
    public void write(String bufferId, String log, int isEncrypt) {
        if(delegate != null) delegate.write(bufferId, log, isEncrypt);
    }

    @Override
    public void open(String fileName) {
        if (delegate != null) delegate.open(fileName);
    }

    @Override
    public void init(String cachePath, String dirPath, String cacheFile, String encryptKey16, String encryptIv16) {
        // Only a successful init sets initialized, so an unavailable protocol leaves it false and
        // a later call retries.
        if(initialized) return;
        if(CLoggerProtocol.isAvailable()){
            delegate = CLoggerProtocol.getInstance();
            // Handed over before the protocol's own init runs, so the listener is already in place
            // during it.
            delegate.setListener(listener);
            delegate.init(cachePath, dirPath, cacheFile, encryptKey16, encryptIv16);
            initialized = true;
        } else {
            delegate = null;
        }
    }

    @Override
    public void writeLog(String bufferId, String tag, String pid, String tid, String tnm, long time, String log, String level, int isEncrypt) {
        if (delegate != null) delegate.writeLog(bufferId, tag, pid, tid, tnm, time, log, level, isEncrypt);
    }

    @Override
    public void setListener(ProtocolStatusListener listener) {
        // Only stored here; a listener set after a successful init never reaches the delegate.
        this.listener = listener;
    }

    @Override
    public void flush() {
        if(delegate != null) delegate.flush();
    }
}
