package unnamed;

/**
 * Resource ids of the resources shipped in src/main/res (see unnamed.R).
 */
public abstract class LayoutIds {
    public static final int ALERT_CONDITION_FRAGMENT = R.layout.alert_condition_fragment;
    public static final int BASIC_ONE_LINER_EXPANDABLE_CHILD_ITEM = R.layout.basic_one_liner_expandable_child_item;
    public static final int J2 = R.layout.j2;
    public static final int LOADING = R.id.LOADING;
    public static final int ROOT = R.id.ROOT;
    public static final int activityNewPurchase = R.layout.activity_new_purchase;
    public static final int buyCount = R.id.buyCount;
    public static final int calendarActivity = R.layout.calendar_activity;
    public static final int deleteListItem = R.layout.delete_list_item;
    public static final int h2 = R.layout.h2;
    public static final int itemDetail = R.id.itemDetail;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemLabel = R.id.itemLabel;
    public static final int multichartToolbar = R.layout.multichart_toolbar;
    public static final int premiumDialog = R.layout.premium_dialog;
    public static final int purchaseOptionItem = R.layout.purchase_option_item;
    public static final int sellCount = R.id.sellCount;
    public static final int subscriptionItems = R.layout.subscription_items;
    public static final int toolbar_chart = R.layout.toolbar_chart;
    public static final int tradeIcon = R.id.tradeIcon;
}
