/*
 * Dialog for choosing a fee type, a SecondLevelMenu, under either a personal tab or a team tab.
 * initView creates the presenter, initData adds the two tabs and calls presenter.start with the
 * arguments, and the presenter answers through the SelectFeeTagContract.View methods. Those
 * methods fill the icon pager, show the chosen team, or show a create-team prompt. Icon taps only
 * record mSecondLevelMenu; confirm validates it, loads that team's bill account history, and on
 * success dismisses and hands the choice to the target fragment. Tab changes, team picks and later
 * resumes each ask the presenter to reload tags.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.db.BillAccountHistoryLoader;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.billaccount.detail.CostTagTypeChecker;
import com.daltaza.atinvoice.module.billaccount.detail.contract.BillAccountHistoryContract;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigActivity;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.FeeTagIconAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.FeeTagPagerAdapter;
import com.daltaza.atinvoice.utils.ui.ToastUtils;
import com.daltaza.atinvoice.utils.common.PageChangeListener;
import com.daltaza.atinvoice.view.banner.RoundRectPageIndicator;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;
import com.daltaza.atinvoice.view.viewpager.WrapContentHeightViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择费用类型弹窗
 */
public class SelectFeeTagDialogFragment extends BaseDialogFragment implements View.OnClickListener, SelectFeeTagContract.View {
    public static final String TAG = "SelectFeeTagDialogFragment";
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.tabLayoutFeeTag)
    EnhanceTabLayout tabLayoutFeeTag;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.feeTagGroup)
    Group feeTagGroup;
    @BindView(R.id.vpFeeTag)
    WrapContentHeightViewPager vpFeeTag;
    @BindView(R.id.roundRectIndicator)
    RoundRectPageIndicator roundRectIndicator;
    @BindView(R.id.createTeamGroup)
    Group createTeamGroup;
    @BindView(R.id.tvCreateTeamTip)
    TextView tvCreateTeamTip;
    @BindView(R.id.tvCreateTeamTip1)
    TextView tvCreateTeamTip1;
    @BindView(R.id.tvCreateTeamTip2)
    TextView tvCreateTeamTip2;
    @BindView(R.id.tvCreateTeamTip3)
    TextView tvCreateTeamTip3;
    @BindView(R.id.tvCreateTeam)
    TextView tvCreateTeam;

    private SelectFeeTagPresenter mPresenter;
    /**
     * The last icon tapped. It is null until the user picks one, and confirm checks it.
     */
    private SecondLevelMenu mSecondLevelMenu;
    /**
     * Id of the icon the pager should preselect. It starts from the cost_tag_id argument and is
     * cleared when another team is picked.
     */
    private String selectedCostTagId;

    /**
     * cost_tag_id is read back in initView, and the whole bundle is passed to presenter.start.
     */
    public static SelectFeeTagDialogFragment getInstance(String teamId, String costTagId) {
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        bundle.putString("cost_tag_id", costTagId);
        SelectFeeTagDialogFragment selectFeeTagDialogFragment = new SelectFeeTagDialogFragment();
        selectFeeTagDialogFragment.setArguments(bundle);
        return selectFeeTagDialogFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_select_fee_tag;
    }

    @Override
    public void initView() {
        mPresenter = initPresenter();
        selectedCostTagId = getArguments().getString("cost_tag_id");
        vpFeeTag.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the icon adapter of the page that just became current.
                // feeTagSelectVpAdapter is set by showFeeTagIconList, which must run before any
                // page change.
                RecyclerView itemView = (RecyclerView) feeTagSelectVpAdapter.getItemView(position);
                FeeTagIconAdapter adapter = (FeeTagIconAdapter) itemView.getAdapter();
                adapter.refresh();
            }
        });
    }

    @Override
    public void initData() {
        // The order fixes the tab positions: 0 is personal tags and 1 is team tags. selectTab and
        // the tab listener rely on these positions.
        List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.person_fee_tag));
        tabList.add(getString(R.string.team_fee_tag));
        for (int i = 0; i < tabList.size(); i++) {
            tabLayoutFeeTag.addTab(tabList.get(i));
        }
        tabLayoutFeeTag.addOnTabSelectedListener(onFeeTagTabSelectedListener);

        // Runs last, after the views and tabs exist, because the presenter calls back into them.
        mPresenter.start(getArguments());
    }

    private SelectFeeTagPresenter initPresenter() {
        return new SelectFeeTagPresenter(this);
    }

    @OnClick({R.id.root, R.id.tvCompany, R.id.tvCreateTeam, R.id.tvCancel, R.id.tvConfirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on the root background fall through to the cancel case; child views handle
            // their own taps first.
            case R.id.root://取消
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvCompany://切换企业
                // Asks the presenter for the team list, which comes back through showTeamList and
                // opens a picker.
                mPresenter.loadTeamList(false,true);
                break;
            case R.id.tvCreateTeam://新建企业
                Intent intent = new Intent(getActivity(), CreateTeamActivity.class);
                intent.putExtra("create_team_operation_type", 1);
                startActivity(intent);
                break;
            case R.id.tvConfirm://确定
                // A null menu or one with id 0 counts as not selected, for example before any icon
                // tap. The toast is shown and the dialog stays open.
                if (mSecondLevelMenu == null || mSecondLevelMenu.getId() == 0) {
                    ToastUtils.showToast(getContext(), R.string.fee_type_not_selected);
                    return;
                }
                // History is loaded for the selected menu's team before the choice is delivered.
                // If it is not available, the callback does nothing and the dialog stays open.
                BillAccountHistoryLoader.load(mSecondLevelMenu.getTeamId(), new BillAccountHistoryContract.BillAccountHistoryListener() {
                    @Override
                    public void getHistorySuccess(BillAccountHistory billAccountHistory) {
                        dismiss();
                        // The target fragment must implement SelectFeeTypeCallback. With no target
                        // set, the selection is dropped after the dialog is dismissed.
                        SelectFeeTypeCallback targetFragment = (SelectFeeTypeCallback) getTargetFragment();
                        if (targetFragment == null) {
                            return;
                        }
                        targetFragment.feeTypeSelected(mSecondLevelMenu);
                    }

                    @Override
                    public void onDataNotAvailable(String error) {
                    }
                });
                break;
        }
    }

    private FeeTagPagerAdapter feeTagSelectVpAdapter;

    @Override
    public void showFeeTagIconList(List<SecondLevelMenu> commonTagList) {
        // The adapter is rebuilt on each call from the presenter's current tag list and setting
        // flag, and iconSelectedListener receives the icon taps.
        feeTagSelectVpAdapter = new FeeTagPagerAdapter(getActivity(), mPresenter.isUseSetting(), mPresenter.getCommonTagList(), iconSelectedListener);
        // Set before the adapter is attached and before its current position is read.
        feeTagSelectVpAdapter.setSelectedCostTagId(selectedCostTagId);
        vpFeeTag.setAdapter(feeTagSelectVpAdapter);
        vpFeeTag.setCurrentItem(feeTagSelectVpAdapter.getCurrentPosition());
        roundRectIndicator.setViewPager(vpFeeTag);
    }

    @Override
    public void showFeeTagVisible(boolean isUseSetting, boolean isShowFeeTagTip) {
        feeTagGroup.setVisibility(isShowFeeTagTip ? View.VISIBLE : View.GONE);
        createTeamGroup.setVisibility(isShowFeeTagTip ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSelectedTeam(Team team) {
        // A null team is ignored, which keeps the current name and tags.
        if (team == null) return;
        tvCompany.setText(team.getTeamName());
        // The presenter keeps the selected team so later tab switches and settings clicks use it.
        // Tags are then reloaded as team tags (true).
        mPresenter.setSelectedTeam(team);
        mPresenter.getCommonTags(true);
    }

    /**
     * True until the first onResume, so only later resumes reload tags.
     */
    private boolean first = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after initData has started the presenter. Later resumes,
        // such as returning from FeeTagConfigActivity or CreateTeamActivity, reload the tags.
        if (!first) {
            mPresenter.getCommonTags();
        }
        first = false;
    }

    @Override
    public void showTeamList(List<Team> teamList, boolean titleBarRightShow, boolean showClean) {
        // No picker opens for a null or empty list.
        if (teamList == null || teamList.size() == 0) return;
        // The picker is attached to root so it appears inside the dialog. options1 is the index of
        // the chosen team in teamList.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
            // Cleared before showSelectedTeam so the new team's icons open with nothing
            // preselected.
            selectedCostTagId = null;//切换企业后，清除选中的icon
            showSelectedTeam(teamList.get(options1));
        }).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK)
                .setContentTextSize(20).setDecorView(root).build();
        //设置选项数据
        pvOptions.setPicker(teamList);
        pvOptions.show();
    }

    @Override
    public void selectTab(String costTag) {
        // Team tags map to tab 1 and everything else to tab 0, matching the order in which
        // initData added the tabs.
        int position = CostTagTypeChecker.isTeamTag(costTag) ? 1 : 0;
        TabLayout.Tab tab = tabLayoutFeeTag.getTabLayout().getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }


    FeeTagIconAdapter.FeeTagIconSelectedListener iconSelectedListener = new FeeTagIconAdapter.FeeTagIconSelectedListener() {
        @Override
        public void onIconSelected(SecondLevelMenu secondLevelMenu) {
            // Only records the choice; nothing is delivered until confirm.
            mSecondLevelMenu = secondLevelMenu;
        }

        @Override
        public void onSettingClick() {
            Intent intent = new Intent(getActivity(), FeeTagConfigActivity.class);
            // The team id and cost switch are passed only for team tags, so for personal tags the
            // activity gets no extras.
            if (mPresenter.isTeamFeeTag()) {
                intent.putExtra("team_id", mPresenter.getSelectedTeam().getId());
                intent.putExtra("team_fee_tag_switch", mPresenter.getSelectedTeam().getButIsCostOk());
            }
            // Uses request code 3. Fresh tags are loaded in onResume when the activity returns.
            startActivityForResult(intent, 3);
        }
    };

    private TabLayout.OnTabSelectedListener onFeeTagTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The team name is refreshed on every tab selection but shown only on the team tab,
            // position 1.
            tvCompany.setText(mPresenter.getSelectedTeam().getTeamName());
            tvCompany.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            boolean isTeamFee = tab.getPosition() == 1;
            // Reloads tags for the chosen kind: position 1 means team tags and 0 means personal
            // tags.
            mPresenter.getCommonTags(isTeamFee);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Because it extends Serializable, an implementation can be put into a Bundle as a
     * Serializable.
     */
    public interface SelectFeeTypeCallback extends Serializable {
        void feeTypeSelected(SecondLevelMenu secondLevelMenu);//选择费用类型
    }
}
