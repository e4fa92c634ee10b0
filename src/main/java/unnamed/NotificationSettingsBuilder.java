/*
 * Turns lists of notification trigger strings for push and email into NotificationSettings grouped
 * by category, and applies allowed-channel filters to such settings. buildSettings merges both
 * lists, parses each string into a NotificationTrigger and groups the triggers per category in
 * first-seen order. Each trigger gets a PUSH and an EMAIL channel whose two flags come from
 * membership in the matching list and its already-checked list. applyAllowedFilters walks an
 * existing settings tree and rebuilds it with each channel's last flag set by a case-insensitive
 * match of the trigger name against the allowed collections.
 */
package unnamed;

import android.content.Context;

import com.veldefen.data.model.notification.NotificationCategoryType;
import com.veldefen.data.model.notification.NotificationSettings;
import com.veldefen.data.model.notification.NotificationTrigger;
import com.veldefen.data.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class NotificationSettingsBuilder {
    /**
     * The map holds category to list of trigger settings; it is converted into category settings
     * only after every string has been processed.
     */
    public final NotificationSettings buildSettings(List<String> pushList, List<String> emailList, List<String> alreadyCheckedPushList, List<String> alreadyCheckedEmailList, Context context) {
        Intrinsics.checkNotNullParameter(pushList, "pushList");
        Intrinsics.checkNotNullParameter(emailList, "emailList");
        Intrinsics.checkNotNullParameter(alreadyCheckedPushList, "alreadyCheckedPushList");
        Intrinsics.checkNotNullParameter(alreadyCheckedEmailList, "alreadyCheckedEmailList");
        Intrinsics.checkNotNullParameter(context, "context");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Duplicates are removed, keeping push order first and then email-only strings: push [A,
        // B] and email [B, C] give [A, B, C], so B is handled once, with flags from both lists.
        for (String item : (List<String>) CollectionsKt.distinct(CollectionsKt.plus(pushList, emailList))) {
            NotificationTrigger notificationTriggerParse = NotificationTrigger.Companion.parse(item);
            // Strings that do not parse are skipped silently and add neither a trigger nor a
            // category.
            if (notificationTriggerParse != null) {
                NotificationCategoryType category = notificationTriggerParse.getCategory();
                List list = (List) linkedHashMap.get(category);
                NotificationTriggerSettings existing = null;
                if (list != null) {
                    // Linear search by identity for a trigger already added to this category.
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
                // Because strings are distinct here, a match means a different string parsed to
                // the same trigger. Its channel flags are then recomputed from this later string
                // alone, replacing what the earlier string set.
                if (existing != null) {
                    List<NotificationChannelSettings> channels = existing.getChannels();
                    ArrayList updatedChannels = new ArrayList(CollectionUtils2.collectionSizeOrDefault(channels, 10));
                    Iterator channelIterator = channels.iterator();
                    while (channelIterator.hasNext()) {
                        NotificationChannelSettings notificationChannelSettings = (NotificationChannelSettings) channelIterator.next();
                        // Any channel type other than PUSH or EMAIL throws.
                        switch (notificationChannelSettings.getType()) {
                            case PUSH:
                                // The channel type is kept, and both flags are recomputed for this
                                // string.
                                notificationChannelSettings = notificationChannelSettings.copy(notificationChannelSettings.getType(), pushList.contains(item), alreadyCheckedPushList.contains(item));
                                break;
                            case EMAIL:
                                notificationChannelSettings = notificationChannelSettings.copy(notificationChannelSettings.getType(), emailList.contains(item), alreadyCheckedEmailList.contains(item));
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        updatedChannels.add(notificationChannelSettings);
                    }
                    Object categoryTriggers = linkedHashMap.get(category);
                    // Cannot fail: the match was found in this same category's list.
                    Intrinsics.checkNotNull(categoryTriggers);
                    Iterable<NotificationTriggerSettings> iterable = (Iterable) categoryTriggers;
                    // Rebuilds the category list so the matched trigger keeps its position. Only
                    // its channels change; the trigger and its label are kept.
                    ArrayList updatedTriggers = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                    for (NotificationTriggerSettings notificationTriggerSettings : iterable) {
                        if (notificationTriggerSettings.getTrigger() == notificationTriggerParse) {
                            notificationTriggerSettings = notificationTriggerSettings.copy(notificationTriggerSettings.getTrigger(), notificationTriggerSettings.getTitle(), updatedChannels);
                        }
                        updatedTriggers.add(notificationTriggerSettings);
                    }
                    // Replaces the category's list with the rebuilt one, so the order is
                    // unchanged.
                    linkedHashMap.put(category, updatedTriggers);
                } else {
                    // First occurrence of this trigger: the category list is created on demand,
                    // and the trigger is appended with a label from getStringForTrigger and
                    // channels in the order PUSH, EMAIL. For example, a string present in push and
                    // in already-checked push but in neither email list gets PUSH(true, true) and
                    // EMAIL(false, false).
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
        // One category entry per map key, in the order each category was first seen, labelled by
        // getStringForCategory.
        ArrayList categorySettingsList = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            NotificationCategoryType notificationCategoryType = (NotificationCategoryType) entry.getKey();
            categorySettingsList.add(new NotificationCategorySettings(notificationCategoryType.getStringForCategory(context), (List) entry.getValue()));
        }
        return new NotificationSettings(categorySettingsList);
    }

    /**
     * Rebuilds categories, triggers and channels as new lists in their existing order and changes
     * only each channel's last flag. The enabled flag and all titles carry over.
     */
    public final NotificationSettings applyAllowedFilters(NotificationSettings notificationSettings, Collection<String> allowedPush, Collection<String> allowedEmail) {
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
                            // An empty allowed collection leaves the flag false for every push
                            // channel.
                            if (!allowedPush.isEmpty()) {
                                Iterator<String> pushIterator = allowedPush.iterator();
                                while (pushIterator.hasNext()) {
                                    // Compares against the trigger's enum name: an allowed entry
                                    // "abc" matches a trigger named ABC.
                                    if (StringsKt.equals(pushIterator.next(), notificationTriggerSettings.getTrigger().name(), true)) {
                                        pushAllowed = true;
                                        break;
                                    }
                                }
                            }
                            // The type and the first flag are kept. Only the last flag becomes
                            // pushAllowed.
                            notificationChannelSettings = notificationChannelSettings.copy(notificationChannelSettings.getType(), notificationChannelSettings.getEnabled(), pushAllowed);
                            break;
                        }
                        case EMAIL: {
                            boolean emailAllowed = false;
                            // Same rule for email: an empty collection means no email channel is
                            // allowed.
                            if (!allowedEmail.isEmpty()) {
                                Iterator<String> emailIterator = allowedEmail.iterator();
                                while (emailIterator.hasNext()) {
                                    if (StringsKt.equals(emailIterator.next(), notificationTriggerSettings.getTrigger().name(), true)) {
                                        emailAllowed = true;
                                        break;
                                    }
                                }
                            }
                            // As for push: only the last flag changes.
                            notificationChannelSettings = notificationChannelSettings.copy(notificationChannelSettings.getType(), notificationChannelSettings.getEnabled(), emailAllowed);
                            break;
                        }
                        default:
                            // A channel type other than PUSH or EMAIL throws.
                            throw new NoWhenBranchMatchedException();
                    }
                    updatedChannels.add(notificationChannelSettings);
                }
                // The trigger and its label are kept; only the channels are replaced.
                updatedTriggers.add(notificationTriggerSettings.copy(notificationTriggerSettings.getTrigger(), notificationTriggerSettings.getTitle(), updatedChannels));
            }
            // The category label is kept and its triggers replaced.
            updatedCategories.add(notificationCategorySettings.copy(notificationCategorySettings.getTitle(), updatedTriggers));
        }
        // Returns a copy holding the rebuilt list; the lists passed in are only read here.
        return notificationSettings.copy(updatedCategories);
    }
}
