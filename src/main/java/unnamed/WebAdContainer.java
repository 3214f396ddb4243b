/*
 * Final ad container type that adds nothing to its base class.
 */
package unnamed;

public final class WebAdContainer extends AdContainerBase {
}
