package com.didi.beatles.im.utils

/**
 * NO covers every permission that needs no special handling.
 */
enum class Permisssion{
    CAMERA,//相机
    SOUND_RECORDING,//录音
    NO//其它不需要处理的权限
}
