/*
 * Draws on a GoogleMap and sums up a list of Tracking samples into a ResultTracking.
 * calculateResultTracking splits samples into moving and stopped groups by speed and stop length,
 * then sums each group's duration and its speed-times-time distance. calculateResultTracking2
 * instead merges slow sample times into stop runs and derives distance from the average moving
 * speed. eliminateOutliers smooths speeds outside mean plus or minus k standard deviations and
 * changes the given Tracking objects in place.
 */
package com.app.driverapp.utils;

import android.graphics.Color;
import android.util.Log;

import com.app.driverapp.objects.ResultTracking;
import com.app.driverapp.objects.Tracking;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MapUtils {

    /**
     * Group type tags, read only through Group.type.
     */
    private static final int MOVING = 1;
    private static final int STOP = 2;
    /**
     * Moves the camera to fit all given points once the map is loaded.
     */
    public static void showLatLngBounds(final GoogleMap pMap, final ArrayList<LatLng> pLatLngs, final int pPadding) {
        // A null map, a null list or an empty list leaves the camera unchanged.
        if (pMap == null || pLatLngs == null || pLatLngs.size() == 0) return;

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng item : pLatLngs) {
            builder.include(item);
        }

        // The camera moves only after the map finishes loading, because newLatLngBounds needs the
        // map's laid-out size. Setting this callback replaces any earlier load callback on the
        // same map.
        pMap.setOnMapLoadedCallback(() -> {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), pPadding);
            pMap.moveCamera(cu);
        });

    }

    public static Polyline drawStraightLine(final GoogleMap pMap, final LatLng pStart, final LatLng pEnd) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(pStart);
        polylineOptions.add(pEnd);
        polylineOptions.width(5);
        polylineOptions.color(Color.BLUE);

        // Without a map the options are built but nothing is drawn and null is returned, so
        // callers must handle null.
        if (pMap != null) {
            return pMap.addPolyline(polylineOptions);
        }

        return null;
    }

    public static ResultTracking calculateResultTracking(final ArrayList<Tracking> pTrackings, int pMovingThreshold, int pStopThreshold) {

        // Null or empty input returns a default ResultTracking, which also guards the reads of the
        // first and last samples below.
        if (pTrackings == null || pTrackings.size() == 0) return new ResultTracking();

        int mLength = pTrackings.size();

        ArrayList<Group> mGroups = new ArrayList<>();
        ArrayList<Tracking> mMovingGroup = new ArrayList<>();
        ArrayList<Tracking> mStopGroup = new ArrayList<>();
        for (int i = 0; i < mLength; i++) {

            // A sample at or below pMovingThreshold starts a slow run that takes in every
            // following slow sample.
            if (pTrackings.get(i).getSpeed() <= pMovingThreshold) {

                mStopGroup.add(pTrackings.get(i));

                int j = i + 1;

                while (j < mLength && pTrackings.get(j).getSpeed() <= pMovingThreshold) {
                    mStopGroup.add(pTrackings.get(j));
                    ++j;
                }

                // A run lasting at least pStopThreshold becomes a STOP group, after first closing
                // any open MOVING group; a shorter run is folded into the moving group. For
                // example, speeds 5,0,0,0,6 at times 0,10,20,30,40 with thresholds 1 and 15 give a
                // slow run spanning 20, so the groups are MOVING[0], STOP[10..30] and MOVING[40].
                if (pTrackings.get(j - 1).getTime() - pTrackings.get(i).getTime() >= pStopThreshold) { //Stop

                    if (mMovingGroup.size() > 0) {
                        mGroups.add(new Group(MOVING, mMovingGroup));
                        mMovingGroup = new ArrayList<>();
                    }

                    mGroups.add(new Group(STOP, mStopGroup));
                    mStopGroup = new ArrayList<>();

                } else { //Moving
                    mMovingGroup.addAll(mStopGroup);
                    mStopGroup = new ArrayList<>();
                }

                // next iteration continues at j
                i = j - 1;

            } else {

                mMovingGroup.add(pTrackings.get(i));
            }

        }

        // Trailing moving samples form the last group; a slow run at the end was already added or
        // merged inside the loop.
        if (mMovingGroup.size() > 0) mGroups.add(new Group(MOVING, mMovingGroup));

        //Generate result
        long mDurationStop = 0, mDurationMove = 0, mDistanceMove = 0, mDistance = 0;
        long mLastMoveTime = 0, mLastStopTime = 0;

        for (int i = 0; i < mGroups.size(); i++) {

            Group item = mGroups.get(i);

            if (item.items.size() == 0) {
                continue;
            }

            Tracking lastItem = item.items.get(item.items.size() - 1);

            // Duration and distance are measured only within a group, so the time between the last
            // sample of one group and the first of the next counts toward neither moving nor stop
            // time.
            long mDuration = lastItem.getTime() - item.items.get(0).getTime();
            double mDistanceValue = 0;

            for (int j = 1; j < item.items.size(); j++) {
                mDistanceValue += calculateDistance(item.items.get(j), item.items.get(j - 1));
            }

            // mDistance and mDistanceMove are long, so each group's double distance is truncated
            // when added.
            mDistance += mDistanceValue;

            if (item.type == MOVING) {
                mDurationMove += mDuration;
                mDistanceMove += mDistanceValue;

                mLastMoveTime = lastItem.getTime();
            } else {
                mDurationStop += mDuration;
                mLastStopTime = lastItem.getTime();
            }

            // The group's samples are dropped once measured, and only its type remains.
            item.items = new ArrayList<>();
            mGroups.set(i, item);
        }

        // The active span runs from the first sample to the last, regardless of grouping.
        long mDurationActive = pTrackings.get(mLength - 1).getTime() - pTrackings.get(0).getTime();

        // With no moving distance, the whole span counts as stopped. In the example above both
        // moving groups hold one sample each, so their distance is 0, and stop time becomes 40
        // instead of 20.
        if (mDistanceMove == 0) {
            mDurationMove = 0;
            mLastMoveTime = 0;
            mDurationStop = mDurationActive;
            mLastStopTime = pTrackings.get(mLength - 1).getTime();
        }

        return new ResultTracking(
                mDurationActive, //totalDuration
                mDurationMove, //movingTime
                mDurationStop,//stopTime
                0, //averageSpeed
                mDistance, //distanceTravelTime
                mLastMoveTime, //moveEndTime
                mLastStopTime //stopEndTime
        );
    }

    private static double calculateDistance(Tracking pA, Tracking pB) {
        // Trapezoid rule: the mean speed of the two samples times the time between them, e.g.
        // speeds 4 and 6 over 10 give 50.
        return ((pA.getSpeed() + pB.getSpeed()) / 2) * (pA.getTime() - pB.getTime());
    }

    public static ResultTracking calculateResultTracking2(final ArrayList<Tracking> pTrackings, int pSpeedThreshold, int pMinStopTime) {

        if (pTrackings == null || pTrackings.size() == 0) return new ResultTracking();

        ArrayList<Long> mStopTimes = new ArrayList<>();
        ArrayList<Float> mMovingSpeeds = new ArrayList<>();
        /*
        1, Build mStopTimes, mMovingSpeed, mLastMovingTime
         */
        long mLastMovingTime = 0;
        // Samples at or below pSpeedThreshold supply stop times, and faster ones feed the speed
        // list. mLastMovingTime ends at the last fast sample's time.
        for (Tracking item : pTrackings) {
            if (item.getSpeed() <= pSpeedThreshold) {
                mStopTimes.add(item.getTime());
            } else {
                mMovingSpeeds.add(item.getSpeed());
                mLastMovingTime = item.getTime();
            }
        }

        /*
        2, Calculate mTotalStopTime, mLastStopTime
         */
        long mStartTime, mEndTime, mStopTime = 0, mTotalStopTime = 0, mLastStopTime = 0;
        if (mStopTimes.size() > 0) {
            mStartTime = mStopTimes.get(0);
            mEndTime = mStopTimes.get(0);
            mLastStopTime = mStopTimes.get(mStopTimes.size() - 1);
            // Consecutive stop times no more than 30 apart join one run, and a larger gap closes
            // the run; only runs longer than pMinStopTime count. For example, stop times
            // 100,110,120,200,205 with a minimum of 15: the run 100 to 120 adds 20, and 200 to 205
            // adds nothing.
            for (int i = 1; i < mStopTimes.size(); i++) {
                mStopTime = DateUtils.getDiffSecond(mStopTimes.get(i - 1), mStopTimes.get(i));
                if (mStopTime <= 30) {
                    mEndTime = mStopTimes.get(i);
                } else {
                    mStopTime = DateUtils.getDiffSecond(mStartTime, mEndTime);
                    if (mStopTime > pMinStopTime) {
                        mTotalStopTime += mStopTime;
                    }
                    mStartTime = mStopTimes.get(i);
                    mEndTime = mStopTimes.get(i);
                }
            }
            // Inside the loop only a gap closes a run, so the last open run is closed here.
            mStopTime = DateUtils.getDiffSecond(mStartTime, mEndTime);
            if (mStopTime > pMinStopTime) {
                mTotalStopTime += mStopTime;
            }
        }

        /*
        3, Calculate mAvgSpeed
         */
        float mTotalSpeed = 0;
        for (Float item : mMovingSpeeds) {
            mTotalSpeed += item;
        }
        // No moving samples means a zero total, so the average is 0 rather than 0 divided by 0.
        float mAvgSpeed = mTotalSpeed > 0 ? (mTotalSpeed / mMovingSpeeds.size()) : 0;

        /*
        4, Calculate duration, movingTime, stopTime
         */
        long mDuration = DateUtils.getDiffSecond(pTrackings.get(0).getTime(), pTrackings.get(pTrackings.size() - 1).getTime());
        // mTotalStop holds the time not counted as stopped, which is the duration minus the
        // counted stops. It is returned in the moving-time position, and the distance is that time
        // multiplied by the average moving speed.
        long mTotalStop = mTotalStopTime > 0 ? (mDuration - mTotalStopTime) : mDuration;
        float mDistance = mTotalStop * mAvgSpeed;

        return new ResultTracking(mDuration, mTotalStop,
                mTotalStopTime, mAvgSpeed, mDistance,
                mLastMovingTime, mLastStopTime);
    }

    public static ResultTracking calculateResultTracking3(final ArrayList<Tracking> pTracking, int pMovingThreshold, int pStopThreshold) {

        if (pTracking == null || pTracking.size() == 0) return new ResultTracking();

        return null;
    }

    /**
     * A run of consecutive samples tagged MOVING or STOP, built and measured by
     * calculateResultTracking.
     */
    static class Group {

        int type;
        ArrayList<Tracking> items;

        Group(int pType, ArrayList<Tracking> pArrayList) {
            type = pType;
            items = pArrayList;
        }

        @Override
        public String toString() {
            return type + "\n" + items.size();
        }
    }

    private static double getMean(List<Tracking> data) {
        double m = 0.0;

        for (Tracking a : data)
            m += a.getSpeed();

        // An empty list gives 0.0 / 0, which is NaN for doubles.
        return m / data.size();
    }

    private static double getVariance(List<Tracking> data) {
        double mean = getMean(data);
        double temp = 0.0;

        for (Tracking a : data)
            temp += (a.getSpeed() - mean) * (a.getSpeed() - mean);

        // Divides by n - 1 (sample variance), so a single sample gives NaN.
        return temp / (data.size() - 1);
    }

    private static double getStdDev(List<Tracking> data) {
        return Math.sqrt(getVariance(data));
    }

    public static List<Tracking> eliminateOutliers(List<Tracking> scores, float outlierConstant) {
        List<Tracking> data = new ArrayList<>();
        double mean = getMean(scores);
        double stdDev = getStdDev(scores);

        Log.d("__data", "eliminateOutliers: " + mean);
        Log.d("__data", "eliminateOutliers: " + stdDev);

        double lowerRange = mean - stdDev * outlierConstant;
        double upperRange = mean + stdDev * outlierConstant;

        for (int i = 0; i < scores.size(); i++) {
            Tracking score = scores.get(i);

            // When the bounds are NaN, as with one sample, every comparison is false and nothing
            // is changed.
            boolean isOutlier = score.getSpeed() < lowerRange || score.getSpeed() > upperRange;

            if (isOutlier) {

                // Outliers at either end have only one neighbour and are kept unchanged; interior
                // ones take the mean of their neighbours' speeds.
                if (i == 0 || i == scores.size() - 1) {
                    data.add(score);
                } else {

                    float value = (scores.get(i - 1).getSpeed() + scores.get(i + 1).getSpeed()) / 2;
                    // setSpeed changes the caller's Tracking, and the next sample reads this new
                    // speed as its left neighbour. For example, speeds 10,10,100,10,10 have mean
                    // 28 and standard deviation about 40.2; with a constant of 1 the upper bound
                    // is about 68.2, so 100 becomes 10.
                    score.setSpeed(value);
                    data.add(score);
                }

            } else {

                data.add(score);
            }
        }

        return data;
    }
}
