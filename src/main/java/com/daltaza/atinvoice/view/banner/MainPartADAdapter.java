/*
 * Creates one ImageView per banner page when the pager asks for it. instantiateItem builds the
 * view, tags it with its item, asks the shared ImageLoader to show the item's image and adds it to
 * the pager's container, and destroyItem removes it again. The view itself is the key object the
 * pager keeps, so isViewFromObject compares by identity.
 */
package com.daltaza.atinvoice.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltaza.atinvoice.model.ViewPagerItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pages of a home banner, one image per ViewPagerItem; a null list shows no page. A click on a
 * page goes to the listener set with setOnClickListener, with the page's ViewPagerItem as the
 * view's tag.
 */
public class MainPartADAdapter extends PagerAdapter {

    private final Context context;
    private final List<ViewPagerItem> items;
    /**
     * Can be set before or after pages exist, because each page's click handler reads this field
     * only when the page is clicked.
     */
    private View.OnClickListener onClickListener;

    public MainPartADAdapter(Context context, List<ViewPagerItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position and
        // never reads the null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPagerItem item = items.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The tag is how a click listener finds which ViewPagerItem was tapped.
        imageView.setTag(item);
        // The wrapper checks for the listener at click time, so a page made before
        // setOnClickListener still reports its clicks.
        imageView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView);
        // MATCH_PARENT makes the image fill the whole page, and CENTER_CROP fills it without
        // distortion.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
