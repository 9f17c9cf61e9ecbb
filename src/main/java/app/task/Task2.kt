/*
 * Contract for a named unit of work that is run through execute.
 */
package app.task

interface Task2 {

    fun getName(): String

    fun execute()

}
