package app.lanvidex

/**
 * 描述:管理常量
 */
internal object PkgConstants {

    /**
     * 正式环境下载文件根路径
     */
    const val prodBaseUrl = "https://offline-pkg.example"

    /**
     * 预投环境下载根路径
     */
    const val preBaseUrl = "https://offline-pkg-pre.example"

    /**
     * 自测环境下载根路径
     */
    const val devBaseUrl = "https://offline-pkg-dev.example"

    /**
     * 轮询下载文件接口
     */
    const val updatesPath = "/pkgs/getUpdates"

    /**
     * 轮询下载Debug文件接口
     */
    const val debugPath = "/debug"

    /**
     * SDK自定义配置文件
     */
    const val configFileName = "offline_pkg.conf"

    /**
     * 下载压缩包名
     */
    const val packageZipName = "pkgs.zip"

    /**
     * 下载根目录
     */
    const val downloadDir = "pkgdownload"

    /**
     * 下载中间目录
     */
    const val downloadTempDir = "pkgdownload"

    /**
     * 压缩包下载中间目录
     */
    const val tempDirName = "pkgsdownload_temp"

    /**
     * 错误码基准值
     */
    const val errorCodeBase = -9977

    /**
     * IO错误
     */
    const val errorCodeIo = -19977

    /**
     * 错误码
     */
    const val errorCodeIoZip = -29977

    /**
     * 错误码
     */
    const val errorNameZip = "error_io_zip"

    /**
     * 网络连接错误
     */
    const val errorCodeNetwork = -39977

    /**
     * 解析错误
     */
    const val errorCodeParse = -39978

    /**
     * 校验错误
     */
    const val errorCodeVerify = -39979

    /**
     * 合并错误
     */
    const val errorCodeMerge = -49977

    /**
     * 合并压缩包异常
     */
    const val errorCodeMergeZip = -59977

    /**
     * 合并压缩包异常
     */
    const val errorNameMergeZip = "error_merge_zip"

    /**
     * 命中重复错误
     */
    const val errorCodeDuplicate = -69977

    /**
     * 错误名字
     */
    const val errorNameDuplicate = "error_hit_duplicate"
}
