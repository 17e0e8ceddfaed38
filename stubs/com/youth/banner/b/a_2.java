// Stand-in for the banner's image loader (com.youth.banner, not served; the callers use its shrunk
// name): the caller loads each image path into the banner's ImageView.
package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

public abstract class a_2 {
    public abstract void a(Context context, Object path, ImageView imageView);
}
