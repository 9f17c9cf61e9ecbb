package app.lanvidex

/**
 * 描述:服务端配置
 */
internal data class PkgConfig (val xenv: String, //环境
                               val cityId: String?, //城市
                               val token: String?, // token
                               val pollInterval: Int?, //轮询周期
                               val pollEnable: Boolean? //轮询是否开启
)
