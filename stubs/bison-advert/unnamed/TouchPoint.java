// Stand-in for the bison ad SDK (com.bison.advert, the maker's internal ad SDK), which no registry
// serves: where a tap on an ad went down and came up, for the ad's tracking URLs.
package unnamed;

public class TouchPoint {
    private final int downX;
    private final int downY;
    private final int upX;
    private final int upY;

    public TouchPoint(int downX, int downY, int upX, int upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    @Override
    public String toString() {
        return downX + "," + downY + "," + upX + "," + upY;
    }
}
