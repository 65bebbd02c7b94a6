// Stand-in for Tencent IM SDK's V2TIMImageElem: an image message. Nothing is uploaded: sender and
// receiver share this process, so each size's url is the sent file's path.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's server URLs and scaled thumb and large images, all three entries here hold the
 * local path and the full decoded size (0 if it can't be decoded).
 */
public class V2TIMImageElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            imageList.add(new V2TIMImage(type, path, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)));
        }
    }

    public String getPath() { return path; }

    public List<V2TIMImage> getImageList() { return imageList; }

    public static class V2TIMImage {
        private final int type;
        private final String url;
        private final int width;
        private final int height;

        V2TIMImage(int type, String url, int width, int height) {
            this.type = type;
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public int getType() { return type; }

        public String getUrl() { return url; }

        public int getWidth() { return width; }

        public int getHeight() { return height; }
    }
}
