/*
 * Plain mutable holder of a label and name with int count, width and height.
 */
package record;

public class RecordData {
    public String label;
    public String name;
    public int count;
    public int width;
    public int height;
}
