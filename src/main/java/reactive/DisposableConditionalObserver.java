package reactive;

/**
 * Observer类型的 {@link io.reactivex.rxjava3.disposables.Disposable}
 */
public interface DisposableConditionalObserver<T> extends ConditionalObserver<T>, io.reactivex.rxjava3.disposables.Disposable {
}
