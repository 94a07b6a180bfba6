package com.app.driverapp.utils;

import com.app.driverapp.objects.ResultTracking;
import com.app.driverapp.objects.Tracking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * calculateResultTracking as HomeActivity and TaskDetail call it: moving above 1, stops from 300 s;
 * eliminateOutliers (it logs, hence Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    /** Pairs of (time in s, speed); all at one point, so distance comes from the speeds alone. */
    private static ResultTracking totals(double... timeSpeed) {
        ArrayList<Tracking> logs = new ArrayList<>();
        for (int i = 0; i < timeSpeed.length; i += 2) {
            logs.add(new Tracking((long) timeSpeed[i], 0, 0, (float) timeSpeed[i + 1], true));
        }
        return MapUtils.calculateResultTracking(logs, 1, 300);
    }

    private static void assertTotals(ResultTracking r, float distance, long timeMove, long lastMove, long timeStop, long lastStop) {
        assertEquals(distance, r.getDistance(), 0);
        assertEquals(timeMove, r.getTimeMove());
        assertEquals(lastMove, r.getLastMove());
        assertEquals(timeStop, r.getTimeStop());
        assertEquals(lastStop, r.getLastStop());
    }

    @Test
    public void longStopSplitsTheTrip() {
        // moving 0..20, stopped 20..320, moving 330..340; the 320..330 gap is in no group
        ResultTracking r = totals(0, 10, 10, 10, 20, 0, 320, 0, 330, 10, 340, 10);
        assertTotals(r, 200f, 20, 340, 300, 320);
        assertEquals(340, r.getTotalTime());
    }

    @Test
    public void shortStopCountsAsMoving() {
        assertTotals(totals(0, 10, 10, 0, 20, 10, 30, 10), 200f, 30, 30, 0, 0);
    }

    @Test
    public void noDistanceMeansStoppedAllAlong() {
        assertTotals(totals(0, 0, 100, 0, 200, 0), 0f, 0, 0, 200, 200);
    }

    @Test
    public void speedsWithinTheBoundsAreKept() {
        // mean 7.1, standard deviation 1.67: with the constant 1.5 every speed lies in 4.59..9.61
        ArrayList<Tracking> logs = new ArrayList<>();
        for (float speed : new float[]{5.5f, 9.5f, 7.5f, 5.5f, 7.5f}) logs.add(new Tracking(0, 0, 0, speed, true));
        List<Tracking> kept = MapUtils.eliminateOutliers(logs, 1.5f);
        assertEquals(9.5f, kept.get(1).getSpeed(), 0);
    }
}
