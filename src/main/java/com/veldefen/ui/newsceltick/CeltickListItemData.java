package com.veldefen.ui.newsceltick;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.RawPayload;
import unnamed.TaggedNotice;

/**
 * One row of a news list, kept apart from the feed objects so it can travel in an intent: the
 * story's guid, title and subtitle, source, time (the feed's seconds, in milliseconds), language,
 * topics and the links attached to it.
 */
public class CeltickListItemData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String guid;
    public String title;
    public String subtitle;
    public String source;
    public String language;
    public long time;
    public ArrayList<String> topics = new ArrayList<>();
    public ArrayList links = new ArrayList();
    /** The story's JSON body, which names its instruments ("Syms"). */
    public String symbolData;
    public String logoUrl;
    public String videoUrl;
    public ArrayList instruments;

    public CeltickListItemData(TaggedNotice notice) {
        this.guid = notice.payload.getId();
        this.title = notice.getTitle();
        this.subtitle = notice.getSubtitle();
        this.source = notice.source;
        this.time = notice.payload.getData() * 1000L;
        this.topics.addAll(notice.getTopics());
        this.symbolData = notice.payload.getContent();
    }

    /** A row for a pushed story; a body that is not a headline leaves title and subtitle empty. */
    public CeltickListItemData(RawPayload payload, String language) {
        this.guid = payload.getId();
        this.source = payload.getSourceKey();
        this.time = payload.getData() * 1000L;
        this.language = language;
        this.symbolData = payload.getContent();
        try {
            TaggedNotice notice = new TaggedNotice(payload, payload.getSourceKey());
            this.title = notice.getTitle();
            this.subtitle = notice.getSubtitle();
            this.topics.addAll(notice.getTopics());
        } catch (JSONException e) {
            this.title = "";
            this.subtitle = "";
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSource() {
        return source;
    }

    public long getTime() {
        return time;
    }

    public String getLanguage() {
        return language;
    }

    public List getLinks() {
        return links;
    }

    public void setLinks(List links) {
        this.links = links == null ? new ArrayList() : new ArrayList(links);
    }

    public long getDate() {
        return time;
    }

    public CharSequence formatDate(long date) {
        return DateFormat.format("dd-MMMM-yyyy kk:mm:ss", date);
    }

    public String getSymbolData() {
        return symbolData;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The instruments set for the story, or null: then they are read from getSymbolData(). */
    public List getInstruments() {
        return instruments;
    }
}
