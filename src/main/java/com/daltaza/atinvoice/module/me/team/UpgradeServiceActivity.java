/*
 * Screen for requesting a service package upgrade for a team. Team id, name and avatar arrive as
 * intent extras; contact name and phone are prefilled from the current user, and the package types
 * appear in a two-column selectable grid. submitUpgrade drives both network calls through one
 * endpoint: type 0 from initData loads the package types into the adapter, and type 1 from the
 * submit button validates the form, sends the request and opens the result screen. There is no
 * presenter. submitUpgrade reads packageAdapter and the contact items even for type 0, so
 * initViews must have run before initData.
 */
package com.daltaza.atinvoice.module.me.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.model.PackageServiceType;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.me.team.adapter.PackageServiceTypeAdapter;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.businessview.CommonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpgradeServiceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTeamImg)
    ImageView ivTeamImg;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.recyclePackageServiceType)
    RecyclerView recyclePackageServiceType;
    @BindView(R.id.contactItem)
    CommonItem contactItem;
    @BindView(R.id.contactInformationItem)
    CommonItem contactInformationItem;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Backing list for the adapter; each successful type-0 load appends its entries here.
     */
    private List<PackageServiceType> packageServiceTypes = new ArrayList<>();
    /**
     * Created in initViews; submitUpgrade reads its selected types on every call.
     */
    private PackageServiceTypeAdapter packageAdapter;
    private String teamAvatarUrl;
    private String teamName;
    private String teamId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_service;
    }

    @OnClick({R.id.rlLeft, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvSubmit:
                submitUpgrade(1);
                break;
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getStringExtra returns null for an absent key, so these fields are null when the
        // launcher did not pass them.
        teamId = getIntent().getStringExtra("team_id");
        teamName = getIntent().getStringExtra("team_name");
        teamAvatarUrl = getIntent().getStringExtra("team_avatar_url");
        tvTitle.setText(R.string.package_detail);

        StatusBarUtils.setColor(activity, R.color.upgrade_service_bg_start_color);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.upgrade_service_bg_start_color));

        // Caps the contact name at 15 characters and, below, the phone number at 11.
        contactItem.getRightEdit().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });
        contactInformationItem.getRightEdit().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        // The default avatar is both placeholder and error image, so a failed load still shows an
        // avatar.
        ImageLoader.getInstance().load(activity, GlideImageBuilder.builder()
                .url(teamAvatarUrl)
                .imageView(ivTeamImg)
                .placeholder(R.drawable.icon_avater_default)
                .errorPic(R.drawable.icon_avater_default)
                .build());
        tvTeamName.setText(teamName);
        // Prefilled from the logged-in user so the form can be submitted without typing.
        contactItem.setRightEditText(UserManager.getUser().getName());
        contactInformationItem.setRightEditText(UserManager.getUser().getTel());

        // Two columns of package types.
        recyclePackageServiceType.setLayoutManager(new GridLayoutManager(activity, 2));
        // Change and move animations run for 1000 ms.
        recyclePackageServiceType.getItemAnimator().setChangeDuration(1000);
        recyclePackageServiceType.getItemAnimator().setMoveDuration(1000);

        packageAdapter = new PackageServiceTypeAdapter(activity);
        packageAdapter.setChooseMode(1);
        recyclePackageServiceType.setAdapter(packageAdapter);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls ApiClient directly.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the package types as soon as the screen starts.
        submitUpgrade(0);
    }

    // type 0 loads the package service types, type 1 submits the upgrade request
    private void submitUpgrade(final int type) {
        // validateInput returns true when the input is invalid; it has already shown the toast, so
        // this just stops.
        if (validateInput(type, packageAdapter.getSelectedTypes(), contactItem.getRightEditText(), contactInformationItem.getRightEditText())) {
            return;
        }
        ApiRequest request = new ApiRequest();
        // The same request field carries the call type, so the server tells a type load (0) from
        // an upgrade submit (1).
        request.put("buts", type);
        if (type == 1) {
            request.put("name", contactItem.getRightEditText());
            request.put("tel", contactInformationItem.getRightEditText());
            // Only the first selected type is sent; validateInput has already rejected an empty
            // selection for type 1, so get(0) has an element.
            request.put("type", packageAdapter.getSelectedTypes().get(0));
            request.put("teamId", teamId);
        }
        ApiClient.upgradeService(request, new ApiCallback() {

            // 10000 is the success code here; any other code goes to onFailure with the server
            // message.
            protected void handleResponse(int code, String msg, String detail, BaseResponse<Map<String, String>> data) {
                if (code == 10000) {
                    if (type == 0) {
                        // Each map entry becomes one PackageServiceType of key and value; a map
                        // with two entries gives two grid cells, in the map's iteration order.
                        for (Map.Entry<String, String> entry : data.getData().entrySet()) {
                            packageServiceTypes.add(new PackageServiceType(entry.getKey(), entry.getValue()));
                        }
                        packageAdapter.setItems(packageServiceTypes);
                        // Refreshes the whole grid after replacing the items.
                        packageAdapter.notifyDataSetChanged();
                    } else {
                        // A successful submit opens the result screen and closes this one.
                        startActivity(new Intent(activity, TeamPackageSubmitResultActivity.class));
                        finish();
                    }
                } else {
                    onFailure(msg);
                }
            }

            @Override
            protected void onSuccess(int code, String msg, String detail, Object data) {
                // Unchecked cast: the response data is assumed to be a BaseResponse holding a
                // string map.
                handleResponse(code, msg, detail, (BaseResponse<Map<String, String>>) data);
            }

            @Override
            public void onFailure(String msg) {
                // A failed type load closes the screen since there is nothing to choose from; a
                // failed submit leaves it open for another try.
                ToastUtils.show(activity, msg);
                if (type == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * Returns true when the form must not be sent. Type 0 always passes. For type 1 the checks run
     * in order of type selection, name and phone, and the first failure shows its toast; for
     * example, one selected type, name "A" and an empty phone stop at the phone check and return
     * true.
     */
    private boolean validateInput(int type, List<String> types, String name, String tel) {
        if (type == 0) {
            return false;
        }
        if (types.size() == 0) {
            ToastUtils.show(activity, getString(R.string.service_type_not_selected));
            return true;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity, getString(R.string.contact_not_selected));
            return true;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show(activity, getString(R.string.contact_info_not_selected));
            return true;
        }
        return false;
    }

}
