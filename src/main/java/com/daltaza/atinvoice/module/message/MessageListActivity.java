/*
 * Shows the message list screen. On start it asks the injected presenter for page one and renders
 * whatever list the presenter hands back. Pull-to-refresh and load-more from the list widget go to
 * the presenter, and a tapped message becomes navigation chosen by its message type. The presenter
 * must be injected in initData before onStart runs, because onStart calls it without a null check.
 * The adapter starts with no list and keeps its own copy of the rows, refilled on each
 * showMessages call.
 */
package com.daltaza.atinvoice.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.model.MessageContentParams;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamListActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;
import com.daltaza.atinvoice.module.message.di.component.DaggerMessageComponent;
import com.daltaza.atinvoice.module.message.di.module.MessageModule;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

import java.util.List;

import javax.inject.Inject;

public class MessageListActivity extends BaseActivity implements
        MessageListAdapter.OnItemClickListener,
        MessageView,
        SwipRefreshListView.OnGetMoreListener,
        SwipRefreshListView.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.swipeRefreshListView)
    SwipRefreshListView swipeRefreshListView;
    /**
     * Set by Dagger during initData; every load and invoice lookup goes through it.
     */
    @Inject
    MessagePresenter presenter;

    private MessageListAdapter adapter;

    public MessagePresenter newPresenter() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadFirstPage();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));
        tvTitle.setText(getString(R.string.message_center));
        // Passing null lets the adapter create its own list on the first setMessages, so it never
        // shares the model's list.
        adapter = new MessageListAdapter(this, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Matches the page size of 10 that the presenter puts in every list request.
        swipeRefreshListView.setPageSize(10);
        swipeRefreshListView.setRefreshable(true);
        swipeRefreshListView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);

        // Builds the presenter with this activity as its MessageView; this has to finish before
        // onStart calls loadFirstPage.
        DaggerMessageComponent.builder()
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initEvent(Bundle savedInstanceState) {
        swipeRefreshListView.setOnGetMoreListener(this);
        swipeRefreshListView.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling runs first, then the result goes to the shared helper with this
        // screen's context.
        ActivityResultHelper.handleResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(Message message) {
        int messageType = message.getMessageType();
        // Messages without content params are ignored, whatever their type.
        MessageContentParams p = message.getMessageContentObj().getParmes();
        if (null == p) {
            return;
        }
        // Type groups: 60, 61, 62 and 64 look up the invoice through the presenter, which then
        // picks a detail screen. Type 10 opens the params URL in a web view. Types 70 to 73 open
        // the bill account detail with the apply sheet as uuid. Types 80 to 82 and 84 open the
        // team member list, and 83 opens the team list. Any other type does nothing.
        switch (messageType) {
            case 60:
            case 61:
            case 62:
            case 64:
                // Stored before the lookup because the presenter's callback reads these params
                // when the reply arrives.
                presenter.setMessageContentParams(p);
                presenter.openInvoiceDetail(p.getId());
                break;
            case 10:
                IntentNavigator.openWebViewWithWxCode(this, "", p.getUrl(), "0");
                return;
            case 70:
            case 71:
            case 72:
            case 73:
                //报销通知
                Intent intent = new Intent(this, BillAccountDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uuid", p.getApplySheet());
                bundle.putString("applyCode", p.getApplyCode());
                bundle.putBoolean("from_message", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 80:
            case 81:
            case 82:
            case 84:
                intent = new Intent(this, TeamMemberListActivity.class);
                intent.putExtra("team_id", p.getTeamId());
                startActivity(intent);
                break;
            case 83:
                intent = new Intent(this, TeamListActivity.class);
                intent.putExtra("team_id", p.getTeamId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessages(List<Message> messages, int totalSize) {
        // The adapter copies the rows, so later changes to the model's list only appear after the
        // next call.
        adapter.setMessages(messages);
        adapter.notifyDataSetChanged();
        // totalSize is the row count of the page just fetched, or 0 on failure; the list widget
        // takes it to settle its load-more state.
        swipeRefreshListView.sendHandle(totalSize);
        onListLoaded();
    }

    private void onListLoaded() {
    }

    @Override
    public void onGetMore() {
        // Without a network it reports 0 to the list at once, ending the load-more state without
        // sending a request or touching pageNum.
        if (!ImageLoader.isNetworkAvailable(MessageListActivity.this)) {
            swipeRefreshListView.sendHandle(0);
            return;
        }
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        if (null == swipeRefreshLayout) {
            return;
        }
        // The outer layout's spinner is cleared right away; the presenter shows its own progress
        // while page one reloads.
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadFirstPage();
    }

    @OnClick({
            R.id.rlLeft,
    })
    public void onClick(View view) {
        // Only the back area is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            default:
                break;
        }
    }
}
