/*
 * Contract for objects that can be told to reload through refresh.
 */
package unnamed;

/**
 * <p>准备一个刷新方法</p>
 */
public interface Refreshable {

    void refresh();
}
