package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Told when a news channel's list starts or stops scrolling (the news card hands it to the page). */
public interface NewsScrollListener {
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
