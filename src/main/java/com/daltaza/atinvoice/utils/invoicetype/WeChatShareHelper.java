/*
 * Parses a JSON share description into a ShareModel and builds a WeChat message from it. The
 * message is a web page when shareType is 0 and a mini program otherwise, and it gets a title, a
 * description and a thumbnail. The request is then handed to the WeChat open SDK, addressed to
 * either a chat session or the timeline. share and shareWithListener always use chat scope 0, and
 * they call the listener right after sendReq returns, not when WeChat reports a result.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.utils.common.FileUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ScreenshotHelper;

public class WeChatShareHelper {
  private  static  String TAG="m";
    /**
     * @param scope 0表示分享给聊天好友、1表示分享到朋友圈
     */
    public static void shareToWeChat(int scope, String weChatShareParam, Context context) {
        FormatUtils.printLog(" 微信分享参数",weChatShareParam);
        Gson gson = new Gson();

        // Gson returns null for null or empty input, which the next check turns into a silent
        // return; malformed JSON throws JsonSyntaxException, and nothing here catches it.
        ShareModel shareModel = gson.fromJson(weChatShareParam, ShareModel.class);

        if (shareModel == null) {

            return;

        }

        WXMediaMessage msg;

        // Any shareType other than 0, for example 1 or 2, is treated as a mini program share.
        if (shareModel.getShareType() == 0) {

            // 网页分享

            WXWebpageObject webpage = new WXWebpageObject();

            webpage.webpageUrl = shareModel.getUrl();

            msg = new WXMediaMessage(webpage);

        } else {

            // 转到微信小程序

           WXMiniProgramObject object = new WXMiniProgramObject();
          // The mini program object always gets this fixed page URL and ignores the model's url
          // field.
          object.webpageUrl = "http://www.invoiceapp.example";
          object.userName = shareModel.getMiniProgramUserName();
          object.path=shareModel.getMiniProgramPath();
            FormatUtils.printLog(TAG,"username   "+object.userName);
            FormatUtils.printLog(TAG,"path   "+object.path);
           msg = new WXMediaMessage(object);
        }

        msg.title = shareModel.getTitle();

        msg.description = shareModel.getDescription();

        Bitmap thumb;

        if (shareModel.isUseScreenshot()) {

            // The cast requires an Activity whenever a screenshot thumbnail is requested; any
            // other Context throws ClassCastException.
            thumb = ScreenshotHelper.captureScreen((Activity) context);

        } else {

            // An imgResId of 0 means no image was given, so the banner drawable is used instead.
            if (shareModel.getImgResId() != 0) {

                thumb = BitmapFactory.decodeResource(context.getResources(), shareModel.getImgResId());

            } else {

                thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.bill_account_banner);

            }


        }

        // The bitmap is compressed into the bytes the message carries, so recycle must come after
        // this call and not before.
        msg.thumbData = FileUtils.compressBitmap(thumb, 120);

        thumb.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The current time in milliseconds gives each request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());

        req.message = msg;

        // A scope other than 0 or 1 matches neither case, so req.scene keeps its initial value.
        switch (scope) {

            case 0:

                req.scene = SendMessageToWX.Req.WXSceneSession;

                break;

            case 1:

                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                break;

        }

        // The API object is created and registered under the same app id on every call, before the
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        api.registerApp("YOUR_WECHAT_APP_ID");

        api.sendReq(req);

    }

    public static void share(Context context, String weChatShareParam) {

        shareWithListener(context, weChatShareParam, null);

    }

    public static void shareWithListener(Context context, String weChatShareParam, View.OnClickListener listener) {

        shareThenNotify(context, weChatShareParam, listener);

    }

    private static void shareThenNotify(Context context, String weChatShareParam, View.OnClickListener listener) {

        shareToWeChat(0, weChatShareParam, context);

        if (listener != null) {

            // The listener receives a null View, so it must not dereference its argument.
            listener.onClick(null);

        }

    }
}
