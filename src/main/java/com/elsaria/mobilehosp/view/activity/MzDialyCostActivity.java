/*
 * Lists outpatient cost totals per day for a chosen card and date range as expandable groups, and
 * fetches a day's charge items when asked. initData builds the spinner entries from the user's
 * cards and picks the first one; initView wires the listeners and starts the first summary load if
 * the card id is not blank. loadCostSummary requests one page of day totals, and loadCostDetail
 * requests all items for one day. Their callbacks are separate classes that work on the
 * package-visible state (userCardId, hospId, pageIndex, dailyCosts), and DailyCostAdapter reads
 * dailyCosts directly.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.MzDailyCostDetailList;
import com.elsaria.mobilehosp.logic.model.MzDailyCostList;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MzDialyCostActivity extends BaseActivity {
    AppCompatActivity activity;

    @Bind(R.id.toolbarMzDialyCost)
    Toolbar toolbarMzDialyCost;
    @Bind(R.id.textBeginDate)
    TextView textBeginDate;
    @Bind(R.id.textFromTo)
    TextView textFromTo;
    @Bind(R.id.textEndDate)
    TextView textEndDate;
    @Bind(R.id.btnSearch)
    ImageButton btnSearch;
    @Bind(R.id.spinnerMzCard)
    Spinner spinnerMzCard;
    @Bind(R.id.listViewMzDialyCost)
    LoadMoreExpandableListView listViewMzDialyCost;

    private ArrayAdapter<String> cardAdapter;
    private List<String> cardNames = new ArrayList<String>();
    /**
     * Kept index-aligned with cardNames; when more than one card is listed, index 0 is an empty
     * Card that stands for the "all cards" entry.
     */
    List<Card> cards = new ArrayList<Card>();
    int cardIndex;
    String userCardId;
    String hospId;
    /**
     * One entry per day group; an entry's getLists() is null until its details are filled in.
     */
    List<MzDailyCostList> dailyCosts = new ArrayList<MzDailyCostList>();
    /**
     * The page number sent with the summary request; it starts at 1.
     */
    int pageIndex;
    private int pageSize;
    MzDialyCostActivity.DailyCostAdapter dailyCostAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mz_dialy_cost);
        this.activity = this;
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        cards.clear();
        // Copies the manager's cards into this activity's own list, so inserting the "all" entry
        // below does not touch the manager's list.
        cards.addAll(UserInfoManagerNew.getInstance().getmCardList());
        // Worked example: with one card the spinner shows just that card and cards is unchanged.
        // With cards A and B, the names become ["全部就诊卡", A, B] and cards becomes [empty Card, A,
        // B], so the indices line up. With no cards, the else branch leaves one "all" entry and
        // one empty Card.
        if (cards.size() == 1) {
            cardNames.add(cards.get(0).getMzCard() + "(" + cards.get(0).getPatName() + ")");
        } else {
            cardNames.add("全部就诊卡");
            for (Card item: cards) {
                cardNames.add(item.getMzCard() + "(" + item.getPatName() + ")");
            }

            cards.add(0, new Card());
        }

        cardIndex = 0;
        // With several cards, index 0 is the empty Card, so userCardId and hospId come from an
        // unfilled Card.
        userCardId = cards.get(cardIndex).getUserCardId();
        hospId = cards.get(cardIndex).getHospId();

        pageIndex = 1;
        // Ten day groups per summary page.
        pageSize = 10;
    }

    private void initView() {
        toolbarMzDialyCost.setNavigationIcon(R.drawable.btn_back);
        toolbarMzDialyCost.setNavigationOnClickListener(new MzDialyCostCloseListener(this));

        cardAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, cardNames);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMzCard.setAdapter(cardAdapter);
        spinnerMzCard.setOnItemSelectedListener(new MzCardSelectedListener(this));

        // Dates are formatted yyyy-MM-dd and read back from these TextViews as StartDate and
        // EndDate; the arguments ask for one month back and one day ahead.
        textBeginDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "MONTH", -1));
        textBeginDate.setOnClickListener(new MzDialyCostBeginDateClickListener(this));

        textEndDate.setText(CommonUtils.formatOffsetNow("yyyy-MM-dd", "DAY", 1));
        textEndDate.setOnClickListener(new MzDialyCostEndDateClickListener(this));

        btnSearch.setOnClickListener(new MzDialyCostQueryClickListener(this));

        // The adapter keeps no copy of its own and reads dailyCosts on every call.
        dailyCostAdapter = new MzDialyCostActivity.DailyCostAdapter(activity);
        listViewMzDialyCost.setDrawingCacheEnabled(true);
        listViewMzDialyCost.setAdapter(dailyCostAdapter);
        listViewMzDialyCost.setOnLoadMoreListener(new DailyCostLoadMoreListener(this));
        listViewMzDialyCost.setOnGroupExpandListener(new MzDailyCostGroupExpandListener(this));
        listViewMzDialyCost.setOnChildClickListener(new DailyCostItemClickListener(this));

        // A blank card id skips the request and shows the list's no-data state instead.
        if (!CommonUtils.isBlank(userCardId))
            loadCostSummary();
        else
            listViewMzDialyCost.showNoData();
    }

    /**
     * Sends the current pageIndex and pageSize and does not change them itself; the callers set
     * pageIndex before calling.
     */
    public void loadCostSummary() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserCardId", userCardId);
        params.put("HospId", hospId);
        params.put("StartDate", UiUtils.getTextViewValue(textBeginDate));
        params.put("EndDate", UiUtils.getTextViewValue(textEndDate));
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);

        // The request names the server method and carries the params; it is posted as the form
        // field "requestData".
        RequestBase request = ThisApp.createRequest("SearchMzDailyCostSum", params);

        LoadingDialogUtils.showLoading(this, R.string.progress_loading);

        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new MzDialyCostCallback(this));
    }

    /**
     * Uses the same day as both start and end date, and page 1 with size 10000, so all of that
     * day's items can come back in one page. position tells the callback which group to fill.
     */
    public void loadCostDetail(int position, String day) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserCardId", userCardId);
        params.put("HospId", hospId);
        params.put("StartDate", day);
        params.put("EndDate", day);
        params.put("PageIndex", 1);
        params.put("PageSize", 10000);

        RequestBase request = ThisApp.createRequest("SearchMzDailyCostDetail", params);

        LoadingDialogUtils.showLoading(this, R.string.progress_loading);

        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new MzDailyCostDetailCallback(this, position));
    }

    /**
     * Groups are the entries in dailyCosts; each group's children are one header row followed by
     * its detail items.
     */
    class DailyCostAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        public DailyCostAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return dailyCosts.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // one extra child for the header row
            return dailyCosts.get(groupPosition).getLists() == null ?
                    0: dailyCosts.get(groupPosition).getLists().size() + 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dailyCosts.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Child 0 is the header row, so it has no data object and returns null.
            return dailyCosts.get(groupPosition).getLists() == null || childPosition == 0 ? null : dailyCosts.get(groupPosition).getLists().get(childPosition - 1);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given and only inflates a new one otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_mz_daily_cost_group, null);
            }

            TextView textDate = (TextView) convertView.findViewById(R.id.textDate);
            TextView textCost = (TextView) convertView.findViewById(R.id.textCost);
            ImageView imgUpOrDown = (ImageView) convertView.findViewById(R.id.imgUpOrDown);

            textDate.setText(dailyCosts.get(groupPosition).getChgDTime());
            // The amount shown in red comes from the group's getItemName value, followed by 元.
            textCost.setText(Html.fromHtml("<span>总费用: <font color='#FF0000'>" + dailyCosts.get(groupPosition).getItemName() + "元</font>"));
            // The arrow icon follows the expanded state, so it flips when the group opens or
            // closes.
            imgUpOrDown.setImageResource(isExpanded ? R.mipmap.mz_daily_cost_up: R.mipmap.mz_daily_cost_down);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_mz_daily_cost_child, null);
            }

            TextView textName = (TextView) convertView.findViewById(R.id.textItemName);
            TextView textPrice = (TextView) convertView.findViewById(R.id.textItmePrice);

            // Position 0 draws the black column headers, and later positions draw gray item rows.
            if (childPosition == 0) {
                textName.setText("收费项目");
                textName.setTextColor(Color.BLACK);
                textPrice.setText("费用(元)");
                textPrice.setTextColor(Color.BLACK);
            } else {
                List<MzDailyCostDetailList> list = dailyCosts.get(groupPosition).getLists();
                // Subtract 1 because child 0 is the header; child 1 shows list item 0.
                textName.setText(list.get(childPosition - 1).getItemName());
                textName.setTextColor(Color.GRAY);
                textPrice.setText(dailyCosts.get(groupPosition).getLists().get(childPosition - 1).getChgSum());
                textPrice.setTextColor(Color.GRAY);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
