/*
 * Manages subscriptions to the features listed in the app config: it connects a billing client,
 * queries product details into ArticleInfo lists, starts purchase flows and answers access checks
 * from what SubscriptionStore holds per user and feature type. Purchase updates arrive in c(), go
 * to the session's manager and are processed on the main thread, each purchase passing through
 * billingClient.a and then purchaseSubscription. That method reports the request to the server on
 * an AsyncTask; a reply is saved and passed to an OrderEventListener, while a failure is stored as
 * a pending request that refreshFeatureState replays later. Most methods need the four-argument
 * constructor to have run.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.veldefen.bridge.Alert;
import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.dashboard.SubscriptionWidget;
import com.veldefen.ui.nfta.NftaTrialManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public class BillingSubscriptionManager implements s14
{
    /**
     * Compared by aw4.X against a subscription's app id in isFeaturePurchasedOnOtherPlatform.
     */
    public static final String PLATFORM_NAME = "Android";
    public static final int STABILITY = 8;
    /**
     * Shared instance through which PurchaseCallback reaches SubscriptionUtils.
     */
    public static final SubscriptionUtils subscriptionUtils = new SubscriptionUtils();
    public AbstractBaseApplication application;
    /**
     * Built lazily by initBillingClient and reused afterwards; its builder receives this manager
     * through d().
     */
    public jn billingClient;
    public BaseAppController session;
    public InAppSubscriptionsManager inAppManager;
    /**
     * Maps each configured product id to its duration string, such as "3m"; read by
     * purchaseSubscription and calculateExpiryTime, and null until loadDurations finds purchase
     * items.
     */
    public HashMap<String, String> durationMap;
    public Activity activity;
    public Context context;
    /**
     * Set only by the four-argument constructor; while false, hasFeature, hasAllFeatures,
     * hasAnyFeatureAccess, isAdsFree and canShowTrial all report false.
     */
    public boolean initialized;

    /**
     * Leaves every instance field null or false, so the access checks answer false and there is no
     * billing client to call.
     */
    public BillingSubscriptionManager()
    {
    }

    /**
     * Fills durationMap from the app config and connects billing before the manager is used;
     * session and inAppManager are kept as given.
     */
    public BillingSubscriptionManager(
            AbstractBaseApplication baseApplication,
            BaseAppController session,
            InAppSubscriptionsManager inAppManager
    )
    {
        this.context = baseApplication.getBaseContext();
        this.session = session;
        this.inAppManager = inAppManager;
        this.application = baseApplication;
        this.initialized = true;
        loadDurations();
        // The session's billing is connected as the session starts.
        initBillingClient();
    }

    /**
     * Rebuilds durationMap from every item of every configured feature. When two items share a
     * product id, the later one wins. With no purchase items, the previous map is kept.
     */
    public void loadDurations()
    {
        PurchaseItems purchaseItems = application.getAppConfig().getPurchaseItems();

        if (purchaseItems != null) {
            durationMap = new HashMap<>();
            for (Feature feature : (List<Feature>) purchaseItems.getFeatures()) {
                for (FeatureItem productItem : (List<FeatureItem>) feature.getItems()) {
                    durationMap.put(productItem.getProductId(), productItem.getDuration());
                }
            }
        }
    }

    /**
     * Delegates to initBillingClient, so calling it again reuses the existing client and only
     * calls f() once more.
     */
    public void connectBilling()
    {
        initBillingClient();
    }

    /**
     * The client is built only on the first call; every call then passes a new AcknowledgeCallback
     * to billingClient.f.
     */
    public void initBillingClient()
    {
        if (billingClient == null) {
            billingClient = jn.d(context)
                    .b()
                    .d(this)
                    .a();
        }
        billingClient.f(new AcknowledgeCallback());
    }

    /**
     * Stored so that c() can hand purchase updates to dispatchPurchases; it stays null until this
     * is called.
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Asks InAppSubscriptionsManager for the account's subscriptions; Companion saves each
     * returned subscription under accountKey and accountNumber and clears features the reply
     * leaves out.
     */
    public void fetchSubscriptionsFor(Context context, String accountKey, String accountNumber)
    {
        JsonCallback userCallback = new Companion(context, accountKey, accountNumber);
        inAppManager.fetchSubscriptions(accountNumber, userCallback);
    }

    /**
     * Opens the Google Play subscription management page for the product and package. When no
     * activity can handle the view intent, a short toast is shown and the error is logged instead
     * of crashing.
     */
    public void openSubscriptionsPage(Context context, String productId, String packageName)
    {
        try {
            Intent playStoreIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + packageName)
            );
            context.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Cant open the browser", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    /**
     * Casts the context to Activity and starts a LogoutTask on the app executor with the current
     * user account; PurchaseResultHandler calls this after a valid reply.
     */
    public void showSubscriptionDialog(Context context)
    {
        new LogoutTask((Activity)context, AppComponents.getInstance(), AppComponents.getInstance().getUserAccount(), null, true, true)
                .start(AppComponents.getInstance().getExecutor());
    }

    /**
     * Reports one purchased product to the server and applies the reply. Both purchase and
     * orderListener are null when storeRemoteSubscription or storeSubscriptionUpdate replays a
     * stored request.
     */
    public void purchaseSubscription(
            o14 purchase,
            final String productSku,
            final long paymentTime,
            final String transactionId,
            final String subscriptionPeriod,
            final String featureType,
            OrderEventListener orderListener
    )
    {
        String userId = session.getUserAccount().getUserId();
        AbstractBaseApplication appInfo = application;
        String appId = appInfo.getAppId();
        final SubscriptionRequest request = new SubscriptionRequest(productSku, userId, featureType, appId, paymentTime, transactionId);
        // durationMap must already be filled; a product id it lacks leaves the request's duration
        // null.
        String duration = durationMap.get(productSku);

        request.setDuration(duration);
        request.setSubscriptionPeriod(subscriptionPeriod);
        request.setActiveFlag("true");

        JsonCallback responseHandler = new JsonCallback()
        {
            @Override
            public void onFailure()
            {
                String duration = getDurationMap(BillingSubscriptionManager.this).get(productSku);
                long expiryTime = calculateExpiryTime(productSku, paymentTime);
                Subscription subs = new Subscription();

                subs.setUserId(session.getUserAccount().getUserId());
                subs.setPaymentTime(paymentTime);
                subs.setDuration(duration);
                subs.setTransactionId(transactionId);
                subs.setExpirationTime(expiryTime);
                // Saves the request as the pending request for featureType; refreshFeatureState
                // later reads it back and resends it.
                new SubscriptionStore(getAppContext(BillingSubscriptionManager.this), session.getUserAccount(), featureType).savePendingRequest(request);
            }

            @Override
            public void onResult(JSONArray response)
            {
                try {
                    SubscriptionStore persister = new SubscriptionStore(getAppContext(BillingSubscriptionManager.this), session.getUserAccount(), featureType);
                    // With a listener, a live purchase gets onPurchaseVerified and a replayed
                    // token gets onTokenVerified. In both cases the store is marked handled before
                    // the reply is parsed.
                    if (orderListener != null) {
                        if (purchase != null) {
                            orderListener.onPurchaseVerified(purchase, getBillingClient(BillingSubscriptionManager.this));
                        } else {
                            orderListener.onTokenVerified(transactionId);
                        }
                        persister.setHandled(true);
                    }

                    // If parsing throws JSONException, the receipt is neither saved nor reported
                    // valid or invalid; the stack trace is only printed.
                    Subscription receipt = ReportResult.fromJson(response).getSubscription();
                    // An INVALID status only informs the listener; nothing is saved or cleared in
                    // the store.
                    if (receipt.getStatus() == com.veldefen.communication.inapppurchase.Status.INVALID) {
                        if (orderListener != null) {
                            orderListener.onSubscriptionInvalid();
                        }
                    } else {
                        if (orderListener != null) {
                            orderListener.onSubscriptionValid(receipt);
                        }

                        // Only a receipt whose status is not INVALID is saved.
                        persister.saveSubscription(receipt);
                        // These two feature types also send an alert request that carries the
                        // current alert config id in both id slots. AlertResponseHandler stores
                        // that id on the account when the reply has no error code.
                        if ("premium".equals(featureType) ||
                                "com_netstation_terminal".equals(featureType)) {
                            // The config is read from the app's alert service when the reply
                            // arrives, not when the purchase was made.
                            AlertConfig alertConfig = AppComponents.getInstance().getConnection().getAlertService().getConfig();

                            AlertRequest alertRequest = new AlertRequest(
                                    session.getUserAccount().getLoginName(),
                                    session.getUserAccount().getToken(),
                                    "",
                                    alertConfig.getId(),
                                    alertConfig.getId()
                            );

                            Alert.send(
                                    alertRequest,
                                    new AlertResponseHandler(BillingSubscriptionManager.this, alertConfig)
                            );
                        } else if ("indian_analyses".equals(featureType)
                                || "forex_analyses".equals(featureType)
                                || "us_analyses".equals(featureType)) {
                            // For the three analyses feature types, the trial manager is refreshed
                            // for the current account id.
                            session.getTrialManager().refresh(session.getUserAccount().getAccountId());
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        };

        // The server call runs in doInBackground of an AsyncTask, so purchaseSubscription does not
        // wait for the reply.
        new ResponseFetchTask(request, responseHandler, inAppManager).execute();
    }


    /** Whether billing has been set up for the session. */
    public boolean isEnabled()
    {
        return initialized;
    }

    /** The licence overlay applies while the user has bought none of the listed features. */
    public boolean isOverlayEnabled()
    {
        return !hasAllFeatures();
    }

    public boolean isAdsFree()
    {
        // Requires an initialized manager; the decision itself comes from AdsFreeUtils, based on
        // the session's ads-free flags.
        return initialized == true && AdsFreeUtils.canUseAdsFree(session.getAdsSettings().getAdsFreeConfig().getFlags());
    }

    public boolean hasTerminalAccess()
    {
        // Unlike the other checks, this ignores initialized and reads the account from the
        // application's user session rather than from the session field.
        Subscription terminalSub = new SubscriptionStore(context, application.getUserSession().getUserAccount(), FeatureTypeEnum.TERMINAL.toString()).getSubscription();

        if (InAppSubscriptionsManager.isValid(terminalSub)) {
            return true;
        }
        return false;
    }

    /**
     * The unit letter selects the calendar field. For example, "10d" adds ten days to timestamp,
     * "1y" adds one year and "3m" adds three months. Any unit other than y or d is treated as
     * months, so "2w" adds two months.
     */
    public long calculateExpiryTime(String productId, long timestamp)
    {
        long result;
        String duration = durationMap.get(productId);
        Calendar calendar = Calendar.getInstance();

        if (duration != null) {
            // Durations end with a unit letter (d, m or y); the leading number is added in that unit
            String durationPart = duration.substring(0, duration.length() - 1);
            // A prefix that is not a number makes parseInt throw NumberFormatException, which is
            // not caught here.
            int offset = Integer.parseInt(durationPart);
            char unit = Character.toLowerCase(duration.charAt(duration.length() - 1));
            calendar.setTime(new Date(timestamp));
            calendar.add(unit == 'y' ? Calendar.YEAR : unit == 'd' ? Calendar.DAY_OF_MONTH : Calendar.MONTH, offset);
            result = calendar.getTimeInMillis();
        } else {
            // A product without a known duration gets an expiry of epoch millisecond 0.
            calendar.setTimeInMillis(0);
            result = calendar.getTimeInMillis();
        }
        return result;
    }

    /**
     * True only when billing is initialized, a login session exists, the trial config's first flag
     * is set, the user has no paid feature or terminal access, and ads-free use is not allowed.
     */
    public boolean canShowTrial()
    {
        boolean limitedTrialRegion = false;

        if (initialized == true && AppComponents.getInstance().getConnection().getLoginSession() != null) {
            limitedTrialRegion = FlagUtils.hasFirstFlag(session.getTrialConfig().getFlags());
        }

        if (limitedTrialRegion == true && hasAnyFeatureAccess() == false && this.isAdsFree() == false) {
            return true;
        }
        return false;
    }

    public boolean canShowPromo()
    {
        AppComponents components = AppComponents.getInstance();

        // A missing connection does not stop the check; only an existing connection without a
        // login session returns false.
        if (components.getConnection() != null && components.getConnection().getLoginSession() == null) {
            return false;
        }

        // The group found for the login name overrides the registry's default flags; the fourth
        // flag then decides limitedRegion.
        int flags = components.getGroupRegistry().getDefaultFlags();
        Group group = components.getGroupRegistry()
                .findGroup(session.getUserAccount().getLoginName());

        if (group != null) {
            flags = group.getFlags();
        }
        boolean limitedRegion = FlagUtils.hasFourthFlag(flags);
        boolean hasAccess = hasAnyFeatureAccess();

        return limitedRegion == true && hasAccess == false && this.isAdsFree() == false;
    }

    /**
     * Returns true as soon as any one configured feature is owned: once the flag turns true, the
     * hasFeature check is skipped and the flag stays true. Example: for features [premium,
     * signals] with only signals owned, the steps give false, then true, so the result is true.
     */
    public boolean hasAllFeatures()
    {
        if (initialized == false) {
            return false;
        }
        boolean hasAllFeatures = false;
        PurchaseItems items = application
                .getAppConfig()
                .getPurchaseItems();

        if (items != null) {
            List<Feature> featureList = (List<Feature>) items.getFeatures();
            int i = 0;

            for (int featureListSize = featureList.size(); i < featureListSize; i++) {
                Feature localFeature = featureList.get(i);
                String featureType = localFeature.getFeatureType();

                if (hasAllFeatures == false) {
                    boolean isNotUserPurchase = !hasFeature(featureType);
                    hasAllFeatures = false;
                    if (isNotUserPurchase) {
                        continue;

                    }
                }
                hasAllFeatures = true;
            }
        }
        return hasAllFeatures;
    }

    /**
     * A stored, valid subscription counts only if NftaTrialManager does not treat it as a trial
     * purchase. If no feature qualifies, hasTerminalAccess decides.
     */
    public boolean hasAnyFeatureAccess()
    {
        if (initialized == false) {
            return false;
        }

        PurchaseItems items = application
                .getAppConfig()
                .getPurchaseItems();
        if (items == null) {
            return false;
        }
        List<Feature> featuresList = (List<Feature>) items.getFeatures();
        int i = 0;

        for (int featureListSize = featuresList.size(); i < featureListSize; i++) {
            Feature feature = featuresList.get(i);
            SubscriptionStore persister = new SubscriptionStore(context, session.getUserAccount(), feature.getFeatureType());
            Subscription featureSubscription = persister.getSubscription();

            if (featureSubscription != null) {
                String featureAppId = featureSubscription.getAppId();
                // Holds the purchase token, which is passed first to isTrialPurchase, together
                // with the user id and the app id.
                String subscriptionAppId = featureSubscription.getPurchaseToken();

                if (NftaTrialManager.isTrialPurchase(subscriptionAppId, session.getUserAccount().getUserId(), featureAppId) == false && InAppSubscriptionsManager.isValid(featureSubscription)) {
                    return true;
                }
            }
        }
        return hasTerminalAccess();
    }

    /**
     * Only the first valid subscription whose feature type matches featureLocation under aw4.X
     * decides: the result is true unless its app id matches PLATFORM_NAME under aw4.X. With no
     * such subscription, the result is false.
     */
    public boolean isFeaturePurchasedOnOtherPlatform(String featureLocation)
    {
        List<Subscription> subscriptions = (List<Subscription>) subscriptionUtils.collectFeatures(context, application);

        if (subscriptions != null) {
            for (Subscription subs : subscriptions) {
                String featureTypes = subs.getFeatureType();

                if (aw4.X(featureTypes, featureLocation, false, 2, null)) {
                    String appIds = subs.getAppId();
                    return !aw4.X(appIds, PLATFORM_NAME, false, 2, null);
                }
            }
        }
        return false;
    }

    public boolean hasPremium()
    {
        return hasFeature("premium");
    }

    /**
     * Reads the stored subscription for the current user and feature name on each call; nothing is
     * cached.
     */
    public boolean hasFeature(String featureName)
    {
        if (initialized == true) {
            SubscriptionStore persister = new SubscriptionStore(context, session.getUserAccount(), featureName);
            Subscription subscription = persister.getSubscription();
            return InAppSubscriptionsManager.isValid(subscription);
        }
        return false;
    }

    /**
     * Looks up the trials stored under the current account id and returns the first one whose
     * feature type matches under hy1.d. Returns null when the account has no trials or none match.
     */
    public NftaTrialManager.Trial findTrial(Feature featureType, NftaTrialManager nftaTrialManager)
    {
        Map trials = nftaTrialManager.getTrials();
        List list = (List) trials.get(session.getUserAccount().getAccountId());

        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (hy1.d(((NftaTrialManager.Trial) list.get(i)).getFeatureType(), featureType.getFeatureType())) {
                    return (NftaTrialManager.Trial) list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Runs on the main thread. Any pending, unhandled request for the feature is resent first,
     * then product details are queried for the ids in idDurationMap.
     */
    public void loadProductsWithDurations(
            HashMap<String, String> idDurationMap,
            Feature feature,
            Function1 setProductDetails,
            Function2 setProducts,
            Function0 setupMoreLessButton
    )
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            String featureType = feature.getFeatureType();
            refreshFeatureState(featureType);

            loadProductDetails(
                    setProductDetails,
                    setProducts,
                    setupMoreLessButton,
                    idDurationMap
            );
        });
    }

    public void loadProductDetails(
            Function1 setProductDetails,
            Function2 setProducts,
            Function0 setupMoreLessButton,
            HashMap<String, String> idDurationMap
    )
    {
        // Filled only inside the asynchronous callback below; a new list is made on each call.
        List<ArticleInfo> temp = new ArrayList<>();

        Set keys = idDurationMap.keySet();
        // Each key of idDurationMap becomes one query entry with product type "subs"; the
        // durations themselves are not used here.
        Iterable productIds = v30.j0((Iterable) keys);
        ArrayList queryProductDetailsParams = new ArrayList<>(o30.y(productIds, 10));

        for (String productId : (Iterable<String>) productIds) {
            queryProductDetailsParams.add(b34.b.a()
                    .b(productId)
                    .c("subs")
                    .a());
        }

        b34 queryParams = b34.a()
                .b(queryProductDetailsParams)
                .a();

        // The result callback is posted to the main thread. Nothing is invoked unless
        // billingResult.b() is 0 and the list is non-null; otherwise setProductDetails,
        // setProducts and setupMoreLessButton are never called.
        billingClient.e(
                queryParams,
                (billingResult, list) -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (billingResult.b() == 0 && list != null) {
                            // The raw product details are passed on before conversion, in the
                            // order the client returned them.
                            setProductDetails.invoke(list);

                            for (h04 product : (List<h04>) list) {
                                ArticleInfo info = new ArticleInfo();
                                List subscriptionList = product.e();
                                List offerList = null;

                                if (subscriptionList != null) {
                                    h04.e subscription = (h04.e) v30.o0(subscriptionList);
                                    if (subscription != null) {
                                        h04.d phaseData = subscription.b();

                                        if (phaseData != null) {
                                            offerList = phaseData.a();
                                        }
                                    }
                                }
                                // offer stays null when the product has no subscription offers,
                                // when v30.o0 yields none, or when the chosen offer has no phase
                                // data. That leaves currency and billing period empty and
                                // priceMicros unset.
                                h04.c offer = null;

                                // The last pricing phase holds the regular price
                                if (offerList != null) {
                                    offer = (h04.c) offerList.get(offerList.size() - 1);
                                }
                                info.setProductId(product.c());
                                info.setTitle(product.f());
                                info.setDescription(product.a());

                                String format = "";

                                if (offer != null) {
                                    format = offer.a();

                                    if (format == null) {
                                        format = "";
                                    }
                                }
                                // Currency and billing period fall back to empty strings, so
                                // ArticleInfo never receives null for them.
                                info.setCurrency(format);

                                if (offer != null) {
                                    format = offer.c();

                                    if (format == null) {
                                        format = "";
                                    }
                                }
                                info.setBillingPeriod(format);

                                if (offer != null) {
                                    info.setPriceMicros(offer.b());
                                }
                                temp.add(info);
                            }
                            // Orders the products by priceMicros, cheapest first, before the list
                            // and the application are handed to setProducts.
                            Collections.sort(temp, new PeriodComparator());
                            setProducts.invoke(temp, application);
                            setupMoreLessButton.invoke();
                        }
                    });
                }
        );
    }

    /**
     * Resends a stored request only if it has not been handled. Its transaction id goes to
     * acknowledgeSku, the store is marked handled so later calls skip it, and purchaseSubscription
     * is posted to the main thread with no purchase or listener.
     */
    public void refreshFeatureState(String featureType)
    {
        SubscriptionStore persister = new SubscriptionStore(context, session.getUserAccount(), featureType);
        SubscriptionRequest request = persister.getPendingRequest();

        if (request != null && persister.isHandled() == false) {
            String purchaseToken = request.getTransactionId();
            acknowledgeSku(purchaseToken);
            persister.markHandled();
            notifySubscriptionChanged(request);
        }
    }

    public void notifySubscriptionChanged(SubscriptionRequest subs)
    {
        new Handler(Looper.getMainLooper()).post(() -> storeSubscriptionUpdate(BillingSubscriptionManager.this, subs));
    }

    /**
     * Purchases go through the billing flow only when the session enables
     * "com.veldefen.iap_subscription"; otherwise a confirmation dialog is shown. The context must
     * be an Activity, and a BaseActivity for the dialog path.
     */
    public void startPurchaseFlow(
            Context context,
            String productId,
            Feature feature,
            List products
    )
    {
        if (session != null) {
            List products2 = session.getWorkspaces();
            if (products2 != null && products2.contains("com.veldefen.iap_subscription")) {
                h04 productDetails = findProductDetails(productId, products);
                // When productId is not found in products, the method returns without logging or
                // showing anything; only a found product without an offer token logs an error.
                if (productDetails != null) {
                    List offers = productDetails.e();

                    if (offers != null) {
                        h04.e offer = (h04.e) v30.o0(offers);
                        if (offer != null) {
                            String token = offer.a();

                            if (token != null) {
                                Subscription currentSubscription = new SubscriptionStore(
                                        context,
                                        session.getUserAccount(),
                                        feature.getFeatureType()
                                ).getSubscription();

                                nn.b product = nn.b.a()
                                        .c(productDetails)
                                        .b(token)
                                        .a();
                                nn billingParams = null;

                                if (hasAnyFeatureAccess() && hasFeature(feature.getFeatureType())) {
                                    // Replaces the current subscription with the new one
                                    nn.c subscriptionParams = nn.c.a()
                                            .b(currentSubscription.getPurchaseToken())
                                            .d(5)
                                            .a();

                                    billingParams = nn
                                            .a()
                                            .b(m30.e(product))
                                            .c(subscriptionParams)
                                            .a();
                                } else {
                                    billingParams = nn.a()
                                            .b(m30.e(product))
                                            .a();
                                }
                                billingClient.c((Activity) context, billingParams);
                                return;
                            }
                        }
                    }
                    Log.e("Billing", "No offerToken available");
                }
                return;
            }
        }
        // Fallback path: the confirmation dialog helper is built here and the dialog is shown on
        // the main thread.
        BaseActivity back = (BaseActivity)context;
        AppComponents components = AppComponents.getInstance();
        UserAccount account = session.getUserAccount();

        AlertDialogHelper helper = new AlertDialogHelper(back, components, account);

        new Handler(Looper.getMainLooper())
                .post(() -> showPurchaseConfirm(helper, context));
    }

    /**
     * A linear search that returns the first details whose c() matches productId under hy1.d, or
     * null for a null list or no match.
     */
    public h04 findProductDetails(
            String productId,
            List productDetailsList
    )
    {
        if (productDetailsList != null) {
            for (h04 details : (List<h04>) productDetailsList) {
                if (hy1.d(details.c(), productId)) {
                    return details;
                }
            }
        }
        return null;
    }

    /**
     * Acts only on a purchase whose c() is 1 and whose g() is false; the result goes to
     * onAcknowledged, which does nothing.
     */
    public void acknowledgePurchase(o14 purchase, jn billingClient)
    {
        v4 acknowledgePurchaseResponseListener = (billingResult) -> {
            onAcknowledged(billingResult);
        };

        // 1 = purchased
        if (purchase.c() == 1) {
            if (purchase.g() == false) {
                u4 p = u4.b()
                        .b(purchase.e())
                        .a();
                billingClient.a(p, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Unlike acknowledgePurchase, this sends the token with no state check. It is used for tokens
     * replayed by refreshFeatureState and for PurchaseResultHandler.onTokenVerified.
     */
    public void acknowledgeSku(String purchaseToken)
    {
        v4 acknowledgePurchaseResponseListener = (billingResult) -> {
            onAcknowledgedSku(billingResult);
        };
        u4 p = u4.b()
                .b(purchaseToken)
                .a();
        billingClient.a(p, acknowledgePurchaseResponseListener);
    }

    /**
     * Returns the feature type whose items contain the sku, or an empty string when none do. The
     * break leaves only the inner loop, so if two features list the same sku the later one wins:
     * an sku under both premium and signals, in that order, gives signals. Purchase items must
     * exist in the config.
     */
    public String findFeatureTypeForSku(String sku)
    {
        String featureName = "";

        PurchaseItems purchaseItems = application.getAppConfig()
                .getPurchaseItems();
        List<Feature> features = (List<Feature>) purchaseItems.getFeatures();
        int j = 0;

        for (int featureSize = features.size(); j < featureSize; j++) {
            Feature feature = features.get(j);
            List<FeatureItem> featureItems = (List<FeatureItem>) feature.getItems();
            int q = 0;

            for (int itemSize = featureItems.size(); q < itemSize; q++) {
                FeatureItem item = featureItems.get(q);
                String productSku = item.getProductId();

                if (hy1.d(sku, productSku)) {
                    featureName = feature.getFeatureType();
                    break;
                }
            }
        }
        return featureName;
    }

    /**
     * Posts processPurchases to the main thread with this manager, so the purchase handling and
     * its store writes begin there.
     */
    public void dispatchPurchases(
            Context context,
            com.android.billingclient.api.a billingResult,
            List purchases
    )
    {
        new Handler(Looper.getMainLooper()).post(() -> processPurchases(billingResult, purchases, BillingSubscriptionManager.this, context));
    }

    /**
     * Used by onPurchaseClosed after an INVALID reply; the dialog is built on the main thread.
     */
    public void showInfoDialogOnUiThread(Context context)
    {
        new Handler(Looper.getMainLooper()).post(() -> showInfoDialog(context));
    }

    public static void showInfoDialog(Context context)
    {
        AlertDialogBuilder infoDialog = new AlertDialogBuilder(context);
        infoDialog.setTitle(context.getString(Strings.subscriptionInvalidTitle));
        infoDialog.setMessage(context.getString(Strings.subscriptionInvalidMessage));

        infoDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.getString(Strings.ok),
                (dialog, which) -> infoDialog.dismiss()
        );

        infoDialog.show();
    }

    /**
     * Forwards to the manager held by the application's user session, which may be a different
     * instance, using this.activity as the context; that context is null until setActivity has
     * been called.
     */
    @Override
    public void c(
            com.android.billingclient.api.a billingResult,
            List purchases
    )
    {
        BillingSubscriptionManager manager = application.getUserSession().getPreferences();

        manager.dispatchPurchases(
                activity,
                billingResult,
                purchases
        );
    }

    /**
     * cookieKey becomes TrialCallback's account, which is the id that its success path refreshes
     * in the trial manager.
     */
    public NftaTrialManager.ActivationListener createTrialCallback(
            NftaTrialManager.Trial stateHolder,
            String cookieKey,
            Button trialButton
    )
    {
        return new TrialCallback(
                trialButton,
                stateHolder,
                this,
                cookieKey
        );
    }

    /**
     * Ignores the whole batch unless billingResult.b() is 0 and the list is non-null. For each
     * purchase with c() of 1: when g() is false, billingClient.a is called first, and
     * acknowledgeAndPurchase then reports its products with PurchaseResultHandler. Otherwise each
     * product is reported at once with NoOpPurchaseHandler, whose only action is on an INVALID
     * reply.
     */
    public static void processPurchases(com.android.billingclient.api.a billingResult, List purchaseList, BillingSubscriptionManager manager, Context context)
    {
        if (billingResult.b() == 0 && purchaseList != null) {
            for (Object element : purchaseList) {
                o14 purchase = (o14)element;

                // 1 = purchased
                if (purchase.c() == 1) {
                    u4 ackParams = u4.b()
                            .b(purchase.e())
                            .a();

                    // purchase.b() supplies the product ids; one purchase may list several, and
                    // each one is reported separately.
                    List products = purchase.b();

                    if (purchase.g() == false) {
                        jn billingClient = manager.billingClient;
                        billingClient.a(ackParams, (ackResult) -> acknowledgeAndPurchase(products, manager, purchase, context, ackResult));
                    } else {
                        for (String productId : (List<String>)products) {

                            String featureType = manager.findFeatureTypeForSku(productId);
                            // purchase.d(), e() and a() fill the paymentTime, transactionId and
                            // subscriptionPeriod parameters; the feature type is looked up from
                            // the configured items for that product id.
                            manager.purchaseSubscription(purchase, productId, purchase.d(), purchase.e(), purchase.a(), featureType, new NoOpPurchaseHandler(manager, context));
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up a pending request by the given keys. If one is stored, it is resent on the main
     * thread with no purchase or listener, and it is not marked handled here.
     */
    public void fetchAndNotify(
            Context context,
            String productId,
            String productType,
            String userId
    )
    {
        SubscriptionStore persister = new SubscriptionStore(
                context,
                productId,
                productType,
                userId
        );
        SubscriptionRequest subs = persister.getPendingRequest();
        if (subs != null) {
            new Handler(Looper.getMainLooper()).post(() -> storeRemoteSubscription(BillingSubscriptionManager.this, subs));
        }
    }

    /**
     * The results of both billingClient.a calls end here and are ignored.
     */
    public static void onAcknowledged(com.android.billingclient.api.a billingResult) {}

    public static void onAcknowledgedSku(com.android.billingclient.api.a billingResult) {}

    /**
     * These static accessors let the anonymous reply handler, AlertResponseHandler and
     * TrialCallback reach this manager's fields.
     */
    public static jn getBillingClient(BillingSubscriptionManager manager)
    {
        return manager.billingClient;
    }

    public static Context getAppContext(BillingSubscriptionManager manager)
    {
        return manager.context;
    }

    public static HashMap<String, String> getDurationMap(BillingSubscriptionManager manager)
    {
        return manager.durationMap;
    }

    public static BaseAppController getSession(BillingSubscriptionManager manager)
    {
        return manager.session;
    }

    /**
     * Shared by NoOpPurchaseHandler and PurchaseResultHandler when the server replies INVALID.
     */
    public static void onPurchaseClosed(BillingSubscriptionManager manager, Context context)
    {
        manager.showInfoDialogOnUiThread(context);
    }

    /**
     * Proceeds only when ackResult.b() is 0; otherwise no product of the purchase is reported to
     * the server from here.
     */
    public static void acknowledgeAndPurchase(
            List products,
            BillingSubscriptionManager manager,
            o14 purchase,
            Context context,
            com.android.billingclient.api.a ackResult
    )
    {
        if (ackResult.b() == 0) {
            for (String product : (List<String>)products) {
                String subscriptionSku = manager.findFeatureTypeForSku(product);
                manager.purchaseSubscription(
                        purchase,
                        product,
                        purchase.d(),
                        purchase.e(),
                        purchase.a(),
                        subscriptionSku,
                        new PurchaseResultHandler(manager, context)
                );
            }
        }
    }

    /**
     * Replays a stored request exactly as storeSubscriptionUpdate does; with a null purchase and
     * listener, the reply is saved without any listener calls.
     */
    public static void storeRemoteSubscription(BillingSubscriptionManager manager, SubscriptionRequest subs)
    {
        manager.purchaseSubscription(null, subs.getSubscriptionId(), subs.getPurchaseTime(), subs.getTransactionId(), subs.getSubscriptionPeriod(), subs.getFeatureType(), null);
    }

    /**
     * Only the message is resolved to text here; the title and button values from Strings are
     * passed on as they are.
     */
    public static void showPurchaseConfirm(AlertDialogHelper helper, Context context)
    {
        helper.showConfirmDialog(context.getString(Strings.purchaseDialogMessage), Strings.purchaseDialogTitle, Strings.purchaseDialogButton);
    }

    public static void storeSubscriptionUpdate(BillingSubscriptionManager manager, SubscriptionRequest subs)
    {
        manager.purchaseSubscription(null, subs.getSubscriptionId(), subs.getPurchaseTime(), subs.getTransactionId(), subs.getSubscriptionPeriod(), subs.getFeatureType(), null);
    }

    /**
     * Static-style helpers for listing product prices and collecting valid subscriptions;
     * loadProducts starts the chain that ends in buildProductsAndNotify.
     */
    public static final class SubscriptionUtils
    {
        public SubscriptionUtils()
        {
        }

        /**
         * Static entry used by PurchaseCallback; it forwards to postProductsUpdate, which moves
         * the query to the main thread.
         */
        public static void dispatchProductsUpdate(SubscriptionUtils utils, com.android.billingclient.api.a billingResult, Map billingInitParams, jn billingClient, SubscriptionWidget.ProductsListener setProductsListener)
        {
            utils.postProductsUpdate(billingResult, billingInitParams, billingClient, setProductsListener);
        }

        public void postProductsUpdate(com.android.billingclient.api.a billingResult, Map billingInitParams, jn billingClient, SubscriptionWidget.ProductsListener setProductsListener)
        {
            new Handler(Looper.getMainLooper()).post(() -> queryProductsAndDispatch(billingResult, billingInitParams, billingClient, setProductsListener));
        }

        /**
         * When billingResult.b() is not 0, nothing is queried and the client is left as it is.
         * Otherwise each key of billingInitParams is queried as a "subs" product, and list is
         * filled later by the query callback.
         */
        public static void queryProductsAndDispatch(com.android.billingclient.api.a billingResult, Map billingInitParams, jn billingClient, SubscriptionWidget.ProductsListener setProductsListener)
        {
            if (billingResult.b() == 0) {
                List list = new ArrayList();
                Iterable keys = v30.j0((Iterable) billingInitParams.keySet());
                ArrayList params = new ArrayList<>(o30.y(keys, 10));

                for (String id : (Iterable<String>) keys) {
                    params.add(b34.b.a()
                            .b(id)
                            .c("subs")
                            .a());
                }

                b34 queryPrams = b34.a()
                        .b(params)
                        .a();

                billingClient.e(queryPrams, (billingResult2, productDetailsList) -> {
                    buildProductsAndNotify(list, setProductsListener, billingClient, billingResult2, productDetailsList);
                });
            }
        }

        /**
         * Converts each detail into an ArticleInfo, using the pricing phase chosen by v30.o0,
         * sorts the list with PeriodComparator and hands both lists to the listener.
         * billingClient.b() is called whatever the result, after the listener on success.
         */
        public static void buildProductsAndNotify(List productList, SubscriptionWidget.ProductsListener setProductsListener, jn billingClient, com.android.billingclient.api.a result, List productDetailsList)
        {
            if (result.b() == 0) {
                // productDetailsList is iterated without a null check, so a result with b() of 0
                // must come with a list.
                for (h04 el1 : (List<h04>) productDetailsList) {
                    ArticleInfo vb = new ArticleInfo();
                    String productId = el1.c();
                    List list = el1.e();
                    h04.c pricingPhase = null;
                    h04.e subscription;

                    if (list != null) {
                        subscription = (h04.e) v30.o0(list);
                    } else {
                        subscription = null;
                    }

                    if (subscription != null) {
                        h04.d phaseData = subscription.b();
                        if (phaseData != null) {
                            List phases = phaseData.a();
                            if (phases != null) {
                                pricingPhase = (h04.c) v30.o0(phases);
                            }
                        }
                    }
                    vb.setProductId(productId);
                    vb.setTitle(el1.f());
                    vb.setDescription(el1.a());

                    String s = "";
                    String formattedPrice;

                    // A missing phase and a null value from pricingPhase.a() both give an empty
                    // currency.
                    if (pricingPhase == null || (formattedPrice = pricingPhase.a()) == null) {
                        formattedPrice = "";
                    }
                    vb.setCurrency(formattedPrice);

                    if (pricingPhase != null) {
                        String billingPeriod = pricingPhase.c();
                        if (billingPeriod != null) {
                            s = billingPeriod;
                        }
                    }

                    vb.setBillingPeriod(s);

                    if (pricingPhase != null) {
                        vb.setPriceMicros(pricingPhase.b());
                    }
                    productList.add(vb);
                }
                r30.C(productList, new PeriodComparator());
                setProductsListener.onProductsLoaded(productList, productDetailsList);
            }
            billingClient.b();
        }

        // Applies the default period "1m" when bit 4 of the mask is set
        public static String formatPricePerPeriod$default(SubscriptionUtils utils, ArticleInfo product, HashMap idDurationMap, String defaultPeriod, int mask, Object marker)
        {
            // marker is ignored; without that mask bit, the caller's defaultPeriod passes through
            // unchanged.
            return utils.formatPricePerPeriod(product, idDurationMap, (mask & 4) != 0 ? "1m" : defaultPeriod);
        }

        /**
         * Adds the stored subscription only when InAppSubscriptionsManager.isValid accepts it;
         * features is modified in place.
         */
        public void addFeatureIfValid(Context context, AbstractBaseApplication application, List features, String featureType)
        {
            SubscriptionStore persister = new SubscriptionStore(context, application.getUserSession().getUserAccount(), featureType);
            Subscription subs = persister.getSubscription();
            if (InAppSubscriptionsManager.isValid(subs)) {
                features.add(subs);
            }
        }

        public boolean isFeatureActive(AbstractBaseApplication baseApplication, String featureType)
        {
            return InAppSubscriptionsManager.isValid(new SubscriptionStore(baseApplication.getBaseContext(), baseApplication.getUserSession().getUserAccount(), featureType).getSubscription());
        }

        /**
         * The period is looked up in this order: idDurationMap by product id, then a period named
         * in a premium product id, then defaultPeriod. The price is priceMicros / 1,000,000 /
         * AppUtils.periodToRatio(period), so 12,000,000 micros is 12.0 before that division.
         */
        public String formatPricePerPeriod(
                ArticleInfo product,
                HashMap idDurationMap,
                String defaultPeriod
        )
        {
            String period;
            if (!idDurationMap.isEmpty()) {
                period = (String) idDurationMap.get(product.getProductId());
            } else {
                period = null;
            }

            if (period == null) {
                // Premium products carry their period in the product id
                if (aw4.X(product.getProductId(), FeatureTypeEnum.PREMIUM.toString(), false, 2, null)) {
                    if (aw4.X(product.getProductId(), "1m", false, 2, null)) {
                        period = "1m";
                    } else if (aw4.X(product.getProductId(), "3m", false, 2, null)) {
                        period = "3m";
                    } else if (aw4.X(product.getProductId(), "6m", false, 2, null)) {
                        period = "6m";
                    } else if (aw4.X(product.getProductId(), "1y", false, 2, null)) {
                        period = "1y";
                    } else {
                        period = defaultPeriod;
                    }
                } else {
                    period = defaultPeriod;
                }
            }

            double pricePerPeriod = product.getPriceMicros() / 1E06 / AppUtils.periodToRatio(period);
            String price;
            if (pricePerPeriod > 0.0D) {
                // Rounding mode 3 is BigDecimal.ROUND_FLOOR and 2 is ROUND_CEILING. A positive
                // value is cut down to two decimals, so 3.999 gives 3.99, while zero or a negative
                // value rounds toward positive infinity.
                price = new BigDecimal(pricePerPeriod).setScale(2, 3).toString();
            } else {
                price = new BigDecimal(pricePerPeriod).setScale(2, 2).toString();
            }

            String currency = product.getCurrency();
            Locale locale = Locale.getDefault();
            String lowerPeriod = defaultPeriod.toLowerCase(locale);
            // The suffix is the last letter of defaultPeriod, lowercased with the default locale,
            // not of the resolved period. A defaultPeriod of "1M" gives "<currency> 4.99 /m", and
            // defaultPeriod must be non-null and non-empty.
            return currency + " " + price + " /" + lowerPeriod.charAt(defaultPeriod.length() - 1);
        }

        /**
         * Terminal and signals are checked before the configured features, so a type that is one
         * of these two and is also listed in the config is added twice. Purchase items must exist
         * in the app config.
         */
        public List collectFeatures(Context context, AbstractBaseApplication application)
        {
            List buffer = application.getAppConfig().getPurchaseItems().getFeatures();
            ArrayList completedFeatures = new ArrayList();

            addFeatureIfValid(context, application, completedFeatures, FeatureTypeEnum.TERMINAL.toString());
            addFeatureIfValid(context, application, completedFeatures, FeatureTypeEnum.SIGNALS.toString());

            int i = 0;
            for (int j = buffer.size(); i < j; i++) {
                Feature feature = (Feature)buffer.get(i);
                String featureType = feature.getFeatureType();
                addFeatureIfValid(context, application, completedFeatures, featureType);
            }
            return completedFeatures;
        }

        /**
         * Builds a new billing client on each call, with a BillingListener for purchase updates,
         * and gives it a PurchaseCallback holding the product-duration map. The product list
         * reaches setProducts through dispatchProductsUpdate.
         */
        public void loadProducts(SubscriptionWidget.ProductsListener setProducts, Context context, AbstractBaseApplication application, String featureType)
        {
            PurchaseItems purchaseItems = application.getAppConfig().getPurchaseItems();
            // getFeature(featureType) must find the feature; its items form this client's
            // product-duration map, and a repeated product id keeps the later duration.
            List items = purchaseItems.getFeature(featureType).getItems();
            Map productDurations = new HashMap<>();

            int size = items.size();
            for (int i = 0; i < size; i++) {
                productDurations.put(((FeatureItem) items.get(i)).getProductId(), ((FeatureItem) items.get(i)).getDuration());
            }

            jn billingClient = jn.d(context).b().d(new BillingListener(application, context)).a();
            billingClient.f(new PurchaseCallback(productDurations, billingClient, setProducts));
        }
    }

    /**
     * Orders by priceMicros ascending, so the cheapest product comes first; the billing period
     * plays no part.
     */
    public static final class PeriodComparator implements Comparator<ArticleInfo>
    {
        @Override
        public int compare(ArticleInfo managedProductOne, ArticleInfo managedProductTwo)
        {
            return Double.compare(managedProductOne.getPriceMicros(), managedProductTwo.getPriceMicros());
        }
    }

    /**
     * Runs the server report off the main thread. It has no onPostExecute, so responseHandler
     * alone carries the result.
     */
    public static final class ResponseFetchTask extends AsyncTask
    {
        public final SubscriptionRequest request;
        public final JsonCallback responseHandler;
        public final InAppSubscriptionsManager inAppSubscriptionsManager;

        public ResponseFetchTask(SubscriptionRequest request, JsonCallback responseHandler, InAppSubscriptionsManager inAppSubscriptionsManager)
        {
            super();
            this.request = request;
            this.responseHandler = responseHandler;
            this.inAppSubscriptionsManager = inAppSubscriptionsManager;
        }

        @Override
        public Object doInBackground(Object[] params)
        {
            inAppSubscriptionsManager.fetchReport(request, responseHandler);

            return null;
        }
    }

    /** Reads the stored purchase state of every listed feature again. */
    public void refreshPurchases()
    {
        PurchaseItems items = application.getAppConfig().getPurchaseItems();
        if (items != null) {
            // Each feature's pending request is resent at most once, because refreshFeatureState
            // marks it handled.
            for (Feature feature : (List<Feature>) items.getFeatures()) {
                refreshFeatureState(feature.getFeatureType());
            }
        }
    }
}
