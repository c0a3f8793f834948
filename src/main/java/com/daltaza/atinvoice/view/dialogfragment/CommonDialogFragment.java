/*
 * Builds a full-screen dialog from a layout set up through the nested Builder. The Builder
 * inflates the layout, and build() fills in its values and wires the click ids. create() then
 * stores the Builder itself in the fragment arguments. onCreateDialog reads that Builder back,
 * copies its listener, ids and view, wires the close views to dismiss, and puts the view into a
 * translucent Dialog. onStart then stretches the window over the whole screen. setLayoutId must
 * come first, and setOnClickListener and setCloseIds must come before build(), because build()
 * wires whatever click ids exist at that moment.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.popupwindow.CommonPop;

import java.io.Serializable;

public class CommonDialogFragment extends DialogFragment {

    public static final String TAG = "CommonDialogFragment";

    public static final String KEY_BUILDER = "builder";
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private int[] mClickIds; // 对应activity onclick事件的view的id集合
    private int mCloseId; // 关闭彩窗按钮的id
    /**
     * Ids of every view that dismisses the dialog; while null, only mCloseId does.
     */
    private int[] mCloseIds;
    private View mView; // 弹窗的主布局
    private int mLayoutId; // 弹窗布局文件
    private int mWidth; // 宽度
    private int mHeight; // 高度

    public CommonDialogFragment() {
    }

    /**
     * One shared dismiss listener is set on each close view. Every close id must exist in the
     * layout, because findViewById returns null for an absent id and the setOnClickListener call
     * would then throw.
     */
    private void initView(View contentView) {

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        if (mCloseIds == null) {
            contentView.findViewById(mCloseId).setOnClickListener(close);
            return;
        }
        for (int closeId : mCloseIds) {
            contentView.findViewById(closeId).setOnClickListener(close);
        }
    }

    /**
     * Returns false while no dialog has been created yet, otherwise the dialog's own showing
     * state.
     */
    public boolean isShowing() {
        if (null == getDialog()) {
            return false;
        }
        return getDialog().isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Precondition: the fragment must come from Builder.create(), since that is what sets the
        // arguments read here.
        Builder serializable = (Builder) getArguments().getSerializable(KEY_BUILDER);
        if (serializable != null) {
            mOnClickListener = serializable.mOnClickListener;
            mContext = serializable.mContext;
            mClickIds = serializable.mClickIds;
            mCloseId = serializable.mCloseId;
            mCloseIds = serializable.mCloseIds;
            mView = serializable.mView;
            // create() can be called many times on one Builder, and every fragment gets the same
            // view object. A view still attached to an earlier dialog must be detached, because
            // adding a view that already has a parent throws.
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            initView(mView);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.izhuo_translucent);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);// 点击周围取消
        // Zero is the unset default and means the window keeps its default animations.
        if (serializable != null && serializable.mAnimationStyle != 0) {
            dialog.getWindow().setWindowAnimations(serializable.mAnimationStyle);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start, the window's layout is set to match parent in both directions, so the
        // content view gets the whole screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // 获得窗口管理器对象
            WindowManager wm = getActivity().getWindowManager();
            // 获得显示器对象
            Display display = wm.getDefaultDisplay();
            // 获取显示器尺寸
            display.getMetrics(dm);
            // 获取window对象
            Window win = dialog.getWindow();
            if (win != null) {
                // 全屏
                win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Travels whole inside the fragment arguments. Its context, listener, view and view bridge are
     * transient, so they are dropped if the Bundle is ever serialized and exist only while the
     * same object is handed over in memory.
     */
    public static class Builder implements Serializable {

        private transient Context mContext;
        private transient View.OnClickListener mOnClickListener;
        private int[] mClickIds; // 对应activity onclick事件的view的id集合
        private int mCloseId; // 关闭彩窗按钮的id
        private int[] mCloseIds;
        /**
         * Zero means no animation style is applied.
         */
        private int mAnimationStyle;
        private transient View mView; // 弹窗的主布局
        private int mResId; // 弹窗布局文件
        private int mWidth; // 宽度
        private int mHeight; // 高度
        private transient CommonPop.ViewBridge mViewBridge; // 初始化View

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * setLayoutId must be called first, otherwise mView is null here; a view bridge is
         * optional. Values and click ids are only applied by this call.
         */
        public Builder build() {
            if (mViewBridge != null) {
                mViewBridge.setViewValue(mView);
            }
            // setCloseIds adds the single close id to mClickIds. If it were called after this
            // line, that id would never be wired to the click listener.
            CommonPop.setClickIds(mView, mOnClickListener, mClickIds);
            return this;
        }

        /**
         * Each call makes a new fragment that shares this builder and its single inflated view.
         */
        public CommonDialogFragment create() {
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CommonDialogFragment.KEY_BUILDER, this);
            commonDialogFragment.setArguments(bundle);
            return commonDialogFragment;
        }

        /**
         * 初始化布局文件
         */
        public Builder setLayoutId(int id) {
            mResId = id;
            // Inflated with no parent, so the view starts detached and can be set as a dialog's
            // content.
            mView = LayoutInflater.from(mContext).inflate(mResId, null);
            return this;
        }

        /**
         * 添加点击事件
         */
        public Builder setOnClickListener(View.OnClickListener onClickListener, int closeId, int... ids) {
            mOnClickListener = onClickListener;
            mCloseId = closeId;
            // Because ids is varargs, passing none gives an empty array, not null.
            mClickIds = ids;
            return this;
        }

        public Builder setViewValue(CommonPop.ViewBridge viewBridge) {
            mViewBridge = viewBridge;
            return this;
        }

        /**
         * The views that close the dialog. Given these, the first id setOnClickListener took is
         * a click id like the others.
         */
        public Builder setCloseIds(int... ids) {
            // Example: setOnClickListener(l, 5, 7, 8) then setCloseIds(9) gives click ids {5, 7,
            // 8} and close ids {9}, so 5 now reaches the listener instead of dismissing. The null
            // check on mCloseIds stops a second call from prepending 5 again.
            if (mCloseIds == null && mClickIds != null) {
                int[] clickIds = new int[mClickIds.length + 1];
                clickIds[0] = mCloseId;
                System.arraycopy(mClickIds, 0, clickIds, 1, mClickIds.length);
                mClickIds = clickIds;
            }
            mCloseIds = ids;
            return this;
        }

        /**
         * The window animations of the dialog.
         */
        public Builder setAnimationStyle(int style) {
            mAnimationStyle = style;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Creates a fresh fragment and shows it under the given tag. The returned instance can be
         * kept for dismiss() or isShowing().
         */
        public CommonDialogFragment show(FragmentManager m, String tag) {
            CommonDialogFragment commonDialogFragment = create();
            commonDialogFragment.show(m, tag);
            return commonDialogFragment;
        }
    }
}
