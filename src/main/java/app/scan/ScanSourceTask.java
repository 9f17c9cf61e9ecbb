/*
 * Base for executor tasks that hold a ScanSource, which can be swapped through setSource and is
 * dropped by clear.
 */
package app.scan;

import com.didi.zxing.barcodescanner.ScanSource;
import com.didi.zxing.barcodescanner.executor.BaseTask;

/**
 * ScanSource相关的task的抽象类，需持有ScanSource
 */
public abstract class ScanSourceTask extends BaseTask {
    private ScanSource source;

    public ScanSourceTask(ScanSource source) {
        this.source = source;
    }

    @Override
    public void clear() {
        // After clear, getSource returns null until setSource is called again.
        this.source = null;
    }

    public ScanSource getSource() {
        return source;
    }

    public void setSource(ScanSource source) {
        this.source = source;
    }
}
