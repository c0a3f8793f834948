package com.daltaza.atinvoice.view.album;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 照片加载
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String fileName) {
        String prefix = "file://";
        ImageLoader.getInstance().displayImage(prefix + fileName, imageView);
    }
}
