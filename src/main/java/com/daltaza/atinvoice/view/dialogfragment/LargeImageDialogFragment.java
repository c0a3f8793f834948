/*
 * Shows either an image or a QR code full screen, depending on a LargeImageModel read from the
 * arguments. The large-image layout adds a rotate button, and the QR layout adds an optional title
 * and bottom text. Both paths go through initCommon. It either loads the model's URL with
 * ImageLoader, or encodes the URL text as a QR bitmap on an IO thread and shows it on the main
 * thread. Clicking the image or the root area dismisses the dialog and resets the rotation, and
 * onDestroy recycles the generated QR bitmap.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.utils.common.QrCodeUtils;
import com.daltaza.atinvoice.utils.common.RxOwner;
import com.daltaza.atinvoice.view.zoom.GestureImageView;

/**
 * 点击屏幕的大图显示界面
 */
public class LargeImageDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String INTENT_KEY_IMAGE_URL = "image_url";
    public static final String INTENT_KEY_LARGE_IMAGE_MODEL = "large_image_model";

    public static final String INTENT_KEY_TITLE = "title";
    public static final String INTENT_KEY_BOTTOM_TEXT = "bottom_text";
    public static final String TAG = "LargeImageDialogFragment";
    public Handler mHandler = new Handler();
    private ImageView gestureImageView;
    private ImageView ivRotate;
    private LargeImageModel largeImageModel;
    /**
     * Kept between 0 and 270 after each click, because onClick wraps 360 back to 0.
     */
    private int rotateAngle = 0;
    /**
     * Holds only the generated QR bitmap so onDestroy can recycle it; images loaded from a URL are
     * not kept here.
     */
    private Bitmap qrcodeBitmap;
    private TextView tvQrCodeNumber;
    private TextView tvTitle;
    private View root;

    /**
     * When isShowImageUrlDirect is true, the URL is an image location that is first passed through
     * ImageOptions.defaultIfEmpty and then loaded by ImageLoader. When false, the URL text itself
     * becomes the QR content. The gestureImageView id must name a GestureImageView, or the cast
     * throws.
     */
    private void initCommon(final View contentView, boolean isShowImageUrlDirect) {
        gestureImageView = (GestureImageView) contentView.findViewById(R.id.gestureImageView);
        gestureImageView.setOnClickListener(LargeImageDialogFragment.this);
        if (isShowImageUrlDirect) {
            ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(largeImageModel.getImageUrl()), gestureImageView);
        } else {
            // 生成二维码图片后在主线程显示
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws Exception {
                    // Encoding runs on the io scheduler, and the result is delivered on the
                    // Android main thread because views may only be touched there.
                    Bitmap qrCode = QrCodeUtils.createQrCode(largeImageModel.getImageUrl());
                    emitter.onNext(qrCode);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<Bitmap>(RxOwner.get()) {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            qrcodeBitmap = bitmap;
                            gestureImageView.setImageBitmap(bitmap);
                        }
                    })
            ;
        }
    }

    private void initLargeView(View contentView, boolean isShowImageUrlDirect) {
        this.initCommon(contentView, isShowImageUrlDirect);
        ivRotate = (ImageView) contentView.findViewById(R.id.ivRotate);
        gestureImageView = (GestureImageView) contentView.findViewById(R.id.gestureImageView);
        ivRotate.setOnClickListener(this);
    }

    private void initQrCodeView(final View contentView, boolean isShowImageUrlDirect) {
        initCommon(contentView, isShowImageUrlDirect);
        // On the QR layout, a click on the root area closes the dialog just as a click on the
        // image does.
        root = contentView.findViewById(R.id.root);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvQrCodeNumber = (TextView) contentView.findViewById(R.id.tvQrCodeNumber);
        // The model's flags decide visibility; the bottom text is set even when its view is
        // hidden.
        tvTitle.setVisibility(largeImageModel.isShowTitle() ? View.VISIBLE : View.GONE);
        tvQrCodeNumber.setVisibility(largeImageModel.isShowBottomText() ? View.VISIBLE : View.GONE);
        tvQrCodeNumber.setText(largeImageModel.getBottomText());
        root.setOnClickListener(this);
    }

    public boolean isShowing() {
        if (null == getDialog()) {
            return false;
        }
        return getDialog().isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gestureImageView:
            case R.id.root:
                // Only acts while the dialog is showing. Rotation and image are cleared so this
                // instance would reopen upright and blank.
                if (isShowing()) {
                    this.dismiss();
                    rotateAngle = 0;
                    gestureImageView.setRotation(0);
                    gestureImageView.setImageBitmap(null);
                }
                break;
            case R.id.ivRotate:
                // Example: four clicks set rotations 90, 180, 270 and 360. At 360 the view has
                // turned a full circle, and the counter resets to 0 so it never grows past 360.
                rotateAngle += 90;
                gestureImageView.setRotation(rotateAngle);
                gestureImageView.postInvalidate();
                if (rotateAngle == 360) {
                    rotateAngle = 0;
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view;
        Bundle arguments = getArguments();
        if (null != arguments) {
            largeImageModel = (LargeImageModel) arguments.getSerializable(INTENT_KEY_LARGE_IMAGE_MODEL);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Without a model, only the large-image layout is inflated, with no image loaded and no
        // click listeners set.
        if (largeImageModel != null) {
            if (largeImageModel.isShowLargeView()) {
                view = inflater.inflate(R.layout.dialog_fragment_large_image, null);
                // 大图
                initLargeView(view, largeImageModel.isShowImageUrlDirect());
            } else {
                // 二维码
                view = inflater.inflate(R.layout.dialog_fragment_item_qrcode, null);
                initQrCodeView(view, largeImageModel.isShowImageUrlDirect());
            }
        } else {
            view = inflater.inflate(R.layout.dialog_fragment_large_image, null);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.izhuo_translucent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);// 点击周围取消
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != qrcodeBitmap && !qrcodeBitmap.isRecycled()) {
            // Recycling frees the QR bitmap's pixel memory, and nulling the field stops a second
            // recycle.
            qrcodeBitmap.recycle();
            qrcodeBitmap = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // The window is stretched to match parent both ways, giving the image the whole
            // screen.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取显示器尺寸
            Window win = dialog.getWindow(); // 获取window对象
            if (win != null) {
                win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
