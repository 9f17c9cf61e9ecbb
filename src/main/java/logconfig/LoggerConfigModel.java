package logconfig;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The logger SDK settings that Dart sends: upload host, switches, file size cap in MB, phone.
 */
public class LoggerConfigModel extends UniModel {
    public String serverHost;
    public boolean debuggable;
    public boolean logcatLogEnabled;
    public boolean fileLogEnabled;
    public boolean encryptEnabled;
    public long totalFileSize;
    public String phone;

    public static LoggerConfigModel fromMap(Map<String, Object> map) {
        LoggerConfigModel model = new LoggerConfigModel();
        model.serverHost = (String) map.get("serverHost");
        model.debuggable = map.get("debuggable") != null ? (Boolean) map.get("debuggable") : false;
        model.logcatLogEnabled = map.get("logcatLogEnabled") != null ? (Boolean) map.get("logcatLogEnabled") : false;
        model.fileLogEnabled = map.get("fileLogEnabled") != null ? (Boolean) map.get("fileLogEnabled") : false;
        model.encryptEnabled = map.get("encryptEnabled") != null ? (Boolean) map.get("encryptEnabled") : false;
        model.totalFileSize = map.get("totalFileSize") != null ? ((Number) map.get("totalFileSize")).longValue() : 0L;
        model.phone = (String) map.get("phone");
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("serverHost", serverHost);
        map.put("debuggable", debuggable);
        map.put("logcatLogEnabled", logcatLogEnabled);
        map.put("fileLogEnabled", fileLogEnabled);
        map.put("encryptEnabled", encryptEnabled);
        map.put("totalFileSize", totalFileSize);
        map.put("phone", phone);
        return map;
    }

    public String getServerHost() {
        return serverHost;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public boolean isLogcatLogEnabled() {
        return logcatLogEnabled;
    }

    public boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public String getPhone() {
        return phone;
    }
}
