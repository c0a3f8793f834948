/*
 * Binds three payment methods, with values 1, 4 and 3 in that order, to the children of a
 * RadioGroup by position. It then converts between a method value, a button's view id and the
 * method's display text. The constructor throws unless the group has exactly three children. Each
 * lookup scans the list and returns the first match, or 0 or "" when nothing matches.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.PayMethodItem;

import java.util.ArrayList;
import java.util.List;

public class PayMethodHelper {
    /**
     * The order of insertion decides which child each method binds to: index 0 is bank (1), index
     * 1 is WeChat (4) and index 2 is other (3).
     */
    private List<PayMethodItem> payMethodItems = new ArrayList<>();

    public PayMethodHelper(RadioGroup radioGroup) {
        PayMethodItem item = new PayMethodItem();
        item.setTypeValue(1);
        item.setShowTextId(R.string.pay_method_bank);
        addItem(item);

        item =new PayMethodItem();
        item.setTypeValue(4);
        item.setShowTextId(R.string.wechat);
        addItem(item);
        item = new PayMethodItem();
        item.setTypeValue(3);
        item.setShowTextId(R.string.pay_method_other);
        addItem(item);

        // This check runs after the three items are added, so a null group, or a group with 2 or 4
        // children, throws IllegalArgumentException.
        if (radioGroup == null || radioGroup.getChildCount() != payMethodItems.size()) {
            throw new IllegalArgumentException("绑定id的RadioGroup不能为空、RadioButton的数量和初始化的不相等");
        }
        for (int i = 0; i < payMethodItems.size(); i++) {
            PayMethodItem payMethodItem = payMethodItems.get(i);
            // Every child must be a RadioButton; any other view type here raises
            // ClassCastException.
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            // Storing the view id lets a checked id read from the group be mapped back to a method
            // value; for example, child 1's id maps to 4.
            payMethodItem.setTypeResourceId(radioButton.getId());
            radioButton.setText(payMethodItem.getShowTextId());
        }
    }

    private void addItem(PayMethodItem item) {
        payMethodItems.add(item);
    }

    /**
     * 根据RadioButton的资源id获取对应的tag值
     * @param typeResourceId radioButton的资源id
     * @return radioButton的tag值（0表示空）
     */
    public int getTypeValueByResourceId(int typeResourceId) {
        // 0 means no match, which covers the -1 that RadioGroup.getCheckedRadioButtonId returns
        // when nothing is checked.
        int resultTypeValue = 0;
        for (PayMethodItem item : payMethodItems) {
            if (item.getTypeResourceId() == typeResourceId) {
                resultTypeValue = item.getTypeValue();
                break;
            }
        }
        return resultTypeValue;
    }

    /**
     * 根据类型获取字符串显示当前的的支付方式
     * @return 支付方式的显示文字（未找到时为空字符串）
     */
    public String getShowTextByValue(Context context,int payMethod) {
        String showText = "";
        for (PayMethodItem item : payMethodItems) {
            if (item.getTypeValue() == payMethod) {
                // Text is resolved through the Context passed to each call, not at construction
                // time.
                showText = context.getString(item.getShowTextId());
                break;
            }
        }
        return showText;
    }

    /**
     * 根据数据支付方式id，获取radioButton的id（资源id）
     * @param payMethod 支付方式id
     * @return radioButton的id
     */
    public int getResourceIdByValue(int payMethod) {
        // An unregistered method such as 2 returns 0, which matches no view id.
        int resId = 0;
        for (PayMethodItem item : payMethodItems) {
            if (item.getTypeValue() == payMethod) {
                resId = item.getTypeResourceId();
                break;
            }
        }
        return resId;
    }
}
