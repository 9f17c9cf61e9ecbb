/*
 * Declares a public final class in the robot plugin package that has no fields, constructors or
 * methods.
 */
package com.didi.beatles.im.plugin.robot;

public final class RobotPlaceholder {

}
