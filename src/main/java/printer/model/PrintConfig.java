/*
 * A mutable settings object for one print job: count, text, label, print method, priority, grid
 * rows and columns, plus a prefix and suffix that start non-null.
 */
package printer.model;

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst;

/**
 * Pirnt config
 *
 */
public class PrintConfig {

    public int count;

    public String text;

    public String label;

    /**
     * The annotation restricts printMethod to the constants that annotation declares.
     */
    @PrinterConst.PrintMethod.Method
    public int printMethod;

    public int priority;

    public int rows;
    public int columns;

    public String prefix = "";
    public String suffix = "";

}
