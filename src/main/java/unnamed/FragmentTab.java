/*
 * Pairs a non-null Fragment with a string tag that the constructor doc calls unique for each
 * fragment; both are public fields, so the getters return whatever was last assigned.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentTab {

    public @NonNull
    String tag;
    public @NonNull
    Fragment fragment;

    /**
     * 传入Fragment对象
     * @param fragment
     * @param tag 每个fragment对应的唯一标志
     */
    public FragmentTab(@NonNull Fragment fragment, @NonNull String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public @NonNull Fragment getFragment() {
        return fragment;
    }

    public @NonNull String getTag() {
        return tag;
    }
}
