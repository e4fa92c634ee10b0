package com.veldefen.alerts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldefen.bridge.Alert;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.alert.AlertListPage;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.classic.ClassicServer;
import unnamed.AlertConfig2;

/**
 * The alert jobs of a signed-in user against the classic back-end stand-in (its alerts.json:
 * two active alerts, one triggered two days ago, one deleted three days ago).
 */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        ClassicServer.launch(0).useInThisJvm();
        stubs.exchange.ExchangeServer exchange = stubs.exchange.ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** The hub's Alert Manager tab. */
    static AlertManagerActivity alertManager() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Alert Manager");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertManagerActivity) hub.getLocalActivityManager().getActivity("Alert Manager");
    }

    /** Runs the main looper until the page lists that many alerts, or fails after 20 s. */
    static List<Integer> ids(AlertListPage page, int count) throws InterruptedException {
        for (int i = 0; i < 200 && page.adapter.getGroupCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < page.adapter.getGroupCount(); i++) {
            ids.add(((AlertConfig2) page.adapter.getGroup(i)).getAlertId());
        }
        return ids;
    }

    @Test
    public void alertManagerListsActiveSentAndDeletedAlertsAndSortsThem() throws Exception {
        AlertManagerActivity manager = alertManager();
        AlertListPage active = (AlertListPage) manager.getPages().get(Alert.AlertType.ACTIVE);
        // newest first: 3102 was created after 3101
        assertEquals(Arrays.asList(3102, 3101), ids(active, 2));
        active.directionButton.performClick();
        assertEquals(Arrays.asList(3101, 3102), ids(active, 2));

        // sent and deleted alerts come with the page's "load more" over the history period
        AlertListPage sent = (AlertListPage) manager.getPages().get(Alert.AlertType.TRIGGERED);
        sent.listView.findViewWithTag("loadMore").performClick();
        assertEquals(Arrays.asList(3090), ids(sent, 1));
        AlertListPage deleted = (AlertListPage) manager.getPages().get(Alert.AlertType.DELETED);
        deleted.listView.findViewWithTag("loadMore").performClick();
        assertEquals(Arrays.asList(3085), ids(deleted, 1));
    }
}
