// Stand-in for the bison ad SDK (com.bison.advert, the maker's internal ad SDK), which no registry
// serves: the touch of one click on an ad.
package unnamed;

public class TouchData {
    private final TouchPoint touchPoint;

    public TouchData(TouchPoint touchPoint) {
        this.touchPoint = touchPoint;
    }

    public TouchPoint getTouchPoint() {
        return touchPoint;
    }
}
