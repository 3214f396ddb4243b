package unnamed;

/** The news card's tab bar, told whether the news card is the card at the top of the city page. */
public interface NewsTabStatusListener {
    void setNewsVisible(boolean newsTabShow);
}
