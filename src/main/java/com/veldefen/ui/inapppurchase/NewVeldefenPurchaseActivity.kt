/*
 * Lets the user pick a purchasable category and feature, then shows that feature's details and its
 * subscription items. onCreate reads the intent extras, loads the features and categories from the
 * app config, styles the header views and wires the category and feature panels. Tapping a panel
 * fills the list in a sliding hidden panel through OptionAdapter, and picking a row calls
 * showCategory or showFeature and slides the panel away. showFeature leads to setupDetailText,
 * which waits for the detail text's first layout before it builds SubscriptionItemsView with a
 * TopMarginAdjuster. Every visible label comes from a string resource whose name is a type plus a
 * suffix.
 */
package com.veldefen.ui.inapppurchase

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.veldefen.core.config.application.FeatureTypeEnum
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.views.BadgeTextView
import unnamed.ActivityHolder
import unnamed.DrawableIds
import unnamed.DrawableFactory
import unnamed.LayoutIds
import unnamed.OptionItem
import unnamed.NamedItems
import unnamed.Feature
import unnamed.Strings
import unnamed.TransitionRes
import unnamed.ViewIds
import unnamed.ViewUtils

class NewVeldefenPurchaseActivity : BaseActivity() {
    /**
     * Index of the checked row in the open option list; -1 means no row is checked. One field
     * serves both the category and the feature list, because every OptionAdapter reads and writes
     * it.
     */
    private var selectedIndex = -1
    private var selectedCategory: NamedItems? = null
    /**
     * Set only by showFeature, and read later by setupDetailText and the layout listener it
     * registers, so showFeature must run before either.
     */
    var selectedFeature: Feature? = null
        private set
    /**
     * Stays null until the detail text first lays out after a feature is shown, so callers that
     * run earlier must tolerate null.
     */
    private var subscriptionItems: SubscriptionItemsView? = null
    /**
     * Holds optionList, and its visibility decides whether back closes the panel or leaves the
     * screen.
     */
    private lateinit var hiddenPanel: FrameLayout
    private var optionList: ListView? = null

    private var detailContainer: RelativeLayout? = null
    private var detailFrame: FrameLayout? = null
    private var detailText: DetailTextView? = null
    private var scrollView: ScrollView? = null
    private var categoryBadge: BadgeTextView? = null
    private var featureBadge: BadgeTextView? = null

    /**
     * Loaded in onCreate from the app config; populateOptions, findCategory and OptionAdapter
     * index into it, so they depend on onCreate having run.
     */
    var categories: List<NamedItems>? = null
        private set
    private var features: List<Feature>? = null

    lateinit var tvCat: TextView
    lateinit var tvCatName: TextView
    lateinit var tvCatInfo: TextView

    lateinit var tvFeature: TextView
    lateinit var tvFeatureName: TextView
    private lateinit var tvFeatureInfo: TextView

    /**
     * Feature key from the intent; when set, the feature is preselected and both panels get no
     * click listener.
     */
    private var featureKey: String? = null
    private var categoryKey: String? = null
    /**
     * True only when the subscription name extra equals the app's subscription name string.
     */
    private var fromSubscription = false

    private fun showNotice() {
        actionBarController.setDisplayOptions(14)
        actionBarController.setTitle(AbstractBaseApplication.appResources.getString(Strings.purchaseTitle))
    }

    val isHiddenPanelVisible: Boolean
        get() = hiddenPanel.visibility == View.VISIBLE

    /**
     * Builds an 18dp square badge aligned to the parent's right edge with a 5dp right margin. For
     * example, a density of 2.0 gives a 36 by 36 pixel badge and a 10 pixel margin.
     */
    fun getFeatureBadge(number: String): BadgeTextView {
        val tv = BadgeTextView(this)
        tv.setBadgeColor(ActivityHolder.getInstance().getBadgeColor())
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tv.setTextColor(ActivityHolder.getInstance().getBackgroundColor())
        tv.visibility = View.VISIBLE
        // Falls back to the platform bold face when the app provides no bold typeface.
        tv.typeface = if (AbstractBaseApplication.getBoldTypeface() != null) AbstractBaseApplication.getBoldTypeface() else Typeface.DEFAULT_BOLD
        val lp = RelativeLayout.LayoutParams((18 * AbstractBaseApplication.density).toInt(), (18 * AbstractBaseApplication.density).toInt())
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        lp.rightMargin = (5 * AbstractBaseApplication.density).toInt()
        tv.layoutParams = lp
        tv.setBadgeStyle(0)
        tv.text = number
        return tv
    }

    /**
     * Precondition: preselected must be non-null. findFeatureByType returns null when it finds
     * neither the type nor a premium feature.
     */
    fun showFeature(preselected: Feature?) {
        detailText!!.clearComposingText()
        // Empties the detail frame so a newly built SubscriptionItemsView does not stack on top of
        // views from an earlier feature.
        detailFrame!!.removeAllViews()
        selectedFeature = preselected
        tvFeature.visibility = View.GONE
        tvFeatureName.visibility = View.VISIBLE
        tvFeatureInfo.visibility = View.VISIBLE
        // For a feature type "x", this reads the resources "x_section" and "x_short_info".
        tvFeatureName.text = getLocalizedString(preselected!!.getFeatureType(), "_section")
        tvFeatureInfo.text = getLocalizedString(preselected.getFeatureType(), "_short_info")
        setupDetailText()
    }

    /**
     * Shows the chosen category and puts its number of feature types on the feature badge, which
     * stays hidden until a category has been chosen.
     */
    fun showCategory(selected: NamedItems?) {
        selectedCategory = selected
        tvCat.visibility = View.GONE
        tvCatName.visibility = View.VISIBLE
        tvCatInfo.visibility = View.VISIBLE
        tvCatName.text = getLocalizedString(selected!!.getType(), "_cat_title")
        tvCatInfo.text = getLocalizedString(selected.getType(), "_cat_info")

        featureBadge!!.visibility = View.VISIBLE
        val enums = selected.getFeatureTypes()
        featureBadge!!.text = enums.size.toString()

        // A category with exactly one feature type selects that feature at once. With three types,
        // the badge shows "3", the details are hidden and the feature panel goes back to its
        // prompt until the user picks one.
        if (enums.size == 1) {
            showFeature(findFeatureByType(enums[0]))
        } else {
            detailContainer!!.visibility = View.GONE
            // Uses a safe call because SubscriptionItemsView may not have been built yet.
            subscriptionItems?.setPanelVisibility(View.GONE)
            tvFeature.visibility = View.VISIBLE
            tvFeatureName.visibility = View.GONE
            tvFeatureInfo.visibility = View.GONE
        }
    }

    /**
     * Shows the detail block for selectedFeature, styles its header and text, and defers building
     * the subscription items until the text has been laid out.
     */
    fun setupDetailText() {
        detailContainer!!.visibility = View.VISIBLE
        val tvName = findViewById<TextView>(ViewIds.detailHeader)!!
        tvName.setText(Strings.detailsTitle)
        tvName.setTextColor(ActivityHolder.getInstance().getTextStyles().getTextColor())
        tvName.setTextSize(ActivityHolder.getInstance().getTextStyles().getNormalFont().getSize().toFloat())

        ViewUtils.applyStyle(detailText)
        detailText!!.setTextSize(ActivityHolder.getInstance().getTextStyles().getDetailFont().getSize().toFloat())
        detailText!!.text = getLocalizedString(selectedFeature!!.getFeatureType(), "_detail_info")

        // Waiting for layout lets TopMarginAdjuster read a real measured height. The listener
        // removes itself, so each call builds one SubscriptionItemsView.
        detailText!!.addLayoutListener(object : DetailTextView.LayoutListener {
            override fun onLayout(textView: TextView) {
                detailFrame!!.bringToFront()
                val detailFrameLp = detailFrame!!.layoutParams as RelativeLayout.LayoutParams
                // Resets the detail frame to its expanded position before any expand or collapse
                // happens.
                detailFrameLp.topMargin = 0
                val topMarginAdjuster = TopMarginAdjuster(this@NewVeldefenPurchaseActivity, detailFrameLp)
                // The last argument is true only when a feature key came in the intent and the
                // launch was not from the subscription.
                subscriptionItems = SubscriptionItemsView(this@NewVeldefenPurchaseActivity, scrollView!!, detailFrame!!, selectedFeature!!, topMarginAdjuster, featureKey != null && !fromSubscription)
                detailText!!.removeLayoutListener(this)
            }
        })
        detailContainer!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {}
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    /**
     * Starts the slide animation first and then sets visibility, so the panel slides up when it
     * opens and slides down when it hides.
     */
    fun togglePanel() {
        val visible = isHiddenPanelVisible
        if (!visible) {
            val bottomUpAnim = AnimationUtils.loadAnimation(this, TransitionRes.bottomUp)
            hiddenPanel.startAnimation(bottomUpAnim)
            hiddenPanel.visibility = View.VISIBLE
        } else {
            val topDownAnim = AnimationUtils.loadAnimation(this, TransitionRes.topDown)
            hiddenPanel.startAnimation(topDownAnim)
            hiddenPanel.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subscriptionItems!!.onActivityResult(requestCode, resultCode)
    }

    /**
     * Back first closes an open option panel and goes back only once the panel is hidden.
     */
    override fun onBackPressed() {
        if (isHiddenPanelVisible) {
            togglePanel()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips all view setup when launchMainPage returns false.
        if (!launchMainPage()) {
            return
        }
        setContentView(LayoutIds.activityNewPurchase)
        val appTheme = AbstractBaseApplication.getActiveSession()
        setStatusBarColor(appTheme.getStatusBarColor())
        showNotice()

        scrollView = findViewById(ViewIds.scrollView)

        val extras = intent.extras
        if (extras != null) {
            fromSubscription = resources.getString(Strings.subscriptionName) == extras.getString("com.veldefen.subscription.name")
            featureKey = extras.getString("com.veldefen.purchase.items.feature")
            categoryKey = extras.getString("com.veldefen.purchase.items.category")
            // Falls back to the plain "feature" extra when the namespaced feature key is absent.
            if (featureKey == null) {
                featureKey = extras.getString("feature")
            }
        }

        val purchaseItems = appInstance.getAppConfig().getPurchaseItems()
        features = purchaseItems.getFeatures()
        categories = purchaseItems.getCategories()

        var tvTitle = findViewById<TextView>(ViewIds.categoryHeader)!!
        ViewUtils.applyStyle(tvTitle)
        tvTitle.setText(Strings.categoryTitle)
        val styleCache = appTheme.getTextStyles()
        tvTitle.setTextColor(styleCache.getTextColor())
        tvTitle.setTextSize(styleCache.getNormalFont().getSize().toFloat())

        tvCat = findViewById<TextView>(ViewIds.tvCat)!!
        tvCat.setText(Strings.selectCategory)
        ViewUtils.applyStyle(tvCat)
        tvCat.setTextSize(styleCache.getNormalFont().getSize().toFloat())

        tvCatName = findViewById<TextView>(ViewIds.tvCatName)!!
        ViewUtils.applyStyle(tvCatName)
        tvCatName.setTextSize(styleCache.getTitleFont().getSize().toFloat())

        tvCatInfo = findViewById<TextView>(ViewIds.tvCatInfo)!!
        ViewUtils.applyStyle(tvCatInfo)
        tvCatInfo.setTextColor(styleCache.getTextColor())
        tvCatInfo.setTextSize(styleCache.getNormalFont().getSize().toFloat())

        var imgIcon = findViewById<ImageView>(ViewIds.categoryIcon)!!
        var iconUpper = DrawableFactory.getTintedDrawable(DrawableIds.iconUpper, appTheme.getColors().getIconColor())
        imgIcon.setImageDrawable(iconUpper)

        val categoryLayout = findViewById<RelativeLayout>(ViewIds.categoryLayout)!!
        categoryLayout.setTag("cat")
        (categoryLayout.background as GradientDrawable).setColor(styleCache.getPanelColor())
        // The category badge shows how many categories the config provides.
        categoryBadge = getFeatureBadge(categories?.size.toString())
        categoryLayout.addView(categoryBadge)
        // A preselected feature locks the category panel, so no option list can replace it.
        if (featureKey == null) {
            categoryLayout.setOnClickListener { populateOptions(categoryLayout) }
        }

        tvTitle = findViewById<TextView>(ViewIds.featureHeader)!!
        ViewUtils.applyStyle(tvTitle)
        tvTitle.setText(Strings.featureTitle)
        tvTitle.setTextColor(styleCache.getTextColor())
        tvTitle.setTextSize(styleCache.getNormalFont().getSize().toFloat())

        tvFeature = findViewById<TextView>(ViewIds.tvFeature)!!
        tvFeature.setText(Strings.selectFeature)
        ViewUtils.applyStyle(tvFeature)
        tvFeature.setTextSize(styleCache.getNormalFont().getSize().toFloat())

        tvFeatureName = findViewById<TextView>(ViewIds.tvFeatureName)!!
        ViewUtils.applyStyle(tvFeatureName)
        tvFeatureName.setTextSize(styleCache.getTitleFont().getSize().toFloat())

        tvFeatureInfo = findViewById<TextView>(ViewIds.tvFeatureInfo)!!
        ViewUtils.applyStyle(tvFeatureInfo)
        tvFeatureInfo.setTextColor(styleCache.getTextColor())
        tvFeatureInfo.setTextSize(styleCache.getNormalFont().getSize().toFloat())

        imgIcon = findViewById<ImageView>(ViewIds.featureIcon)!!
        iconUpper = DrawableFactory.getTintedDrawable(DrawableIds.iconUpper, appTheme.getColors().getIconColor())
        imgIcon.setImageDrawable(iconUpper)

        val featureLayout = findViewById<RelativeLayout>(ViewIds.featureLayout)!!
        featureLayout.setTag("feature")
        (featureLayout.background as GradientDrawable).setColor(styleCache.getPanelColor())
        // Created with empty text and hidden; showCategory fills in the count and shows it.
        featureBadge = getFeatureBadge("")
        featureBadge!!.visibility = View.GONE
        featureLayout.addView(featureBadge)
        if (featureKey == null) {
            featureLayout.setOnClickListener { populateOptions(featureLayout) }
        }

        detailContainer = findViewById(ViewIds.detailContainer)
        detailFrame = findViewById(ViewIds.detailFrame)
        detailText = findViewById(ViewIds.detailText)

        hiddenPanel = findViewById<FrameLayout>(ViewIds.hiddenPanel)!!
        hiddenPanel.setBackgroundColor(appTheme.getBackgroundColor())
        optionList = findViewById<View>(ViewIds.optionList) as ListView

        // The category is found by whether it contains the feature type, and then the feature
        // itself is shown.
        if (featureKey != null) {
            showCategory(findCategory(featureKey!!))
            showFeature(findFeatureByType(featureKey))
        }

        // Runs after the feature branch. When both keys are present, the category chosen from
        // categoryKey replaces the earlier one. categoryKey is matched as a feature type through
        // findCategory.
        if (categoryKey != null) {
            showCategory(findCategory(categoryKey!!))
        }
    }

    /**
     * The view's tag picks the list to build. The feature list opens only when a category is
     * selected and it offers more than one feature type.
     */
    fun populateOptions(view: View) {
        if (view.tag == "cat") {
            val optionItems = ArrayList<OptionItem>()
            (0 until categories!!.size).forEach { ind ->
                val cat = categories!![ind]
                val type = cat.getType()!!
                // Rows keep the order of categories, so a row position can later index categories
                // directly.
                val title = getLocalizedString(type, "_cat_title")
                val info = getLocalizedString(type, "_cat_info")
                val item = OptionItem(title, info)

                optionItems.add(item)
            }

            val optionAdapter = OptionAdapter(optionItems, "cat")
            optionList!!.adapter = optionAdapter
            togglePanel()
        } else if (view.tag == "feature" && selectedCategory != null) {
            val enumItems = selectedCategory!!.getFeatureTypes()
            if (enumItems.size > 1) {
                val optionItems = ArrayList<OptionItem>()
                (0 until enumItems.size).forEach { ind ->
                    val item = OptionItem(getLocalizedString(enumItems[ind], "_section"), getLocalizedString(enumItems[ind], "_short_info"))
                    // Keeps the raw feature type on the row, because the title is localized text
                    // and cannot be used for lookup.
                    item.setKey(enumItems[ind])
                    optionItems.add(item)
                }
                val optionAdapter = OptionAdapter(optionItems, "feature")
                optionList!!.adapter = optionAdapter
                togglePanel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionItems?.release()
    }

    /**
     * Returns the first category whose feature types contain featureType. Otherwise it returns the
     * last category that contains the premium type, or null. Example: with categories [A: x,
     * premium] and [B: y], "y" returns B and "z" returns A.
     */
    fun findCategory(featureType: String): NamedItems? {
        var premium: NamedItems? = null
        (0 until categories!!.size).forEach { jnd ->
            val enumItems = categories!![jnd].getFeatureTypes()
            if (enumItems.contains(featureType)) {
                return categories!![jnd]
            }
            if (enumItems.contains(FeatureTypeEnum.PREMIUM.toString())) {
                premium = categories!![jnd]
            }
        }
        return premium
    }

    /**
     * Returns the first feature with the given type, otherwise the last premium feature, otherwise
     * null. A null type matches only a feature whose type is null.
     */
    fun findFeatureByType(type: String?): Feature? {
        var premium: Feature? = null
        (0 until features!!.size).forEach { ind ->
            if (features!![ind].getFeatureType() == type) {
                return features!![ind]
            }
            if (features!![ind].getFeatureType() == FeatureTypeEnum.PREMIUM.toString()) {
                premium = features!![ind]
            }
        }
        return premium
    }

    // Looks up a string resource by the name built from key and suffix.
    fun getLocalizedString(key: String, suffix: String): String {
        // For example, "x" with "_cat_title" looks up the string resource "x_cat_title". Every
        // type used here needs a resource for each suffix, because getString fails for the id 0
        // that getIdentifier returns when no resource matches.
        val fkey = key + suffix
        val id = resources.getIdentifier(fkey, "string", packageName)
        return getString(id)
    }

    /**
     * Backs the option list; type "cat" or "feature" decides what a row click selects.
     */
    inner class OptionAdapter(private val items: ArrayList<OptionItem>, private val type: String) : BaseAdapter() {

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            // Reuses the recycled row view when the list supplies one and inflates a new row only
            // otherwise.
            val v = view ?: View.inflate(this@NewVeldefenPurchaseActivity, LayoutIds.purchaseOptionItem, null)
            val itemView = v.findViewById<RelativeLayout>(ViewIds.itemLayout)!!
            val rb = v.findViewById<RadioButton>(ViewIds.radioButton)!!
            rb.isChecked = position == selectedIndex
            // Stores the row position on the radio button, because the click handler reads the
            // position back from there.
            rb.tag = position
            itemView.setOnClickListener { clicked -> onOptionClicked(clicked) }
            val tvName = v.findViewById<TextView>(ViewIds.itemName)!!
            ViewUtils.applyTitleStyle(tvName)
            tvName.text = items[position].getTitle()
            val tvInfo = v.findViewById<TextView>(ViewIds.itemInfo)!!
            ViewUtils.applyStyle(tvInfo)
            tvInfo.text = items[position].getInfo()
            return v
        }

        private fun onOptionClicked(clicked: View) {
            // The clicked view is the row layout, so the position is read from the tag of the
            // radio button inside it.
            selectedIndex = clicked.findViewById<View>(ViewIds.radioButton)!!.tag as Int

            // Redraws the rows so that only the newly chosen radio button shows as checked.
            notifyDataSetChanged()

            if ("cat" == type) {
                // Category rows follow the order of categories, so the same index picks the
                // matching category.
                showCategory(categories!![selectedIndex])
            } else {
                val item = items[selectedIndex]
                showFeature(findFeatureByType(item.getKey()))
            }
            togglePanel()
        }
    }

    /**
     * Moves the detail frame when the subscription items expand or collapse by changing the top
     * margin in the frame's layout params.
     */
    private class TopMarginAdjuster internal constructor(private val activity: NewVeldefenPurchaseActivity, private val params: RelativeLayout.LayoutParams) : SubscriptionItemsView.ExpandCollapseListener {

        /**
         * Reads the detail text's current measured height, which is set only after layout, so it
         * is called once layout has happened.
         */
        override fun onExpandChanged(change: Boolean) {
            val detailTextHeight = activity.detailText!!.measuredHeight
            if (change) {
                params.topMargin = 0
            } else {
                // Collapsed: pull the frame up over two thirds of the detail text.
                params.topMargin = -(detailTextHeight - detailTextHeight / 3)
            }
        }
    }

    companion object
}
