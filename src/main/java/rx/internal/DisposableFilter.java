/*
 * Three yes/no checks on a Disposable: whether it may be removed, retained or disposed.
 */
package rx.internal;

import io.reactivex.disposables.Disposable;

public interface DisposableFilter {

    boolean canRemove(Disposable disposable);

    boolean canRetain(Disposable disposable);

    boolean canDispose(Disposable disposable);
}
