/*
 * Checks that FragmentTracer reports a BaseFragment to the statistics agent as a page while it is
 * shown: adding it starts a page, hiding it ends the page, and showing it starts one again. The
 * entries are compared in order against the agent's records list, which is cleared first along
 * with the current trace.
 */
package com.dalvalor.camera.start;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.dalvalor.camera.statistic.FragmentTracer;
import com.qihoo.sdk.report.QHStatAgent;
import com.valdevan.core.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Statistics: the app's fragments are reported as pages while they are shown. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * An empty BaseFragment subclass; its simple class name is what the records show as the page
     * name.
     */
    public static class PageFragment extends BaseFragment {
    }

    @Test
    public void aFragmentIsAPageWhileShown() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PageFragment page = new PageFragment();
        // Ending the current trace before clearing means the records start from no open page, so
        // only the three steps below are counted.
        FragmentTracer.endCurrentTrace(activity);
        QHStatAgent.records.clear();
        // commitNow applies each transaction at once, so each step's record is written before the
        // next step begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertEquals(Arrays.asList("onPageStart PageFragment", "onPageEnd PageFragment", "onPageStart PageFragment"),
                QHStatAgent.records);
    }
}
