/*
 * Shows the user's avatar and name and lets both be changed. Tapping the avatar opens a
 * SelectHeadPortraitPop; its Ali save callback stores the uploaded file's URL in the shared user
 * info, shows the image, and sends the file's etag to modifyHeadImage. Tapping the name starts
 * UpdatePersonInfoActivity for request code 1, and the name is re-read from SpUtils on every
 * resume. Results for all other request codes are handed back to the popup.
 */
package com.daltaza.atinvoice.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.HeadPortraitRequest;
import com.daltaza.atinvoice.utils.common.ImageUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;
import com.daltaza.atinvoice.view.RoundImageView;
import com.daltaza.atinvoice.view.businessview.ViewRightGo;
import com.daltaza.atinvoice.view.popupwindow.SelectHeadPortraitPop;

/**
 * 描    述：个人信息页面
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initData. initEvents and onActivityResult dereference headPortraitPop, so
     * initData must have run before either of them.
     */
    private LinearLayout personInfoLayout, headPortraitLayout;
    private RoundImageView roundIcon;
    private ViewRightGo nameItem;
    private SelectHeadPortraitPop headPortraitPop;
    //保存本地监听
    private SelectHeadPortraitPop.OnSaveListener onSaveListener= new SelectHeadPortraitPop.OnSaveListener(){
        @Override
        public void onSave(String path) {
            ImageUtils.encodeImageToBase64(path);
        }
    };

    //回调监听
    private SelectHeadPortraitPop.OnStateListener onStateListener = new SelectHeadPortraitPop.OnStateListener(){

        @Override
        public void onStartGet() {
        }

        @Override
        public void onGetCallback() {
        }

        @Override
        public void onStartZoom() {
        }
    };
    //保存阿里云监听
    private SelectHeadPortraitPop.OnAliSaveListener onAliSaveListener = new SelectHeadPortraitPop.OnAliSaveListener(){

        @Override
        public void onAliSave(final PostFile file) {
            UserInfo info = SpUtils.getUserInfoOrEmpty();
            info.setHeadUrl(file.getUrl());
            SpUtils.saveUserInfo(info);
            // runOnUiThread posts the block to the main thread, or runs it at once if already
            // there, so the ImageView is updated and the request started from the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().displayImage(file.getUrl(), roundIcon);
                    HeadPortraitRequest request = new HeadPortraitRequest();
                    // The server is told the etag of the uploaded file, not its URL.
                    request.setHeadEtag(file.getEtag());
                    RequestParams params = new RequestParams();
                    params.setRequest(request);
                    ApiEndpoints.modifyHeadImage(params, new ApiCallback<BaseResponse>() {
                        @Override
                        public void onFailure(String e) {
                            ToastUtils.show(activity, e);
                        }

                        @Override
                        protected void onSuccess(int code, String tip, String other, BaseResponse baseResponse) {
                            // The tip is shown whatever the code, with no success check here.
                            ToastUtils.show(activity, tip);
                        }

                    });
                }
            });
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        personInfoLayout = (LinearLayout) findViewById(R.id.ll_person_info);
        headPortraitLayout = (LinearLayout) findViewById(R.id.ll_head_portrait);
        roundIcon = (RoundImageView) findViewById(R.id.round_icon);
        nameItem = (ViewRightGo) findViewById(R.id.name);
        // Written out in full because the simple name ImageLoader is already taken by the imported
        // Universal Image Loader class. The default avatar is used both while loading and on
        // error, for example when no head URL is stored.
        com.daltaza.atinvoice.utils.common.ImageLoader.getImageLoader().loadImage(activity, ImageConfigImpl.builder()
                .url(SpUtils.getUserInfoOrEmpty().getHeadUrl())
                .imageView(roundIcon)
                .placeholder(R.drawable.icon_avater_default)
                .errorPic(R.drawable.icon_avater_default)
                .build());
        nameItem.setLeftText(R.string.user_info);
        setTitle(R.string.user_info);
        // The popup is created once here and reused by every avatar tap.
        headPortraitPop = new SelectHeadPortraitPop(this, personInfoLayout, null);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        headPortraitLayout.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        headPortraitPop.setOnSaveListener(onSaveListener);
        headPortraitPop.setOnStateListener(onStateListener);
        headPortraitPop.setAliSaveListener(onAliSaveListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //1.等于1表示从昵称界面回来
        if (requestCode != 1) {
            // Every other request code goes to the popup with resultCode and data as received, so
            // a cancelled or empty result is passed on too.
            headPortraitPop.getStartPhotoZoom(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_head_portrait) {
            headPortraitPop.show();
        } else if (id == R.id.name) {
            Intent upNameIntent = new Intent(this, UpdatePersonInfoActivity.class);
            // No result handling is needed for code 1, because onResume runs on return and
            // re-reads the name.
            startActivityForResult(upNameIntent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading from SpUtils on each resume picks up a name saved by the update screen without
        // needing a returned result.
        nameItem.setRightText(SpUtils.getUserInfoOrEmpty().getName());
    }
}
