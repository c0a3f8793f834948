/*
 * Supplies the rows of a RecyclerView from a list of HomeItem, using each item's layout ID as its
 * view type so that a header row and a web-view row are each inflated from their own layout. The
 * web-view row loads a page that carries the user's login token. Through the shared touched flag,
 * links the user taps open on a separate screen, while loads with no touch before them stay inside
 * the row.
 */
package com.daltaza.atinvoice.module.home.alihome;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.HomeItem;
import com.daltaza.atinvoice.model.resp.RespCard;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.webview.WebViewHelper;
import com.daltaza.atinvoice.view.webview.MyWebView;

import java.util.List;

public class AlipayHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, so the adapter reads the caller's list directly; a null list is reported as
     * zero rows.
     */
    private List<HomeItem> items;
    private Activity activity;
    /**
     * Stored by setCard; the fragment calls notifyDataSetChanged after each set, which re-runs
     * onBindViewHolder.
     */
    private RespCard card;
    /**
     * Set when the user touches any web view this adapter created and cleared when a URL load is
     * taken over, so one flag is shared by every web-view holder.
     */
    private boolean touched;

    private class TopViewHolder extends RecyclerView.ViewHolder {
        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WebViewHolder extends RecyclerView.ViewHolder {
        private MyWebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = (MyWebView) itemView.findViewById(R.id.webView);
            // The page-loaded callback first runs the helper's own handling, then calls
            // touchListener only if it is non-null.
            WebViewHelper.setupWebViewWithCallback(activity, webView, null, true, new WebViewHelper.EmptyFileChooserListener() {
                @Override
                public void onPageLoaded() {
                    super.onPageLoaded();
                    if (null != touchListener) {
                        touchListener.onTouched();
                    }
                }
            });
            webView.setOnTouchScreenListener(new MyWebView.OnTouchScreenListener() {
                @Override
                public void onTouchScreen() {
                    touched = true;
                }

                @Override
                public void onReleaseScreen() {

                }
            });
            // Installed after the helper setup, so if the helper set a WebViewClient this call
            // replaces it.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true cancels the load in this WebView and opens the URL on a new
                    // screen instead; resetting the flag means a later load with no touch before
                    // it stays in this view.
                    if (touched) {
                        IntentNavigator.openWebViewWithWxCode(activity, "", url, "0");
                        touched = false;
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public AlipayHomeAdapter(Activity activity, List<HomeItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    public void setCard(RespCard card) {
        this.card = card;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout ID doubles as the view type, so items that share a layout also share recycled
        // holders.
        HomeItem item = getItem(position);
        return item.getLayoutID();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row needs no binding; its content comes entirely from its layout.
        if (holder instanceof AlipayHomeAdapter.TopViewHolder) {

        } else if (holder instanceof AlipayHomeAdapter.WebViewHolder) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The token is read at bind time, so each notifyDataSetChanged reloads the page with
            // the token as it is then.
            String url = "https://service.app.example/site/magazine/app-h5.html?token=" + SpUtils.getUserInfoOrEmpty().getLoginToken();
            ((AlipayHomeAdapter.WebViewHolder) holder).webView.loadUrl(url);
        }
    }

    private OnTouchListener touchListener;

    public interface OnTouchListener {
        void onTouched();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is a layout resource ID from getItemViewType, so it is inflated directly;
        // attachToRoot false leaves attaching to the RecyclerView.
        if (viewType == R.layout.alihome_item_invoice_top) {
            holder = new AlipayHomeAdapter.TopViewHolder(LayoutInflater.from(activity).inflate(viewType, parent, false));
        } else if (viewType == R.layout.home_item_webview) {
            holder = new AlipayHomeAdapter.WebViewHolder(LayoutInflater.from(activity).inflate(viewType, parent, false));
        }
        return holder;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };

}
