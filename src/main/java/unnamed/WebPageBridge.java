/*
 * Declares a bridge of typed setters, one per value kind, plus clear, with an empty nested Stub on
 * the bridge stub base.
 */
package unnamed;

public interface WebPageBridge extends BridgeBase {

    void setDoubleValue(double value);

    void setIntValue(int value);

    void setLongValue(long value);

    void setItemValue(BridgeItem value);

    void setBridgeValue(WebPageBridge webPageBridge);

    void setRecordValue(BridgeRecord value);

    void setFlag(boolean value);

    void clear();

    void setStringValue(String value);

    class Stub extends BridgeStubBase {
    }
}
