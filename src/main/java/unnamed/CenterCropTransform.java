package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Glide's centre crop under the name the code uses. */
public class CenterCropTransform extends CenterCrop {
}
