/*
 * Builds and drives a subscription-options panel inside a purchase screen: it inflates the layout,
 * styles the title, trial, manage and subscribe buttons, and asks the billing manager to load
 * products for one feature. The billing manager reports back through three method references,
 * which store the product details, build the product list adapter and set up the show more/less
 * control. Clicks route to trial, subscribe or manage flows through the billing and trial
 * managers. Before a trial can start, a Trading Central disclaimer may have to be accepted, so a
 * trial task can be parked in pendingTrialTask and resumed from onActivityResult.
 */
package com.veldefen.ui.inapppurchase

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.veldefen.core.config.application.FeatureTypeEnum
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.nfta.NftaTrialManager
import com.veldefen.ui.views.RoundButton
import com.veldefen.ui.views.StrokeButton

import unnamed.BaseAppController
import unnamed.AppUtils
import unnamed.BillingSubscriptionManager
import unnamed.ColorUtils
import unnamed.DrawableFactory
import unnamed.ArticleInfo
import unnamed.Feature
import unnamed.FeatureItem
import unnamed.IconIds
import unnamed.JsonCallback
import unnamed.LayoutIds
import unnamed.ProductItemsAdapter
import unnamed.QuoteNavigator
import unnamed.Strings
import unnamed.Subscription
import unnamed.TradingCentralDisclaimer
import unnamed.ViewIds
import unnamed.ViewUtils

import org.json.JSONArray

class SubscriptionItemsView {

    /**
     * Set in initView; null until then, so calls that reach the inflater before that fail.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Taken from userSession.getPreferences() in initView, not in the constructors, so every !!
     * use depends on initView having run first.
     */
    private var purchaseManager: BillingSubscriptionManager? = null
    /**
     * Lateinit, inflated in initView; setPanelVisibility and the more/less setup throw if called
     * before it exists.
     */
    private lateinit var subscriptionItemsPanel: View
    private var productContainer: LinearLayout? = null
    /**
     * Assigned only in setupMoreLessButton, so toggleMoreLess must not run before that method.
     */
    private lateinit var moreLessTv: TextView
    private var renewMode: Boolean = false
    private var expandCollapseListener: ExpandCollapseListener?
    private var skuDetails: List<Subscription>? = null
    private var itemsAdapter: ProductItemsAdapter? = null
    /**
     * Sampled from the scroll parent before products load; it decides whether the more/less
     * control is shown at all.
     */
    private var canScrollMore: Boolean = false
    private val activity: Activity
    private val scrollParent: ScrollView
    private val purchaseInfo: Feature?
    private val userSession: BaseAppController
    /**
     * Maps each product id to its duration string; a repeated product id keeps the duration of its
     * last item.
     */
    private var skuPrices: HashMap<String, String>? = null
    private lateinit var trialButton: StrokeButton
    private lateinit var manageSubscription: StrokeButton
    private lateinit var subscribeButton: RoundButton
    private val trialManager: NftaTrialManager
    /**
     * Trial start held back until the disclaimer flow reports a result; set in onTrialClick,
     * cleared by startTrialPurchase or a non-OK result.
     */
    private var pendingTrialTask: TrialPurchaseTask? = null

    /**
     * Only request code 123 is handled; any other code leaves the pending task untouched.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // Running the task starts the trial but does not clear pendingTrialTask, unlike
                // startTrialPurchase.
                pendingTrialTask?.run()
            } else {
                pendingTrialTask = null
            }
        }
    }

    /**
     * This constructor only stores its arguments; it does not call initView, so the caller must
     * call initView before using the panel.
     */
    constructor(
        activity: Activity,
        scrollParent: ScrollView,
        purchaseType: Feature?,
        listener: ExpandCollapseListener?
    ) {
        this.activity = activity
        this.scrollParent = scrollParent
        this.purchaseInfo = purchaseType
        this.expandCollapseListener = listener
        // The activity must be a BaseActivity, otherwise this cast throws a ClassCastException.
        this.userSession = (activity as BaseActivity).baseApplication.userSession
        this.trialManager = this.userSession.getTrialManager()
    }


    constructor(
        context: NewVeldefenPurchaseActivity,
        scrollParent: ScrollView,
        root: FrameLayout,
        featureType: Feature,
        expandCollapseListener: ExpandCollapseListener,
        renewMode: Boolean
    ) {
        this.activity = context
        this.scrollParent = scrollParent
        this.purchaseInfo = featureType
        this.expandCollapseListener = expandCollapseListener
        this.userSession = (context as BaseActivity).baseApplication.userSession
        this.trialManager = this.userSession.getTrialManager()
        this.renewMode = renewMode
        // initView must run before the next line, because purchaseManager is only assigned inside
        // it.
        initView(root)
        this.purchaseManager!!.setActivity(context);
    }
    fun release(){

    }
    interface ExpandCollapseListener {
        fun onExpandChanged(isExpanded: Boolean)
    }

    /**
     * When purchaseInfo is null, only the title, trial and manage buttons are set up, and a toast
     * is shown; the panel is never added to root and subscribeButton stays uninitialised.
     */
    fun initView(root: ViewGroup) {
        purchaseManager = userSession.getPreferences()
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        subscriptionItemsPanel = inflater!!.inflate(LayoutIds.subscriptionItems, null, false)

        setupOptionsTitle()
        productContainer = subscriptionItemsPanel.findViewById<LinearLayout>(ViewIds.productContainer)
        trialButton = subscriptionItemsPanel.findViewById<StrokeButton>(ViewIds.trialButton)!!
        var textColor=QuoteNavigator.appSettings.textStyle.color;
        AppUtils.bindDisclaimerText(textColor,activity,subscriptionItemsPanel)
        manageSubscription = subscriptionItemsPanel.findViewById<StrokeButton>(ViewIds.manageSubscriptionButton)!!
        manageSubscription.setText(Strings.manageSubscription)
        ViewUtils.applyStyle(manageSubscription)
        ViewUtils.applyStyle(trialButton)
        manageSubscription.setOnClickListener { onManageClick(it) }
        if (purchaseInfo != null) {
            // The check asks whether the PREMIUM name contains the feature type string, so a
            // feature type such as "PREMIUM" takes the premium trial path and others use
            // onTrialClick.
            if (FeatureTypeEnum.PREMIUM.toString().contains(purchaseInfo.getFeatureType())) {
                trialButton.setOnClickListener { onPremiumTrialClick(it) }
            } else {
                trialButton.setOnClickListener { onTrialClick(it) }
            }
            subscribeButton = subscriptionItemsPanel.findViewById<View>(ViewIds.subscribeButton) as RoundButton;
            ViewUtils.applyStyle(subscribeButton)
            // The button is disabled in two cases. A TERMINAL session viewing a PREMIUM feature is
            // one. The other is an ADS_FREE feature while a trial can still be shown. For example,
            // a session type "TERMINAL" with feature "PREMIUM" disables it.
            var subscribeDisabled=false;
            if(userSession.getSession().getFeatureType().contains(FeatureTypeEnum.TERMINAL.toString()) && purchaseInfo.getFeatureType().contains(FeatureTypeEnum.PREMIUM.toString())){
                subscribeDisabled=true;
            }
            if(!subscribeDisabled && purchaseManager!!.canShowTrial()  && purchaseInfo.getFeatureType().contains(FeatureTypeEnum.ADS_FREE.toString())){
                subscribeDisabled=true;
            }
            if(subscribeDisabled) {
                (subscribeButton as View).setEnabled(false);
            }
            if (renewMode) {
                subscribeButton.setText(Strings.renew)
            } else {
                subscribeButton.setText(Strings.subscribe)
            }
            subscribeButton.setOnClickListener { onSubscribeClick(it) }
            val data = purchaseInfo.items
            skuPrices = HashMap<String, String>()
            for (pair in data as List<FeatureItem>) {
                skuPrices!!.put(pair.productId, pair.duration)
            }
            // Read before the products are added, so it reflects the scroll state of the page
            // without this panel's items.
            canScrollMore = scrollParent.canScrollVertically(1)
            // The three callbacks fill skuDetails, build itemsAdapter and set up the more/less
            // control; the subscribe click does nothing useful until the adapter exists.
            purchaseManager!!.loadProductsWithDurations(
                skuPrices!!,
                purchaseInfo,
                this::setSkuDetails,
                this::setProductItems,
                this::setupMoreLessButton
            )
            root.addView(subscriptionItemsPanel)
        } else {
            Toast.makeText(
                this.activity,
                "This purchase is no longer available",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setupOptionsTitle() {
        val titleView = subscriptionItemsPanel.findViewById<View>(ViewIds.subscriptionTitleBar)!!
        titleView.setBackgroundColor(QuoteNavigator.appSettings.accentColor)
        val titleTextView = subscriptionItemsPanel.findViewById<TextView>(ViewIds.subscriptionTitle)!!
        ViewUtils.applyStyle(titleTextView)
        titleTextView.setText(Strings.subscriptionOptionsTitle)
        titleTextView.setTextColor(QuoteNavigator.appSettings.textStyle.color)
        titleTextView.setTextSize(QuoteNavigator.appSettings.textStyle.size.value)
    }

    private fun onManageClick(view: View) {
        // The manage button opens the platform subscriptions page unless the feature was bought on
        // another platform, in which case only a toast is shown.
        if (purchaseManager!!.isFeaturePurchasedOnOtherPlatform(purchaseInfo!!.featureType)) {
            Toast.makeText(activity, activity.getString(Strings.purchasedOnOtherPlatform), Toast.LENGTH_LONG).show()
        } else {
            purchaseManager!!.openSubscriptionsPage(activity, "", activity.getPackageName())
        }
    }

    private fun onPremiumTrialClick(view: View) {
        this.userSession.getPurchaseManager().purchase(
            PurchaseFlow.PremiumTrial(
                this.purchaseInfo!!.demoId,
                this.purchaseInfo.featureType,
                this.purchaseInfo.demoPeriod
            ),
            (activity as BaseActivity).baseApplication,
            TrialVisibilityListener(this),
            FeatureTypeEnum.PREMIUM
        )
    }

    /**
     * Billing callbacks may arrive off the main thread, so the visibility changes are posted with
     * runOnUiThread. A failure shows the trial button again, and a result hides it.
     */
    private class TrialVisibilityListener(private val view: SubscriptionItemsView) : JsonCallback {
        override fun onFailure() {
            view.activity.runOnUiThread { view.trialButton.visibility = View.VISIBLE }
        }

        override fun onResult(jsonArray: JSONArray) {
            view.activity.runOnUiThread { view.trialButton.visibility = View.GONE }
            // This call is not wrapped in runOnUiThread, so it runs on whatever thread delivered
            // the result.
            view.purchaseManager!!.showSubscriptionDialog(view.activity)
        }
    }

    /**
     * Inner class so it can read userSession, activity, purchaseManager and trialButton when it
     * finally runs, which may be well after it was built.
     */
    inner class TrialPurchaseTask(
        private val trialInfo: NftaTrialManager.Trial,
        private val account: String
    ): Runnable {
        override fun run() {
            userSession.getTrialManager()
                .startTrial(trialInfo, (activity as BaseActivity).baseApplication, purchaseManager!!.createTrialCallback(trialInfo, account, trialButton))
        }
    }
    private fun onTrialClick(view: View) {
        var trialInfo = purchaseManager!!.findTrial(purchaseInfo, trialManager)
        // A trial that is present but not valid ends the click silently; a missing trial still
        // goes through the disclaimer or start path with null.
        if (trialInfo == null || trialInfo.isValid()) {
            if (userSession.getConfig().getAccepted() != true) {
                var task= if(trialInfo!=null) {
                    // The task captures the user name at click time, before the Trading Central
                    // terms are accepted. The callback below reads it after acceptance instead.
                    TrialPurchaseTask(trialInfo, this.userSession.session.username);
                }else null;
                pendingTrialTask = task;
                // Runs after the disclaimer flow and starts the trial only if the terms are now
                // accepted, using the user name read at that moment.
                val configCallback = TradingCentralDisclaimer.Callback {
                    if (this.userSession.getConfig().getAccepted() == true) {
                        startTrialPurchase(trialInfo, userSession.session.username)
                    }
                }
                userSession.getConfig().showDisclaimerOrFetch(
                    null,
                    activity,
                    userSession.session.loginName, QuoteNavigator.languageCode, true, configCallback
                );
            } else {
                // Terms were already accepted, so the trial starts at once without parking a task.
                startTrialPurchase(trialInfo, userSession.session.username)
            }
        }
    }

    private fun onSubscribeClick(view: View) {
        // The selected row's tag holds the product id; with no adapter yet or no row selected, the
        // user gets the no-item-selected toast instead.
        itemsAdapter?.selectedView()
            ?.let { purchaseManager!!.startPurchaseFlow(activity, it.tag as String, purchaseInfo, skuDetails) }
            ?: Toast.makeText(
                activity,
                activity.getString(Strings.noItemSelected),
                Toast.LENGTH_LONG
            ).show()
    }

    private fun onMoreLessClick(view: ImageView, viewGroup: View) {
        toggleMoreLess(view)
    }
    /**
     * Called by the billing manager once products are loaded. A feature is treated as not
     * renewable when a collected subscription has the same feature type as this panel and
     * isAutoRenewable false. In that case subscribe and manage are hidden and the
     * not-auto-renewing message is shown in their place.
     */
    fun setProductItems(
        products:List<ArticleInfo>?,
        application: AbstractBaseApplication?
    ){
        // application must be non-null here, or the !! throws.
        var requiredFeature=   BillingSubscriptionManager.subscriptionUtils.collectFeatures(activity,application!!) as List<Subscription>;
        if(requiredFeature!=null){
          for(ht in requiredFeature){
              if( ht.featureType ==purchaseInfo!!.featureType && !ht.isAutoRenewable ){
                  subscribeButton.setVisibility(View.GONE);
                  manageSubscription.setVisibility(View.GONE);
                  var  upgradeMessage=subscriptionItemsPanel.findViewById<View>(ViewIds.upgradeMessage) as TextView
                  ViewUtils.applyStyle(upgradeMessage)
                  upgradeMessage.setText(Strings.subscriptionNotAutoRenewing);
                  upgradeMessage.setVisibility(View.VISIBLE)
              }
          }
        }
        // The adapter fills productContainer from the prices map, collected subscriptions and
        // loaded products; products must be non-null.
        itemsAdapter = ProductItemsAdapter(
            productContainer!!, skuPrices!!, requiredFeature, activity, application, purchaseInfo, products!!

        )
    }
    fun setSkuDetails(items: List<Subscription>?) {
        this.skuDetails = items;
    }
    fun setPanelVisibility(visible:Int){
        subscriptionItemsPanel.setVisibility(visible);
    }
    /**
     * The container background fades from transparent to the accent colour, top to bottom, shading
     * the cut-off edge of the list.
     */
    fun setupMoreLessButton(){
        val container = subscriptionItemsPanel.findViewById<RelativeLayout>(ViewIds.moreLessContainer)!!
        val shadowDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(ColorUtils.parseHexColor("00000000"), QuoteNavigator.appSettings.accentColor)
        )
        container.setBackground(shadowDrawable)

        val moreLessButton = subscriptionItemsPanel.findViewById<LinearLayout>(ViewIds.moreLessButton)!!
        moreLessButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC)
        moreLessTv = subscriptionItemsPanel.findViewById<TextView>(ViewIds.moreLessText)!!
        ViewUtils.applyStyle(moreLessTv)
        moreLessTv.setTextColor(QuoteNavigator.appSettings.accentColor)

        val moreLessImg = subscriptionItemsPanel.findViewById<ImageView>(ViewIds.moreLessIcon)!!
        moreLessImg.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.collapsedArrow, QuoteNavigator.appSettings.accentColor))
        // When the page could not scroll further before loading, the control is hidden and no
        // expand event is sent.
        if (!canScrollMore) {
            container.setVisibility(View.GONE)
        } else {
            container.setVisibility(View.VISIBLE)
            // One toggle here sets the label and arrow to a known state and tells the listener the
            // starting expand state.
            toggleMoreLess(moreLessImg)
        }
        moreLessButton.setOnClickListener { onMoreLessClick(moreLessImg, it) }
    }
    /**
     * The current label decides the direction. If it reads the show-more text, it switches to
     * show-less with the expanded arrow and reports true. Any other text, including the initial
     * layout text, switches to show-more with the collapsed arrow and reports false.
     */
    fun toggleMoreLess(moreLessImg: ImageView) {
        val needExpand: Boolean
        val labelText = moreLessTv.getText()
        if (labelText == activity.getString(Strings.showMore)) {
            moreLessTv.setText(activity.getString(Strings.showLess))
            moreLessImg.setImageDrawable(
                DrawableFactory.getTintedDrawable(
                    IconIds.expandedArrow,
                    QuoteNavigator.appSettings.accentColor
                )
            )
            needExpand = true
        } else {
            moreLessTv.setText(activity.getString(Strings.showMore))
            moreLessImg.setImageDrawable(
                DrawableFactory.getTintedDrawable(
                    IconIds.collapsedArrow,
                    QuoteNavigator.appSettings.accentColor
                )
            )
            needExpand = false
        }
        expandCollapseListener?.onExpandChanged(needExpand)
    }
    /**
     * Clearing the pending task first means a later activity result cannot start the same trial a
     * second time.
     */
    fun startTrialPurchase(trialInfo:NftaTrialManager.Trial?,account:String){
        pendingTrialTask=null;
            userSession.getTrialManager()
                .startTrial(trialInfo, (activity as BaseActivity).baseApplication, purchaseManager!!.createTrialCallback(trialInfo, account, this.trialButton))
    }
}
