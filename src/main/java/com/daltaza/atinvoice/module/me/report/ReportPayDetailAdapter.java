/*
 * Shows a list of WebFunction rows in a RecyclerView, each with a name, a value and an optional
 * left icon. The layout id returned as the view type is what onCreateViewHolder inflates, and
 * onBindViewHolder then styles and fills each CommonItemViewHolder. isZeroAmount is a static check
 * on an amount string and takes no part in binding.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseViewHolder;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.utils.common.DateUtils;

import java.util.List;

public class ReportPayDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<WebFunction> functions;
  private Context context;

  public ReportPayDetailAdapter(Context context, List<WebFunction> functions) {
    this.context = context;
    this.functions = functions;
  }

  private void bindExtras(CommonItemViewHolder holder, WebFunction functionModel) {
  }

  /**
   * The holder's current adapter position decides the style, not the bind argument: row 0 is bold
   * with no icon, and every other row is plain with the model's resId drawn on the left. Both
   * branches set bold and the drawable explicitly, because a recycled holder keeps whatever the
   * previous row set.
   */
  private void bindItem(CommonItemViewHolder holder, WebFunction functionModel) {
    if (holder.getAdapterPosition() == 0) {
      holder.tvName.getPaint()
          .setFakeBoldText(true);
      holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      holder.tvName.getPaint()
          .setFakeBoldText(false);
      holder.tvName.setCompoundDrawablesWithIntrinsicBounds(functionModel.getResId(), 0, 0, 0);
    }
    holder.tvName.setText(functionModel.getName());
    holder.tvValue.setText(functionModel.getValue());

  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the list shows zero rows instead of throwing.
    return functions == null ? 0 : functions.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row uses one layout, and returning its resource id lets onCreateViewHolder inflate
    // viewType directly.
    return R.layout.report_pay_detail_recycle_item_;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    WebFunction functionModel = functions.get(position);
    if (viewHolder instanceof CommonItemViewHolder) {
      CommonItemViewHolder itemViewHolder = (CommonItemViewHolder) viewHolder;
      bindExtras(itemViewHolder, functionModel);
      bindItem(itemViewHolder, functionModel);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(viewType, parent, false);
    return new CommonItemViewHolder(itemView);
  }

  /**
   * Returns true for an empty amount. Otherwise it strips the yuan and times resource texts and
   * returns false when what remains is neither an integer nor a decimal by DateUtils. If the
   * number passes, it compares the value with zero. For example, "0.00" followed by the yuan text
   * becomes "0.00" and yields true if isDecimal accepts it, while "12" yields false.
   */
  public static boolean isZeroAmount(Context context, String amount) {
    if (DateUtils.isEmpty(amount)) {
      return true;
    }
    final String amountStr = amount.replace(context.getString(R.string.yuan), "")
        .replace(context.getString(R.string.times), "");
    if (!DateUtils.isInteger(amountStr) && !DateUtils.isDecimal(amountStr)) {
      return false;
    }
    final Double aDouble = Double.valueOf(amountStr);
    return aDouble == 0D;
  }

  public class CommonItemViewHolder extends BaseViewHolder {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvValue)
    TextView tvValue;

    CommonItemViewHolder(View view) {
      super(view);
    }
  }
}
