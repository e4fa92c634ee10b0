package unnamed;

import android.content.Context;

import com.veldefen.data.model.notification.NotificationCategoryType;
import com.veldefen.data.model.notification.NotificationTrigger;
import com.veldefen.data.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class NotificationSettingsBuilder {
    /**
     * Groups every trigger string from both lists by category. Categories and triggers keep
     * first-seen order, with push entries before email ones, and strings that do not parse are
     * dropped. Empty lists give settings with no categories.
     */
    public final NotificationSettings buildSettings(List<String> pushList, List<String> emailList, List<String> alreadyCheckedPushList, List<String> alreadyCheckedEmailList, Context context) {
        Intrinsics.checkNotNullParameter(pushList, "pushList");
        Intrinsics.checkNotNullParameter(emailList, "emailList");
        Intrinsics.checkNotNullParameter(alreadyCheckedPushList, "alreadyCheckedPushList");
        Intrinsics.checkNotNullParameter(alreadyCheckedEmailList, "alreadyCheckedEmailList");
        Intrinsics.checkNotNullParameter(context, "context");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // A string present in both lists is visited once. Its push and email flags come from
        // contains checks on each list.
        for (String item : (List<String>) CollectionsKt.distinct(CollectionsKt.plus(pushList, emailList))) {
            NotificationTrigger notificationTriggerParse = NotificationTrigger.Companion.parse(item);
            if (notificationTriggerParse != null) {
                NotificationCategoryType category = notificationTriggerParse.getCategory();
                // Different strings that parse to the same trigger reach the existing branch. The
                // later string's flags then replace the earlier ones.
                List list = (List) linkedHashMap.get(category);
                NotificationTriggerSettings existing = null;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object candidate = it.next();
                        if (((NotificationTriggerSettings) candidate).getTrigger() == notificationTriggerParse) {
                            existing = (NotificationTriggerSettings) candidate;
                            break;
                        }
                    }
                }
                if (existing != null) {
                    List<NotificationChannelSettings> channels = existing.getChannels();
                    ArrayList updatedChannels = new ArrayList(CollectionUtils2.collectionSizeOrDefault(channels, 10));
                    Iterator channelIterator = channels.iterator();
                    while (channelIterator.hasNext()) {
                        NotificationChannelSettings notificationChannelSettings = (NotificationChannelSettings) channelIterator.next();
                        switch (notificationChannelSettings.getType()) {
                            case PUSH:
                                // Mask 1 keeps the channel type, and both flags are recomputed for
                                // this string.
                                notificationChannelSettings = NotificationChannelSettings.copy$default(notificationChannelSettings, null, pushList.contains(item), alreadyCheckedPushList.contains(item), 1, null);
                                break;
                            case EMAIL:
                                notificationChannelSettings = NotificationChannelSettings.copy$default(notificationChannelSettings, null, emailList.contains(item), alreadyCheckedEmailList.contains(item), 1, null);
                                break;
                            default:
                                // Only PUSH and EMAIL are handled; any other channel type throws.
                                throw new NoWhenBranchMatchedException();
                        }
                        updatedChannels.add(notificationChannelSettings);
                    }
                    Object categoryTriggers = linkedHashMap.get(category);
                    Intrinsics.checkNotNull(categoryTriggers);
                    Iterable<NotificationTriggerSettings> iterable = (Iterable) categoryTriggers;
                    // Rebuilds the category list so the matched trigger keeps its position. Only
                    // its channels change, because mask 3 keeps the trigger and its label.
                    ArrayList updatedTriggers = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                    for (NotificationTriggerSettings notificationTriggerSettings : iterable) {
                        if (notificationTriggerSettings.getTrigger() == notificationTriggerParse) {
                            notificationTriggerSettings = NotificationTriggerSettings.copy$default(notificationTriggerSettings, null, null, updatedChannels, 3, null);
                        }
                        updatedTriggers.add(notificationTriggerSettings);
                    }
                    linkedHashMap.put(category, CollectionsKt.toList(updatedTriggers));
                } else {
                    // The first trigger in a category creates that category's list, which fixes
                    // the category's position in the result. New triggers always get two channels,
                    // PUSH then EMAIL.
                    Object categoryTriggers = linkedHashMap.get(category);
                    if (categoryTriggers == null) {
                        ArrayList newTriggers = new ArrayList();
                        linkedHashMap.put(category, newTriggers);
                        categoryTriggers = newTriggers;
                    }
                    ((List) categoryTriggers).add(new NotificationTriggerSettings(notificationTriggerParse, notificationTriggerParse.getStringForTrigger(context), Lists.listOf(new NotificationChannelSettings[]{new NotificationChannelSettings(NotificationType.PUSH, pushList.contains(item), alreadyCheckedPushList.contains(item)), new NotificationChannelSettings(NotificationType.EMAIL, emailList.contains(item), alreadyCheckedEmailList.contains(item))})));
                }
            }
        }
        // Labels are resolved through context here, and entry order follows first appearance.
        ArrayList categorySettingsList = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            NotificationCategoryType notificationCategoryType = (NotificationCategoryType) entry.getKey();
            categorySettingsList.add(new NotificationCategorySettings(notificationCategoryType.getStringForCategory(context), (List) entry.getValue()));
        }
        return new NotificationSettings(categorySettingsList);
    }

    /**
     * Returns a copy in which every channel's last flag comes from the allow lists, matched
     * against the trigger's enum name. An empty allow list clears that flag for every trigger, and
     * the input object is not altered.
     */
    public final NotificationSettings applyAllowedFilters(NotificationSettings notificationSettings, List<String> allowedPush, List<String> allowedEmail) {
        Intrinsics.checkNotNullParameter(notificationSettings, "notificationSettings");
        Intrinsics.checkNotNullParameter(allowedPush, "allowedPush");
        Intrinsics.checkNotNullParameter(allowedEmail, "allowedEmail");
        List<NotificationCategorySettings> categories = notificationSettings.getCategories();
        ArrayList updatedCategories = new ArrayList(CollectionUtils2.collectionSizeOrDefault(categories, 10));
        for (NotificationCategorySettings notificationCategorySettings : categories) {
            List<NotificationTriggerSettings> triggers = notificationCategorySettings.getTriggers();
            ArrayList updatedTriggers = new ArrayList(CollectionUtils2.collectionSizeOrDefault(triggers, 10));
            for (NotificationTriggerSettings notificationTriggerSettings : triggers) {
                List<NotificationChannelSettings> channels = notificationTriggerSettings.getChannels();
                ArrayList updatedChannels = new ArrayList(CollectionUtils2.collectionSizeOrDefault(channels, 10));
                for (NotificationChannelSettings notificationChannelSettings : channels) {
                    switch (notificationChannelSettings.getType()) {
                        case PUSH: {
                            // allowed when the trigger name is listed, ignoring case
                            boolean pushAllowed = false;
                            if (!allowedPush.isEmpty()) {
                                Iterator<String> pushIterator = allowedPush.iterator();
                                while (pushIterator.hasNext()) {
                                    if (StringsKt.equals(pushIterator.next(), notificationTriggerSettings.getTrigger().name(), true)) {
                                        pushAllowed = true;
                                        break;
                                    }
                                }
                            }
                            // Mask 3 keeps the type and the first flag, so the false passed here
                            // is ignored. Only the last flag becomes pushAllowed.
                            notificationChannelSettings = NotificationChannelSettings.copy$default(notificationChannelSettings, null, false, pushAllowed, 3, null);
                            break;
                        }
                        case EMAIL: {
                            boolean emailAllowed = false;
                            if (!allowedEmail.isEmpty()) {
                                Iterator<String> emailIterator = allowedEmail.iterator();
                                while (emailIterator.hasNext()) {
                                    if (StringsKt.equals(emailIterator.next(), notificationTriggerSettings.getTrigger().name(), true)) {
                                        emailAllowed = true;
                                        break;
                                    }
                                }
                            }
                            // Same masking as push: only the last flag changes.
                            notificationChannelSettings = NotificationChannelSettings.copy$default(notificationChannelSettings, null, false, emailAllowed, 3, null);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    updatedChannels.add(notificationChannelSettings);
                }
                // Mask 3 keeps the trigger and its label; only the channels are replaced.
                updatedTriggers.add(NotificationTriggerSettings.copy$default(notificationTriggerSettings, null, null, updatedChannels, 3, null));
            }
            // Mask 1 keeps the category label and replaces its triggers.
            updatedCategories.add(NotificationCategorySettings.copy$default(notificationCategorySettings, null, updatedTriggers, 1, null));
        }
        return notificationSettings.copy(updatedCategories);
    }
}
