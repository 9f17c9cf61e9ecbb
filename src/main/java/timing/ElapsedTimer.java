/*
 * Measures wall-clock time from construction to stop(); elapsedMillis stays 0 until stop() is
 * called, and each later stop() measures again from the same start.
 */
package timing;

public class ElapsedTimer {

    public long elapsedMillis;
    public String label;
    public long startTime;

    public ElapsedTimer(String label) {
        this.label = label;
        this.startTime = System.currentTimeMillis();
    }

    public void stop() {
        this.elapsedMillis = System.currentTimeMillis() - startTime;
    }

    public String getLabel() {
        return label;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }
}
