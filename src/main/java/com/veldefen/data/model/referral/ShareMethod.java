/*
 * Lists five share targets, each pairing a display label with an icon. The icon is either an
 * IconIds drawable id or a Compose ImageVector, so a caller must check both icon getters to know
 * how to draw it.
 */
package com.veldefen.data.model.referral;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import unnamed.IconIds;

public enum ShareMethod {
    WHATSAPP("WhatsApp", IconIds.whatsapp),
    TWITTER("Twitter", IconIds.twitter),
    TELEGRAM("Telegram", IconIds.telegram),
    INSTAGRAM("Instagram", IconIds.instagram),
    /**
     * OTHER is the only constant with a null iconRes and a set vector: the MoreVert icon from the
     * default Material set.
     */
    OTHER("More", null, MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()));

    private static final EnumEntries<ShareMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final Integer iconRes;
    private final ImageVector imageVector;

    /**
     * Used by the four branded constants, and leaves imageVector null for each of them.
     */
    ShareMethod(String displayName, Integer iconRes) {
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.imageVector = null;
    }

    ShareMethod(String displayName, Integer iconRes, ImageVector imageVector) {
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.imageVector = imageVector;
    }

    public static EnumEntries<ShareMethod> getEntries() { return $ENTRIES; }

    public String getDisplayName() { return displayName; }
    public Integer getIconRes() { return iconRes; }
    public ImageVector getImageVector() { return imageVector; }
}
