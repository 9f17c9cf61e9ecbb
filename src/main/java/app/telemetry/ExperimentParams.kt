package app.telemetry

/**
 * Feature toggles and experiment parameters; getExperimentParam returns the caller's default type
 * T.
 */
interface ExperimentParams {
    /**
     * 判断是否允许开启某个功能 - 开关
     * @param name 开关
     * */
    fun isToggleAllow(name: String): Boolean

    /**
     * 获取实验数据
     * @param name 实验名
     * @param key 实验参数key
     * @param defaultValue 默认值
     * */
    fun <T> getExperimentParam(name: String, key: String, defaultValue: T): T
}
