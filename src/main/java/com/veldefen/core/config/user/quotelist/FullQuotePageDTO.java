package com.veldefen.core.config.user.quotelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a full quote: its title (a page element's title attribute) and its rows in order.
 */
public class FullQuotePageDTO implements Serializable {

    private final String title;

    private final List<FullQuoteRowDTO> rows = new ArrayList<FullQuoteRowDTO>();

    public FullQuotePageDTO(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<FullQuoteRowDTO> getRows() {
        return rows;
    }
}
