/*
 * Empty singleton object with no members or state.
 */
package common

object SharedInstance
