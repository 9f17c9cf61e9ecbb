/*
 * Declares the logging operations that CloggerDelegate implements and forwards: setup through init
 * and open, writing raw or per-field entries, flushing, debug mode and a status listener.
 */
package clogger;

import androidx.annotation.RestrictTo;

/**
 * clogger 日志SDK接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface CloggerApi {

    void write(String bufferId, String log, int isEncrypt);

    void open(String fileName);

    void init(String cachePath,String dirPath,String cacheFile,String encryptKey16,String encryptIv16);

    void writeLog(String bufferId, String tag, String pid, String tid, String tnm, long time, String log, String level, int isEncrypt);

	void setListener(ProtocolStatusListener listener);

	void flush();

	void setDebug(boolean debug);

}
