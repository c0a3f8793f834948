/*
 * Builds one WeChat send request from a ShareModel2 and passes it to the open SDK. The share type
 * picks the media object, then the title, description and a thumbnail are copied in and the scene
 * picks chat or moments. A new API handle is created and registered on each call, and no state is
 * kept between calls.
 */
package com.daltaza.atinvoice.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.ShareModel2;
import com.daltaza.atinvoice.utils.common.FileUtils;
import com.daltaza.atinvoice.utils.common.ScreenshotUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享 from a ShareModel2.
 */
public class ShareUtils {

    protected ShareUtils() {
    }

    /**
     * Share type 0 sends a web page, 1 a mini program and 2 a picture: the screenshot of the
     * model's view, or its bitmap. Scene 0 sends to a chat and 1 to the moments. The listener, when
     * given, runs once the request has been handed to WeChat.
     */
    public static void share(Context context, ShareModel2 model, View.OnClickListener listener) {
        WXMediaMessage msg;
        Bitmap picture = null;
        if (model.getShareType() == 2) {
            // A screenshot of the view from getUseScreenshot wins over getBitmap, and this same
            // bitmap later serves as the thumbnail.
            picture = model.getUseScreenshot() != null ? ScreenshotUtil.capture(model.getUseScreenshot()) : model.getBitmap();
            msg = new WXMediaMessage(new WXImageObject(picture));
        } else if (model.getShareType() == 1) {
            WXMiniProgramObject object = new WXMiniProgramObject();
            object.webpageUrl = model.getUrl();
            object.userName = model.getMiniProgramUserName();
            object.path = model.getMiniProgramPath();
            msg = new WXMediaMessage(object);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = model.getUrl();
            msg = new WXMediaMessage(webpage);
        }
        msg.title = model.getTitle();
        msg.description = model.getDescription();

        // Other share types use the model's image resource as the thumbnail, or the report banner
        // when imgResId is 0.
        Bitmap thumb = picture != null ? picture : BitmapFactory.decodeResource(context.getResources(),
                model.getImgResId() != 0 ? model.getImgResId() : R.drawable.bill_account_banner);
        msg.thumbData = FileUtils.compressBitmap(thumb, 120);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags this request, and the SDK echoes it in WeChat's
        // reply.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 1 goes to the moments, and any other value goes to a chat.
        req.scene = model.getScene() == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);

        // The listener runs right after sendReq returns, not on WeChat's reply, and it receives a
        // null view.
        if (listener != null) {
            listener.onClick(null);
        }
    }
}
