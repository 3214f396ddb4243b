/*
 * Supplies one shared Observable whose subscribe action does nothing, handed out under any element
 * type through an unchecked cast.
 */
package unnamed;

public enum NoOpAction implements Observable.OnSubscribe<Object> {
  INSTANCE;
  public final static Observable<Object> emptyObservable = Observable.create(INSTANCE);

  @SuppressWarnings("unchecked")
  @Override
  public void call(Subscriber<? super Object> subscriber) {

  }

  public static <T> Observable<T> empty() {
    return (Observable<T>) emptyObservable;
  }
}
