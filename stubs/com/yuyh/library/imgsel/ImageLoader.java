// Stand-in for the ImgSel image picker library (com.yuyh.imgsel, package com.yuyh.library.imgsel):
// only what com.alnovia.application calls.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/** Draws a picked image's thumbnail; the caller supplies it (UserInfoActivity uses Glide). */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
