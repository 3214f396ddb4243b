package unnamed;

/** Glide's disk cache strategies under the names the code uses (DEFAULT: Glide's automatic one). */
public final class DiskCacheStrategy {
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy DEFAULT = com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;

    private DiskCacheStrategy() {
    }
}
