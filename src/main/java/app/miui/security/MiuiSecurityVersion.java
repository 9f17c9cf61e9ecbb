/*
 * Reads two integer versions from the meta-data of the security center package and returns them as
 * a (service version, required client version) pair, or (0, 0) otherwise.
 */
package app.miui.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

public final class MiuiSecurityVersion {
    /**
     * 读取安全中心元数据中的服务版本与所需客户端版本, 读取失败时返回 (0, 0)
     */
    public static Pair<Integer, Integer> getSecurityVersions(Context context) {
        try {
            // A package that is not installed throws NameNotFoundException here, which the catch
            // below turns into (0, 0).
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.miui.securitycenter", PackageManager.GET_META_DATA);
            // Both keys must be present, or the method falls through to (0, 0); a null meta-data
            // bundle throws here and is caught the same way.
            if (packageInfo.applicationInfo.metaData.containsKey("com.xiaomi.security.xsof.service.version") && packageInfo.applicationInfo.metaData.containsKey("com.xiaomi.security.xsof.required.client.version")) {
                int serviceVersion = packageInfo.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.service.version");
                int clientVersion = packageInfo.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.required.client.version");
                return new Pair<>(serviceVersion, clientVersion);
            }
        } catch (Exception ignored) {}
        return new Pair<>(0, 0);
    }
}
