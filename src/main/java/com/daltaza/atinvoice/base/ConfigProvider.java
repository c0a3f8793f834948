/*
 * Lets callers obtain the app-wide RxErrorHandler and ImageLoader without knowing the concrete
 * Application class.
 */
package com.daltaza.atinvoice.base;

import com.daltaza.atinvoice.utils.imageloader.ImageLoader;

public interface ConfigProvider {

    me.jessyan.rxerrorhandler.core.RxErrorHandler getAlbumConfig();

    ImageLoader getImageLoader();

}
