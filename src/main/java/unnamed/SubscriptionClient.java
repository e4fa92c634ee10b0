/*
 * Queries a subscription service over HTTP through FallbackHttpClient, giving it the list of base
 * urls plus a query or path suffix for each call. The fetch methods URL-encode their parameters
 * and parse the returned JSON array into JsonItemList. fetchReport instead posts a body and parses
 * the reply into ReportResult. fetchFeatureAccess and fetchSubscriptionReports validate their
 * input and let failures propagate, while the callback-taking methods catch failures, call
 * onFailure and return null.
 */
package unnamed;

import com.veldefen.communication.inapppurchase.Status;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class SubscriptionClient implements InAppSubscriptionsManager {

	public String[] urls;

	public SubscriptionClient(String[] urls) {
		this.urls = urls;
	}

	/**
	 * True only for a non-null subscription whose status value equals VALID and that has more than
	 * zero days left. A VALID subscription with 0 days remaining still counts as invalid.
	 */
	public static boolean isValid(Subscription subscription) {
		return (subscription != null && subscription.getStatus().getFieldValue() == Status.VALID.getFieldValue()) 
				&& subscription.getExpiresInDays() > 0;
	}

	/**
	 * Fetches the user's access to a feature.
	 * @return the subscriptions granting access
	 * @throws IOException
	 * @throws JSONException
	 */
	public JsonItemList fetchFeatureAccess(String userId, String featureType) throws IOException, JSONException {
		if (userId == null || userId.isEmpty()) {
			throw new IllegalArgumentException("User id must be specified.");
		}
		if (featureType == null || featureType.isEmpty()) {
			throw new IllegalArgumentException("Feature type must be specified.");
		}
		// URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c" and cannot split the
		// query string.
		String uid = URLEncoder.encode(userId, "UTF-8");
		String ft = URLEncoder.encode(featureType, "UTF-8");
		String query = "?" + "uid=" + uid + "&" + "featureType=" + ft;
		FallbackHttpClient httpClient = new FallbackHttpClient(urls, query);
		return JsonItemList.fromJson(httpClient.fetchJsonArray());
	}

	/**
	 * Fetch user subscriptions 
	 * @return the subscriptions, or null on failure
	 */
	public JsonItemList fetchSubscriptions(String userId, final JsonCallback callback) {
		try {
			// A null userId is joined in as the text "null", which gives the query "?uid=null".
			String uid = userId != null ? URLEncoder.encode(userId, "UTF-8") : null;
			FallbackHttpClient httpClient = new FallbackHttpClient(urls, "?uid=" + uid);
			JSONArray response = httpClient.fetchJsonArray();
			if (response != null) {
				if (callback != null) {
					// The callback gets the raw array before it is parsed. If
					// JsonItemList.fromJson then throws, the catch block also calls onFailure, so
					// both callbacks can fire. A null response returns null without touching the
					// callback.
					callback.onResult(response);
				}
				return JsonItemList.fromJson(response);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure();
			}
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetch subscription reports
	 * @return the subscription reports
	 * @throws IOException
	 * @throws JSONException
	 */
	public JsonItemList fetchSubscriptionReports(String userId, String subscriptionId, String featureType) throws IOException, JSONException {
		if (userId == null || userId.isEmpty()) {
			throw new IllegalArgumentException("User id must be specified.");
		}
		// At least one of the two must be non-empty. Each one is appended whenever it is non-null,
		// so an empty subscriptionId still adds "sid=". For example, uid u1 with feature pro and
		// no sid gives "/reports/subscriptions?uid=u1&featureType=pro".
		if ((subscriptionId == null || subscriptionId.isEmpty()) && (featureType == null || featureType.isEmpty())) {
			throw new IllegalArgumentException("Subscription id or feature type must be specified.");
		}
		StringBuilder builder = new StringBuilder();
		builder.append("uid=").append(URLEncoder.encode(userId, "UTF-8"));
		if (subscriptionId != null) {
			builder.append("&");
			builder.append("sid=").append(URLEncoder.encode(subscriptionId, "UTF-8"));
		}
		if (featureType != null) {
			builder.append("&");
			builder.append("featureType=").append(URLEncoder.encode(featureType, "UTF-8"));
		}
		FallbackHttpClient httpClient = new FallbackHttpClient(urls, "/reports/subscriptions" + "?" + builder.toString());
		return JsonItemList.fromJson(httpClient.fetchJsonArray());
	}

	/**
	 * Fetch report feature access
	 * @return the result, or null on failure
	 */
	public ReportResult fetchReport(SubscriptionRequest report, final JsonCallback callback) {
		try {
			FallbackHttpClient httpClient = new FallbackHttpClient(urls, null);
			String response = httpClient.post(report.getBody());
			JSONArray data = new JSONArray(response);
			ReportResult result = ReportResult.fromJson(data);

			if (response != null && callback != null) {
				callback.onResult(data);
			}
			// Only JSONException and IOException are caught. Any other exception from the client
			// or from ReportResult.fromJson reaches the caller.
			return result;
		} catch (JSONException e) {
			if (callback != null) {
				callback.onFailure();
			}
			e.printStackTrace();
		} catch (IOException e) {
			if (callback != null) {
				callback.onFailure();
			}
			e.printStackTrace();
		}

		return null;
	}

}
