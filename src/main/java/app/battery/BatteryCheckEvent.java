package app.battery;

import app.event.handler.DoctorEvent;

/**
 * 电量监控相关的事件
 */
public class BatteryCheckEvent implements DoctorEvent {
}
