/*
 * Backs the gift grid. It turns a list of Gift objects into items that show an image, a name and a
 * date range, and sends item taps to the presenter. The fragment replaces the list through
 * setGifts and then calls notifyDataSetChanged. getItemViewType returns the item layout id, which
 * onCreateViewHolder inflates, so every row shares one view type. onBindViewHolder looks up the
 * gift, fills the holder and rebinds the root click to that gift.
 */
package com.daltaza.atinvoice.module.wecoins.mygift;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Gift;
import com.daltaza.atinvoice.module.wecoins.mygift.presenter.MyGiftPresenter;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;
import com.daltaza.atinvoice.utils.imageloader.glide.RoundedCornersTransformation;

import java.util.List;

public class MyGiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Receives loadGiftDetail calls from item taps.
   */
  protected MyGiftPresenter presenter;
  /**
   * May be null. getItemCount and getGift both treat null as empty.
   */
  private List<Gift> gifts;
  private Context context;

  public MyGiftListAdapter(Context context,List<Gift> gifts,MyGiftPresenter presenter){
    this.context = context;
    this.gifts = gifts;
    this.presenter = presenter;
  }

  /**
   * The tapped view is not used. Only the gift is passed to the presenter.
   */
  private void onItemClick(Gift gift,View view){
    presenter.loadGiftDetail(gift);
  }



  private void bindClickListener(CommonItemViewHolder viewHolder,final Gift gift){
    // The listener is set again on every bind, so a recycled holder always reports the gift it
    // currently shows.
    viewHolder.root.setOnClickListener(v -> this.onItemClick(gift,v));
  }

  private void bindEmpty(CommonItemViewHolder viewHolder,final Gift gift){

  }

  private void bindItem(CommonItemViewHolder viewHolder,final Gift gift){

    String url;
    // Item images use an 8dp corner radius, converted to pixels.
    RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DensityUtils.dp2px(context, 8.0F));
    transformation.setCorners(false, false, true, true);
    // A status of -1 selects the grey image and shows the ivOverdue badge. Any other status uses
    // the normal image and hides the badge, which matters because holders are recycled.
    if(gift.getStatus() == -1){
      url = gift.getCommodityGreyImg();
      viewHolder.ivOverdue.setVisibility(View.VISIBLE);
    }else{
      url = gift.getCommodityImg();
      viewHolder.ivOverdue.setVisibility(View.GONE);
    }
    ImageLoader.getLoader().imageLoad(context, ImageConfigImpl.builder().url(url).imageView(viewHolder.ivGift).placeholder(R.drawable.img_shop_none_normal).errorImage(R.drawable.img_shop_none_normal).transformation(transformation).build());
    viewHolder.tvGiftCardName.setText(gift.getName());
    // Builds "formatted creation date-formatted expiry date" with DATE_PATTERN for both parts.
    StringBuilder builder = new StringBuilder();
    builder.append(FormatUtils.formatDate(gift.getCreateDate(), FormatUtils.DATE_PATTERN));
    builder.append("-");
    builder.append(FormatUtils.formatDate(gift.getThirdExpiretime(), FormatUtils.DATE_PATTERN));
    viewHolder.tvDateRange.setText(builder);
  }

  /**
   * Returns null for a null or empty list, or for a negative position. Other positions are passed
   * straight to List.get.
   */
  public Gift getGift(int position){
    if(this.gifts == null || this.gifts.size() == 0){
      return null;
    }
    if(position < 0)
      return null;
    return gifts.get(position);
  }

  public void setGifts(List<Gift> gifts) {
    this.gifts = gifts;
  }

  @Override
  public int getItemCount() {
    return this.gifts == null?0:this.gifts.size();
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.my_gift_recycle_item;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Gift item = getGift(position);
    // Every holder comes from onCreateViewHolder as a CommonItemViewHolder, so this check passes
    // for all rows.
    if (holder instanceof CommonItemViewHolder) {
      CommonItemViewHolder viewHolder = (CommonItemViewHolder) holder;
      bindEmpty(viewHolder, item);
      bindItem(viewHolder, item);
      bindClickListener(viewHolder, item);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the parent for layout params but does not attach, as RecyclerView requires.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    return new CommonItemViewHolder(itemView);
  }
  class CommonItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tvGiftCardName)
    TextView tvGiftCardName;
    @BindView(R.id.ivGift)
    ImageView ivGift;
    @BindView(R.id.ivOverdue)
    ImageView ivOverdue;
    @BindView(R.id.tvPeriodOfValidity)
    TextView tvPeriodOfValidity;
    @BindView(R.id.tvDateRange)
    TextView tvDateRange;
    /**
     * ButterKnife.bind fills the annotated fields right away, so they are ready before the first
     * onBindViewHolder.
     */
    CommonItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
