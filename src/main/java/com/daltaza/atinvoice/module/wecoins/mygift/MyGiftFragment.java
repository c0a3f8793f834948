/*
 * Shows the user's gifts in a two-column list that supports pull-to-refresh and paging, and opens
 * a dialog with a gift's card details. Pull-to-refresh and the first load both call
 * presenter.start, and scrolling to the end calls loadNextPage. The presenter answers through
 * showGifts, which switches between the empty state and the list and then replaces the adapter's
 * data. A tap on a list item goes through the adapter to the presenter, which calls back
 * showGiftDetail. That method builds a dialog whose layout fillGiftCardView fills, using either
 * card number and password text or a QR code made off the main thread.
 */
package com.daltaza.atinvoice.module.wecoins.mygift;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.Gift;
import com.daltaza.atinvoice.model.GiftDetail;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;
import com.daltaza.atinvoice.module.wecoins.mygift.di.component.DaggerMyGiftComponent;
import com.daltaza.atinvoice.module.wecoins.mygift.di.module.MyGiftModule;
import com.daltaza.atinvoice.module.wecoins.mygift.presenter.MyGiftPresenter;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.QrCodeUtils;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;
import com.daltaza.atinvoice.utils.imageloader.glide.RoundedCornersTransformation;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MyGiftFragment extends BaseFragment implements View.OnClickListener, MyGiftContract.View2 {


  /**
   * Injected by the Dagger component in createPresenter. It must be set before initViews passes it
   * to the adapter.
   */
  @Inject
  MyGiftPresenter presenter;
  private MyGiftListAdapter adapter;
  private CommonDialogFragment giftDialog;
  /**
   * Swaps parentView between the list and a no-data layout. It is built in initViews and used by
   * showGifts.
   */
  private StateLayout loadingHelper;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rlLeft)
  View rlLeft;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.parentView)
  ViewGroup parentView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycleMyGift)
  SwipeMenuRecyclerView recycleMyGift;
  /**
   * Pull-to-refresh reuses presenter.start, the same call used for the first load.
   */
  private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      presenter.start();
    }
  };
  private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
    @Override
    public void onLoadMore() {
      presenter.loadNextPage();
    }
  };

  /**
   * Fills the dialog layout passed in as view from one GiftDetail. Card type 1 shows the card
   * number and password as text. Any other type shows a QR code made from the third-party card
   * number.
   */
  private void fillGiftCardView( GiftDetail giftDetail, View view) {
    ImageView ivGiftCard = (ImageView) view.findViewById(R.id.ivGiftCard);
    TextView tvGiftCardName = (TextView) view.findViewById(R.id.tvGiftCardName);
    TextView tvCardNo = (TextView) view.findViewById(R.id.tvCardNo);
    TextView tvCardPws = (TextView) view.findViewById(R.id.tvCardPws);
    ImageView ivQrCode = (ImageView) view.findViewById(R.id.ivQrCode);
    TextView tvOrderNumber = (TextView) view.findViewById(R.id.tvOrderNumber);
    TextView tvPeriodOfValidity = (TextView) view.findViewById(R.id.tvPeriodOfValidity);
    TextView tvInstruction = (TextView) view.findViewById(R.id.tvInstruction);
    // The card image uses a 4dp corner radius, converted to pixels for the current screen density.
    RoundedCornersTransformation transformation = new RoundedCornersTransformation(getContext(), DensityUtils.dp2px(getContext(), 4.0F));
    transformation.setCorners(false, false, true, true);
    ImageLoader.getLoader().imageLoad(getContext(), ImageConfigImpl.builder().url(giftDetail.getCommodityDetailImg()).imageView(ivGiftCard).errorImage(R.drawable.img_shop_none_detail).placeholder(R.drawable.img_shop_none_detail).transformation(transformation).build());
    tvGiftCardName.setText(giftDetail.getName());
    tvOrderNumber.setText(getString(R.string.order_no, giftDetail.getOrderNo()));
    // Only card type 1 shows the text fields. Every other value takes the QR branch below.
    if (giftDetail.getCardType() == 1) {
      tvCardNo.setText(getString(R.string.card_no, giftDetail.getThirdCardno()));
      tvCardPws.setText(getString(R.string.card_pws, giftDetail.getThirdCardpws()));
      ivQrCode.setVisibility(View.GONE);
    } else {
      // QR code is generated off the main thread and shown on the main thread
      Observable.create(new ObservableOnSubscribe<Bitmap>() {
        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) {

          // Emits a single bitmap built from the card number on the io thread.
          emitter.onNext(QrCodeUtils.createQrCode(giftDetail.getThirdCardno()));
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(ImageLoader.getErrorHandler()) {
        // The bitmap is compressed to PNG bytes so that Glide can load it into ivQrCode from a
        // byte array.
        public void showQrCode(Bitmap value) {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          value.compress(Bitmap.CompressFormat.PNG, 100, baos);
          byte[] byteArray = baos.toByteArray();
          Glide.with(MyGiftFragment.this.getContext()).load(byteArray).into(ivQrCode);
        }

        // The subscriber is untyped, so each emitted value is cast back to Bitmap here.
        @Override
        public void onNext(Object value) {
          showQrCode((Bitmap) value);
        }
      });
      // The QR view is made visible right away, before the bitmap arrives asynchronously.
      ivQrCode.setVisibility(View.VISIBLE);
      tvCardNo.setVisibility(View.GONE);
      tvCardPws.setVisibility(View.GONE);
    }
    // The validity text is the formatted creation date and the formatted expiry date joined by
    // "-", put into the period_of_validity_ string.
    tvPeriodOfValidity.setText(getString(R.string.period_of_validity_, FormatUtils.formatDate(giftDetail.getCreateDate(), FormatUtils.DATE_PATTERN)+"-"+FormatUtils.formatDate(giftDetail.getThirdExpiretime(), FormatUtils.DATE_PATTERN)));
    tvInstruction.setText(giftDetail.getRemark());
  }

  public static MyGiftFragment newInstance() {
    MyGiftFragment fragment = new MyGiftFragment();
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_gift;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    tvTitle.setText(R.string.my_gift);
    // Two columns, with 6dp spacing added by the item decoration below.
    recycleMyGift.setLayoutManager(new GridLayoutManager(getContext(),2));
    recycleMyGift.getItemAnimator().setChangeDuration(600);
    recycleMyGift.getItemAnimator().setMoveDuration(600);
    recycleMyGift.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 6f)));
    // The adapter starts with a null list, so it reports 0 items until showGifts supplies data.
    adapter = new MyGiftListAdapter(getContext(), null, presenter);
    recycleMyGift.setAdapter(adapter);
    // The fragment is passed as the StateLayout's click listener. The loading layout uses
    // view_none_info_pull_normal with ivNoData.
    loadingHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycleMyGift,this).setLoadingLayout(R.layout.view_none_info_pull_normal,R.id.ivNoData).build();
  }

  @Override
  public void showGiftDetail(GiftDetail giftDetail) {
    // A new dialog is built on each call. setViewValue fills the inflated gift_card_instruction
    // layout through fillGiftCardView.
    giftDialog = new CommonDialogFragment.Builder(getContext())
            .setLayoutId(R.layout.gift_card_instruction).setViewValue((view) -> {
              fillGiftCardView(giftDetail, view);
            })
            .setOnClickListener(this, R.id.ivClose)
            .build().show(getActivity().getFragmentManager(), CommonDialogFragment.TAG);
  }

  @Override
  public void showGifts(List<Gift> dataList, boolean isRefresh, boolean isCanLoadMore) {
    // The refresh spinner is stopped first, so it ends whether the result is empty or not.
    swipeRefreshLayout.setRefreshing(false);
    // A null or empty list shows state 3 with the no_data text. Any other list shows state 1 and
    // reports to the list whether more pages can load.
    if(dataList == null || dataList.size() ==0){
      loadingHelper.showState(3);
      TextView tvNoData = (TextView) loadingHelper.getLoadingView().findViewById(R.id.tvNoData);
      tvNoData.setText(R.string.no_data);
    }else{
      loadingHelper.showState(1);
      recycleMyGift.loadMoreFinish(false,isCanLoadMore);
    }
    // The adapter gets the list even when it is null, which getItemCount treats as 0 items.
    adapter.setGifts(dataList);
    adapter.notifyDataSetChanged();
    hideLoading();
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    presenter.start();
  }

  @Override
  public void setListeners(Bundle savedInstanceState) {
    swipeRefreshLayout.setOnRefreshListener(refreshListener);
    swipeRefreshLayout.setEnabled(true);
    // The default load-more footer is turned on before loadMoreListener is attached, so scrolling
    // to the end calls loadNextPage.
    recycleMyGift.useDefaultLoadMore();
    recycleMyGift.setLoadMoreListener(loadMoreListener);
  }


  /**
   * Each call runs Dagger injection again, which sets the presenter field. It then returns the
   * base class's presenter cast to MyGiftPresenter.
   */
  public MyGiftPresenter createPresenter() {

    DaggerMyGiftComponent.builder()
            .setMyGiftModule(new MyGiftModule(this))
            .build().inject(this);
    return (MyGiftPresenter) super.getPresenter();
  }

  /**
   * Delegates to createPresenter, so every getPresenter call repeats the injection.
   */
  @Override
  public BasePresenter getPresenter() {
    return createPresenter();
  }

  /**
   * Reached from the rlLeft binding. Only rlLeft is handled, and it navigates back.
   */
  @Override
  @OnClick({R.id.rlLeft})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlLeft:
        goBack();
        break;
      default:
        break;
    }
  }
}
