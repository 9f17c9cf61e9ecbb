package app.bluetooth.device

import android.annotation.SuppressLint

/**
 * 连接信息
 * @property modelName String? 型号
 * @property portName String? 端口名称
 * @property macAddress String? 端口MAC地址
 * @property portSettings String?
 * @property deviceName String? 设备名称
 * @property deviceAddress String? 设备MAC地址
 */
@SuppressLint("MemberName")
class ConnectInfo @SuppressLint("ParameterNumber") constructor(
    var modelName: String?,
    var portName: String?,
    var macAddress: String?,
    var portSettings: String?,
    var deviceName: String?,
    var deviceAddress: String?
) {


    /**
     * 转换成字符串
     * @return String
     */
    override fun toString(): String {
        // A null field prints as the word null inside the quotes, e.g. modelName='null'. So an
        // absent value cannot be told apart from the string "null".
        return "ConnectInfo{" +
                "modelName='" + modelName + '\'' +
                ", portName='" + portName + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", portSettings='" + portSettings + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                '}'
    }
}
