package com.veldefen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.BaseFragment2;

/**
 * Base of the fragments a quote list or trading screen shows in a container and can expand into
 * another one. The listener says whether the fragment starts expanded, whether it may expand, and
 * the two containers; the host activity is told when the fragment is shown or hidden.
 */
public abstract class QuoteListCallbacks extends BaseFragment2 {

    public QuoteListener quoteListener;
    public boolean listening = true;
    public View contentView;

    public QuoteListCallbacks() {
        super();
    }

    public QuoteListCallbacks(QuoteListener listener) {
        super();
        this.quoteListener = listener;
    }

    /**
     * The quotes this fragment lists; none unless a subclass shows a list.
     */
    public List getItems() {
        return null;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void setQuoteListener(QuoteListener listener) {
        this.quoteListener = listener;
        this.listening = true;
    }

    public final QuoteListener getQuoteListener() {
        return quoteListener;
    }

    public final void setListening(boolean listening) {
        this.listening = listening;
    }

    public final View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = createContentView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (listening && getActivity() instanceof FragmentHost) {
            FragmentHost host = (FragmentHost) getActivity();
            if (hidden) {
                host.onFragmentHidden(this);
            } else {
                host.onFragmentShown(this);
            }
        }
    }

    /**
     * Where the fragment is shown: expanded or not, whether it may expand, the container it
     * expands into and the one it collapses back into.
     */
    public static class QuoteListener {
        public boolean isExpanded;
        public boolean isExpandable;
        public int expandIntoContainerId;
        public int collapseIntoContainerId;

        public QuoteListener(boolean isExpanded, boolean isExpandable, int expandIntoContainerId, int collapseIntoContainerId) {
            this.isExpanded = isExpanded;
            this.isExpandable = isExpandable;
            this.expandIntoContainerId = expandIntoContainerId;
            this.collapseIntoContainerId = collapseIntoContainerId;
        }
    }

    /**
     * The activity hosting these fragments; each call returns true when it handled the change.
     */
    public interface FragmentHost {
        boolean onFragmentHidden(Fragment fragment);

        boolean onFragmentShown(Fragment fragment);
    }
}
